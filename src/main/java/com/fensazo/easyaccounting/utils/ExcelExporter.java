/*
 * Writes accounting records to Excel files with the jxl library in two steps: exportTitledList
 * creates a file with a header row, and exportBeans reopens that existing file and adds one row
 * per record below it. Both use static cell formats that only initFormats builds, and only
 * exportTitledList calls initFormats, so it has to run before exportBeans in the same process for
 * the body format to exist. Errors are printed rather than thrown; exportBeans also reports them
 * by returning false.
 */
package com.fensazo.easyaccounting.utils;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import android.content.Context;

import com.fensazo.easyaccounting.bean.WritePenBeanEA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用jxl导出Excel
 */
public class ExcelExporter {
  /**
   * Rebuilt on every exportTitledList call and read by exportBeans without being rebuilt.
   */
  private static WritableCellFormat titleFormat;
  private static WritableCellFormat contentFormat;
  private static WritableCellFormat bodyFormat;

  private static WritableFont titleFont;
  private static WritableFont contentFont;
  private static WritableFont bodyFont;

  /**
   * 初始化三种单元格格式-标题、栏目内容和表内容
   */
  private static void initFormats() {
    try {
      // 标题格式
      titleFont = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
      titleFont.setColour(Colour.LIGHT_BLUE);
      titleFormat = new WritableCellFormat(titleFont);
      titleFormat.setAlignment(Alignment.CENTRE);
      titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
      titleFormat.setBackground(Colour.VERY_LIGHT_YELLOW);

      // 栏目内容格式
      contentFont = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
      contentFormat = new WritableCellFormat(contentFont);
      contentFormat.setAlignment(Alignment.CENTRE);
      contentFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
      contentFormat.setBackground(Colour.GRAY_25);

      // 表内容格式
      bodyFont = new WritableFont(WritableFont.ARIAL, 10);
      bodyFormat = new WritableCellFormat(bodyFont);
      bodyFormat.setAlignment(Alignment.CENTRE);
      bodyFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
    } catch (WriteException e) {
      e.printStackTrace();
    }
  }

  /**
   * @description    将表头和内容填入一个列表并导出Excel
   * @param filePath 文件路径，同时作为标题文本写入
   * @param items    内容
   */
  public static void exportTitledList(String filePath, String[] items) {
    initFormats();

    WritableWorkbook wb = null;
    try {
      File file = new File(filePath);
      // A missing file is created first; createWorkbook then writes the new workbook over the
      // file's contents.
      if (!file.exists()) {
        file.createNewFile();
      }
      wb = Workbook.createWorkbook(file);
      // create the first worksheet
      WritableSheet sheet = wb.createSheet("轻松记账---账单", 0);
      // add content
      sheet.addCell(new Label(0, 0, filePath, titleFormat));
      // Header items fill row 0 from left to right, one column each, in the bold grey
      // contentFormat.
      for (int i = 0; i < items.length; i++) {
        sheet.addCell(new Label(i, 0, items[i], contentFormat));
      }
      sheet.setRowView(0, 340);
      // write to file
      wb.write();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (null != wb) {
        try {
          wb.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * @description    将单位对象列表导出Excel
   * @param context  上下文
   * @param datas    数据列表对象
   * @param filePath 要写入的已有Excel文件路径
   * @param template 每行第五列写入的文本
   */
  public static <T> boolean exportBeans(Context context, List<WritePenBeanEA> datas, String filePath, String template) {
    // A null or empty list returns false without opening the file.
    if (datas == null || datas.size() <= 0) {
      return false;
    }
    WritableWorkbook wb = null;
    InputStream is = null;
    try {
      new WorkbookSettings().setEncoding("UTF-8");
      is = new FileInputStream(new File(filePath));
      // The existing workbook is read and copied into a writable one aimed at the same path, so
      // the file must already exist, for example from exportTitledList; a missing file ends in the
      // catch block with false.
      final Workbook wwb = Workbook.getWorkbook(is);
      wb = Workbook.createWorkbook(new File(filePath), wwb);
      // 取第一个sheet
      WritableSheet sdwSheet = wb.getSheet(0);
      // Records go into rows 1 and up, leaving row 0 for the header; i is advanced inside the body
      // so the height set below applies to the row just written, e.g. record 0 lands in row 1 and
      // row 1 gets height 350.
      for (int i = 0; i < datas.size(); ) {
        WritePenBeanEA wpbe = datas.get(i);

        List<String> temp = new ArrayList<>();
        temp.add(wpbe.getWp_source_use());
        temp.add(wpbe.getWp_amount_money() +"");
        // A type of 0 is written as expenditure (支出); any other value as income (收入).
        temp.add(wpbe.getWp_type()==0?"支出":"收入");
        temp.add(wpbe.getWp_saccount_type());
        temp.add(template);
        temp.add(MiscUtils.formatDateWithType(wpbe.getWp_data(),7,"yyyy-MM-dd HH:mm"));
        temp.add(wpbe.getWp_remarks());

        // The seven cells per row are, in order, source or use, amount, type, account type, the
        // template text, date and remarks.
        for (int j = 0; j < temp.size(); j++) {
          sdwSheet.addCell(new Label(j, i + 1, temp.get(j), bodyFormat));
          // Width follows the text length in the current row: four characters or fewer add 8,
          // longer text adds 5, so a 2-character type gives 10 and a 10-character remark gives 15;
          // each row sets it again, so the last record decides the final width, and a null field
          // makes length() throw, which ends the export with false.
          if (temp.get(j).length() <= 4) {
            sdwSheet.setColumnView(j, temp.get(j).length() + 8);
          } else {
            sdwSheet.setColumnView(j, temp.get(j).length() + 5);
          }
        }
        i++;
        sdwSheet.setRowView(i, 350);
      }

      // 写入Excel工作表
      wb.write();
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      DebugLogger.log(e.toString());
      return false;
    } finally {
      // The writable workbook is closed before the input stream it was copied from.
      if (null != wb) {
        try {
          wb.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (null != is) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
