/*
 * Lets the user pick a date range and an account book, then exports that book's records in the
 * range to a spreadsheet file and hands the file to a share intent. initViews binds the views,
 * sets both dates to today, builds the two date pickers and preselects the first book. The picker
 * callbacks and the book chooser write back into startDate, endDate and selectedBookTimestamp. The
 * export click reads those three fields, queries the records and goes through a runtime permission
 * request whose grant callback writes the file. initDatePickers must run after startDate and
 * endDate are set because it parses them.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.BookChooseAdapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.easyaccounting.bean.BookBeanEA;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.ExcelExporter;
import com.fensazo.easyaccounting.utils.DebugLogger;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.widget.datepicker.CustomDatePicker;
import com.fensazo.easyaccounting.widget.datepicker.DateFormatUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.ydzf.cd.ydjz.R;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ExportDataActivity extends BaseActivity {

    @BindView(R.id.ed_iv_return)
    ImageView edIvReturn;
    @BindView(R.id.ed_date)
    TextView edDate;
    @BindView(R.id.ed_title)
    RelativeLayout edTitle;
    @BindView(R.id.ed_starting_time_tv)
    TextView edStartingTimeTv;
    @BindView(R.id.ed_starting_time)
    RelativeLayout edStartingTime;
    @BindView(R.id.ed_end_time_tv)
    TextView edEndTimeTv;
    @BindView(R.id.ed_end_time)
    RelativeLayout edEndTime;
    @BindView(R.id.ed_choose_book_tv)
    TextView edChooseBookTv;
    @BindView(R.id.ed_choose_book)
    RelativeLayout edChooseBook;
    @BindView(R.id.ed_ll)
    LinearLayout edLl;
    @BindView(R.id.ed_export)
    Button edExport;
    /**
     * startDate and endDate hold the chosen days as yyyy-MM-dd strings; they serve both as the
     * days the pickers open on and as the export query's bounds.
     */
    private CustomDatePicker startDatePicker;
    private String startDate;
    private String endDate;
    private CustomDatePicker endDatePicker;
    /**
     * Identifies the chosen book by its timestamp; stays 0 when there are no books.
     */
    private long selectedBookTimestamp;
    private List<BookBeanEA> bookList;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_export_data);
        ButterKnife.bind(this);
        //默认开始得始末时间为当前的时间
        startDate=MiscUtils.formatCurrentTime("yyyy-MM-dd");
        endDate=MiscUtils.formatCurrentTime("yyyy-MM-dd");

        initDatePickers();
        //记账本信息
        bookList = BookDao.queryAll();
        // With no books the label keeps its layout text and the timestamp stays 0.
        if (bookList != null && bookList.size() > 0) {
            selectedBookTimestamp = bookList.get(0).getBook_timestamp();
            edChooseBookTv.setText(bookList.get(0).getBook_name());
        }

        //添加uri开发权限
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    /**
     * 初始化日期选择器
     */
    private void initDatePickers() {

        long beginTime = DateFormatUtils.parseToMillis("",false);
        // Today's millis, parsed from startDate, is passed to both pickers as their upper time
        // argument, and both labels start out showing today.
        long endTime = MiscUtils.parseTimeMillis(startDate, "yyyy-MM-dd");
        edStartingTimeTv.setText(DateFormatUtils.formatMillis(endTime,false));
        edEndTimeTv.setText(DateFormatUtils.formatMillis(endTime,false));
        startDatePicker = new CustomDatePicker(this, new CustomDatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                startDate = DateFormatUtils.formatMillis(timestamp,false);
                edStartingTimeTv.setText(DateFormatUtils.formatMillis(timestamp,false));
            }
        },beginTime,endTime);

        startDatePicker.setCancelable(true);
        // Date only, with no time part, matching the yyyy-MM-dd strings.
        startDatePicker.setShowTime(false);
        startDatePicker.setScrollLoop(true);
        startDatePicker.setShowAnimation(true);

        long endTime1 = MiscUtils.parseTimeMillis(endDate, "yyyy-MM-dd");
        endDatePicker = new CustomDatePicker(this, new CustomDatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                endDate = DateFormatUtils.formatMillis(timestamp,false);
                edEndTimeTv.setText(DateFormatUtils.formatMillis(timestamp,false));
            }
        },beginTime,endTime1);
        endDatePicker.setCancelable(true);
        endDatePicker.setShowTime(false);
        endDatePicker.setScrollLoop(true);
        endDatePicker.setShowAnimation(true);
    }

    @OnClick({R.id.ed_iv_return, R.id.ed_starting_time, R.id.ed_end_time, R.id.ed_choose_book, R.id.ed_export})
    public void onViewClicked(View view) {
        // Every branch plays the default click sound before acting.
        switch (view.getId()) {
            case R.id.ed_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
            case R.id.ed_starting_time:
                SoundPlayer.getInstance(this).playDefault();
                startDatePicker.show(startDate);
                break;
            case R.id.ed_end_time:
                SoundPlayer.getInstance(this).playDefault();

                endDatePicker.show(endDate);
                break;
            case R.id.ed_choose_book:
                SoundPlayer.getInstance(this).playDefault();
                showBookChooser();
                break;
            case R.id.ed_export:
                SoundPlayer.getInstance(this).playDefault();
                // Only a result of 1 aborts with the end-before-start toast; any other result
                // continues to the query.
                int compare = MiscUtils.compareDates(startDate, endDate, "yyyy-MM-dd");
                if (compare == 1) {
                    showToast("结束时间不能小于开始时间");
                    return;
                }
                Date start = MiscUtils.parseDateWithPattern(startDate, "yyyy-MM-dd");
                // The day after the end date bounds the range; endDate itself stays as picked.
                Date end = MiscUtils.parseDateWithPattern(MiscUtils.getPeriodBoundary(endDate, 3, true), "yyyy-MM-dd");
                DebugLogger.log("" + selectedBookTimestamp);

                // The book key is passed as a string built from the timestamp, for example 12345L
                // becomes "12345".
                List<WritePenBeanEA> writePenList = WritePenBeanDao.queryBookRecordsInRange(""+selectedBookTimestamp, start, end);
                // A null or empty result shows the no-data toast and requests no permissions.
                if (writePenList != null && writePenList.size() > 0) {
                    //导出数据
                    requestPermissionAndExport(ExportDataActivity.this, writePenList);
                } else {
                    showToast("没有数据可以导出");
                }
                break;
        }
    }

    /**
     * 导出数据
     */
    public void requestPermissionAndExport(Context context, final List<WritePenBeanEA> list) {
        // AndPermission calls onGranted when the listed permissions are granted and onDenied
        // otherwise; when a rationale is needed, the callback gets an executor that must be
        // resumed or cancelled.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CAMERA, // 使用相机权限。
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, // 写入权限。
                        Manifest.permission.READ_EXTERNAL_STORAGE) // 读权限。
                .rationale((context3, permissions, executor) -> {
                    // The confirm dialog holds the executor, and its buttons decide whether the
                    // request goes on.
                    showExportConfirmDialog(executor);//调用二次确认的弹框方法
                })
                .onGranted((List<String> grantedPermissions) -> {
                    // list is captured by the lambda, so the records queried at click time are the
                    // ones written.
                    exportToFile(list);
                })
                .onDenied((List<String> deniedPermissions) -> {
                    showToast("");
                })
                .start();
    }

    /**
     * 导出包
     */
    private void exportToFile(List<WritePenBeanEA> list) {
        try {
            // Files go into a Bookkeeping folder at the root of external storage, created with its
            // parents on the first export.
            String dbFile = Environment.getExternalStorageDirectory() + "/Bookkeeping";
            File file = new File(dbFile);

            if (!file.exists()) {
                file.mkdirs();
            }
            // The name ends with the current millis, so repeated exports of the same book get
            // distinct paths.
            String filePath = dbFile + "" + edChooseBookTv.getText().toString() + ")" + "-" + System.currentTimeMillis() + "";
            File file1 = new File(filePath);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            String[] title = {};
            // The title row is written first; exportBeans then writes the records with the book
            // label to the same path and returns whether it succeeded.
            ExcelExporter.exportTitledList(filePath, title);
            boolean isSucess = ExcelExporter.exportBeans(ExportDataActivity.this, list, filePath, edChooseBookTv.getText().toString());
            if (isSucess) {
                File file2 = new File(filePath);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file2));
                startActivity(intent);
                showToast("导出数据成功");
            } else {
                showToast("导出数据失败");
            }

        } catch (Exception e) {
            e.getMessage();
            DebugLogger.log(e.toString());
            showToast("导出数据失败");
        }

    }

    /**
     * 二次弹框
     */
    private void showExportConfirmDialog(final RequestExecutor executor) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(ExportDataActivity.this, R.style.dialog);
        View view = LayoutInflater.from(ExportDataActivity.this).inflate(R.layout.tanchuang_view, null);
        dialog.setView(view);
        // Not cancelable, so back presses and outside taps do not close it and the pending request
        // is left to the two buttons.
        dialog.setCancelable(false);
        AlertDialog alertDialog = dialog.show();
        View cancle = view.findViewById(R.id.cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(ExportDataActivity.this).playDefault();
                // cancel ends the permission request; the submit button's execute resumes it
                // instead.
                executor.cancel();
                alertDialog.dismiss();

            }
        });
        View submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(ExportDataActivity.this).playDefault();
                executor.execute();
                alertDialog.dismiss();

            }
        });
    }

    //选择账本
    private void showBookChooser() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.choose_book_item, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.choose_book_item_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        BookChooseAdapter adapter = new BookChooseAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Falls back to the first book when no entry matches selectedBookTimestamp; with duplicate
        // timestamps the last match wins.
        int selectIndex = 0;
        for (int i = 0; i < bookList.size(); i++) {
            if (selectedBookTimestamp == bookList.get(i).getBook_timestamp()) {
                selectIndex = i;
            }
        }
        adapter.setData(bookList, selectIndex);
        final TextView textView = (TextView) inflate.findViewById(R.id.choose_book_item_cancel);
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = getResources().getDisplayMetrics().heightPixels;
        // The popup spans the full screen, and its translucent black background dims the activity
        // behind the list.
        final PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //取消整个界面
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        adapter.setOnBookSelectListener(new BookChooseAdapter.OnBookSelectListener() {
            @Override
            public void onSelect(String name, long timeStamp) {

                edChooseBookTv.setText(name);
                selectedBookTimestamp = timeStamp;
                popupWindow.dismiss();
            }
        });
    }


}
