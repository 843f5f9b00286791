/*
 * Exports the current book's bills within a picked date range and checks the shared spreadsheet
 * and the refusals. `daysAgo` places each bill at noon some days back, and `pick` sets a date row
 * through the date picker. A granted camera permission lets the export go straight to a share
 * intent, whose stream points at the written file. That file is opened with jxl to check rows and
 * cells. The second test walks the refusals in order: an end before the start, a range with no
 * bills, then a missing permission.
 */
package com.fensazo.easyaccounting.activity;

import static com.fensazo.easyaccounting.MainScreen.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.Waits;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.ydzf.cd.ydjz.R;

import java.io.File;
import java.util.Calendar;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Export from the "me" tab: the bills of the chosen days of a book to an Excel file, then shared. */
@RunWith(AppTestRunner.class)
public class ExportDataActivityTest {

    /**
     * Noon keeps each bill mid-day, away from midnight whatever time the test runs.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day;
    }

    /** Taps the date row and turns the picker's wheels to the day. */
    private static void pick(ExportDataActivity screen, int row, Calendar day) {
        click(screen, row);
        // Calendar.MONTH counts from 0, while the picker takes months 1 to 12.
        MainScreen.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void theBillsOfTheChosenDaysAreWrittenToAnExcelFileAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExportDataActivity screen = MainScreen.openFromMeTab(R.id.pc_export_file, ExportDataActivity.class).get();
        String book = AppPreferences.getInstance().getBookId();
        // Four bills, one per day: 13 three days ago, down to 10 today.
        for (int days = 3; days >= 0; days--) {
            WritePenBeanDao.saveRecord(10 + days, 0, "餐饮", "现金", daysAgo(days).getTime(), book, "第" + days + "天");
        }
        // The range from two days ago to one day ago covers only the bills of 12 and 11.
        pick(screen, R.id.ed_starting_time, daysAgo(2));
        pick(screen, R.id.ed_end_time, daysAgo(1));
        // With the permission granted, the export goes on to share without asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(screen, R.id.ed_export);

        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        // Three rows: a first row holding the file path, then the two bills in the range.
        assertEquals(3, sheet.getRows());
        assertEquals(file.getPath(), sheet.getCell(0, 0).getContents());
        // Row 1 is the bill from two days ago; its amount 12 is written as a double, "12.0".
        assertEquals("12.0", sheet.getCell(1, 1).getContents());
        // Row 2 is the bill from one day ago; column 6 holds its remark.
        assertEquals("第1天", sheet.getCell(6, 2).getContents());
    }

    @Test
    public void anEndBeforeTheStartOrDaysWithoutBillsExportNothingAndAMissingPermissionIsAskedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExportDataActivity screen = MainScreen.openFromMeTab(R.id.pc_export_file, ExportDataActivity.class).get();
        WritePenBeanDao.saveRecord(10, 0, "餐饮", "现金", daysAgo(5).getTime(), AppPreferences.getInstance().getBookId(), "");
        pick(screen, R.id.ed_starting_time, daysAgo(1));
        // The end falls one day before the start, so the export is refused with a toast.
        pick(screen, R.id.ed_end_time, daysAgo(2));
        click(screen, R.id.ed_export);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        // Start and end are now the same day, one day ago; the only bill is five days old, so
        // there is nothing to export.
        pick(screen, R.id.ed_end_time, daysAgo(1));
        click(screen, R.id.ed_export);
        assertEquals("没有数据可以导出", ShadowToast.getTextOfLatestToast());

        // With the bill's day as the start there is data; the camera permission, not granted yet,
        // is asked for through AndPermission's own screen, which the manifest declares.
        pick(screen, R.id.ed_starting_time, daysAgo(5));
        click(screen, R.id.ed_export);
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent resolves to an activity the manifest declares, so the permission
        // screen can really open.
        assertNotNull(app.getPackageManager().resolveActivity(shadowOf(app).getNextStartedActivity(), 0));
    }
}
