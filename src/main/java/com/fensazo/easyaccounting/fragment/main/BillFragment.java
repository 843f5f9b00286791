/*
 * Shows one month of bills for the current book: income, expenditure and balance totals, plus a
 * list of that month's records grouped by day. Every way of changing or refreshing the month ends
 * in loadMonthBills: pull-to-refresh, the previous and next arrows, the date picker and EventBus
 * status messages. That method sets currentMonth, queries the records, recomputes the totals and
 * gives a rebuilt list to the adapter. currentMonth is the shared state, and the arrows, refresh
 * and picker all derive their target month from it. onCreateView must run before any load, because
 * it binds the views, creates the adapter and registers for events.
 */
package com.fensazo.easyaccounting.fragment.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.ui.base.BaseFragment;
import app.adapter.RecentBillAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fensazo.easyaccounting.activity.MainActivity;
import com.fensazo.easyaccounting.activity.MemberManagementActivity;
import com.fensazo.easyaccounting.bean.RecentBill01Bean;
import com.fensazo.easyaccounting.bean.RecentBill02Bean;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.fensazo.easyaccounting.widget.RiseNumberTV.RiseNumberTextView;
import com.fensazo.easyaccounting.widget.datepicker.CustomDatePicker;
import com.fensazo.easyaccounting.widget.datepicker.DateFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ydzf.cd.ydjz.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单记录界面
 */
public class BillFragment extends BaseFragment {

    @BindView(R.id.bill_top)
    TextView billTop;
    @BindView(R.id.monthly_income)
    RiseNumberTextView monthlyIncome;
    @BindView(R.id.monthly_balance)
    RiseNumberTextView monthlyBalance;
    @BindView(R.id.monthly_expenditure)
    RiseNumberTextView monthlyExpenditure;
    @BindView(R.id.bill_ll)
    LinearLayout billLl;
    @BindView(R.id.recent_bill_recycler_view)
    RecyclerView recentBillRecyclerView;
    @BindView(R.id.recent_bill_smartrefreshlayout)
    SmartRefreshLayout recentBillSmartrefreshlayout;
    @BindView(R.id.b_monthly_income)
    TextView bMonthlyIncome;
    @BindView(R.id.b_monthly_expenditure)
    TextView bMonthlyExpenditure;
    @BindView(R.id.bill_iv_fmw)
    ImageView billIvFmw;
    @BindView(R.id.bill_tv_left_time)
    ImageView billTvLeftTime;
    @BindView(R.id.bill_tv_time)
    TextView billTvTime;
    @BindView(R.id.recent_bill_tv_right_time)
    ImageView recentBillTvRightTime;
    @BindView(R.id.bill_ll_top)
    LinearLayout billLlTop;
    /**
     * Holds the ButterKnife binding created in onCreateView; onDestroyView unbinds it, which sets
     * the bound view fields back to null.
     */
    Unbinder binding;
    private RecentBillAdapter recentBillAdapter;
    /**
     * Group rows given to the adapter. loadMonthBills replaces this list with a new one on every
     * call, so the adapter learns of it only through setNewData.
     */
    private ArrayList<MultiItemEntity> recentBills = new ArrayList<>();
    private CustomDatePicker datePicker;
    /**
     * Month being shown. onCreateView overwrites the initial value before any load or picker setup
     * reads it.
     */
    private String currentMonth = "2009-01-01";

    private List<WritePenBeanEA> bills = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_bill, container, false);
        binding = ButterKnife.bind(this, inflate);
        EventBus.getDefault().register(this);
        // Book type 1 hides the image that opens MemberManagementActivity, and any other type
        // shows it. onSSMessage repeats this check for statuses 999 and 888.
        if (AppPreferences.getInstance().getBookType() == 1) {
            billIvFmw.setVisibility(View.GONE);
        } else {
            billIvFmw.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recentBillRecyclerView.setLayoutManager(layoutManager);
        MainActivity mainActivity = (MainActivity) getActivity();
        recentBillSmartrefreshlayout.setEnableRefresh(true);
        recentBillSmartrefreshlayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads the month already shown. If parsing fails, the refresh indicator
        // is closed after 1500 ms instead.
        recentBillSmartrefreshlayout.setOnRefreshListener(refreshLayout -> {
            try {
                loadMonthBills(currentMonth);
            } catch (ParseException e) {
                e.printStackTrace();
                recentBillSmartrefreshlayout.finishRefresh(1500);
            }
        });

        recentBillAdapter = new RecentBillAdapter(recentBills, getActivity());
        recentBillRecyclerView.setAdapter(recentBillAdapter);
        // Shown by the adapter when the loaded month has no records.
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        recentBillAdapter.setEmptyView(view1);

        currentMonth = MiscUtils.getCurrentTime("yyyy-MM");

        // The first load happens only when a book id is stored and it is not "0". Otherwise the
        // list stays empty until a later event or click.
        try {
            String bookId = AppPreferences.getInstance().getBookId();
            if (!TextUtils.isEmpty(bookId) && !"0".equals(bookId)) {
                loadMonthBills(currentMonth);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs after currentMonth is set, because the picker's end date is built from it.
        initDatePicker();

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. loadMonthBills checks one of them, so a reload that
        // arrives afterwards does nothing.
        binding.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean ssMessageBean) {
        if (ssMessageBean != null) {
            if (ssMessageBean.getStatus() == 666) {
                // Status 666 reloads after 2000 ms on the main thread. This runnable is not
                // removed in onDestroyView, so it can run after unbinding and then relies on the
                // null check in loadMonthBills.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String bookId = AppPreferences.getInstance().getBookId();
                            if (!TextUtils.isEmpty(bookId) && !"0".equals(bookId)) {
                                loadMonthBills(currentMonth);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);

            } else if (ssMessageBean.getStatus() == 999 || ssMessageBean.getStatus() == 888) {
                // Statuses 999 and 888 reload at once and also re-read the stored book type to set
                // the image's visibility.
                try {
                    String bookId = AppPreferences.getInstance().getBookId();
                    if (!TextUtils.isEmpty(bookId) && !"0".equals(bookId)) {
                        loadMonthBills(currentMonth);
                    }
                    if (AppPreferences.getInstance().getBookType() == 1) {
                        billIvFmw.setVisibility(View.GONE);
                    } else {
                        billIvFmw.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    private void initDatePicker() {
        // The picker runs from the fixed start in the code to the first day of currentMonth. The
        // label shows that day's formatted value until the first load replaces it with the month
        // string.
        long beginTimestamp = DateFormatUtils.parseTimestamp("2009-01-01", false);
        long endTimestamp = MiscUtils.parseTimeMillis(currentMonth + "-01", "yyyy-MM-dd");
        billTvTime.setText(DateFormatUtils.formatTimestamp(endTimestamp, false));

        datePicker = new CustomDatePicker(getActivity(), timestamp -> {
            try {
                String s = DateFormatUtils.formatTimestamp(timestamp, false);
                // Reads the picked day ("yyyy-MM-dd") and loads its month (type 8 gives "yyyy-MM").
                String dateString = MiscUtils.formatDateByType(s, 8, "yyyy-MM-dd");
                loadMonthBills(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }, beginTimestamp, endTimestamp);

        // Months and days can be picked but not the time of day, and the wheels stop at their ends
        // instead of wrapping.
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(true);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setCanShowMonth(true);
        datePicker.setCanShowDay(true);
    }

    @OnClick({R.id.bill_iv_fmw, R.id.bill_tv_left_time, R.id.bill_tv_time, R.id.recent_bill_tv_right_time})
    public void onViewClicked(View view) {
        // Every case plays the default click sound before acting.
        switch (view.getId()) {
            case R.id.bill_iv_fmw:
                SoundPlayer.getInstance(getActivity()).playDefault();
                openActivity(MemberManagementActivity.class);
                break;
            case R.id.bill_tv_left_time:
                SoundPlayer.getInstance(getActivity()).playDefault();
                try {
                    // Steps back one month from currentMonth. The right-arrow case below steps
                    // forward the same way with getNextMonth.
                    String backMonth = MiscUtils.getPreviousMonth(currentMonth);
                    loadMonthBills(backMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                    recentBillSmartrefreshlayout.finishRefresh(1500);
                }
                break;
            case R.id.bill_tv_time:
                SoundPlayer.getInstance(getActivity()).playDefault();
                // Opens the picker on the first day of the month being shown.
                datePicker.show(currentMonth + "-01");
                break;
            case R.id.recent_bill_tv_right_time:
                SoundPlayer.getInstance(getActivity()).playDefault();
                try {
                    String nextMonth = MiscUtils.getNextMonth(currentMonth);
                    loadMonthBills(nextMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                    recentBillSmartrefreshlayout.finishLoadMore(1500);
                }
                break;
        }
    }


    /**
     * 加载月账单信息
     *
     * @param month
     */
    private void loadMonthBills(String month) throws ParseException {

        // Returns once the views are unbound after onDestroyView, so late callbacks such as the
        // delayed reload do not touch null views.
        if (recentBillSmartrefreshlayout == null) {
            return;
        }

        // currentMonth changes before the query runs, so if a later step throws, refresh and the
        // arrows still work from this month.
        currentMonth = month;

        bills.clear();
        recentBills.clear();

        // Closes any running refresh or load-more indicator, which is how a successful
        // pull-to-refresh ends.
        recentBillSmartrefreshlayout.finishRefresh();
        recentBillSmartrefreshlayout.finishLoadMore();

        String str = MiscUtils.getMonthOfDate(month);//月份的处理

        bMonthlyIncome.setText(str + "月收入");
        bMonthlyExpenditure.setText(str + "月支出");

        billTvTime.setText(month);


        // Fetches records from the start of this month to the start of the next, both parsed with
        // the pattern yyyy-MM.
        List<WritePenBeanEA> dataZG = WritePenBeanDao.queryRecordsInDateRange(MiscUtils.parseDateWithPattern(month, "yyyy-MM"), MiscUtils.parseDateWithPattern(MiscUtils.getNextMonth(month), "yyyy-MM"));

        double income = 0;
        double expend = 0;
        // A fresh list replaces the one cleared above. The adapter only sees it through setNewData at
        // the end.
        recentBills = new ArrayList<>();
        for (int i = 0; i < dataZG.size(); i++) {

            WritePenBeanEA lookBookEA = dataZG.get(i);
            // wp_type 0 counts as expenditure and any other value as income. For example, 30 of
            // type 0 and 100 of type 1 give income 100, expenditure 30 and balance 70.
            if (lookBookEA.getWp_type() == 0) {
                expend += lookBookEA.getWp_amount_money();
            } else {
                income += lookBookEA.getWp_amount_money();
            }
            //按日期分组，没有该日期的分组时新建
            boolean flag = false;
            // Linear search over the existing groups. The cast holds because the list is new and
            // only groups are added to it. Groups keep the order in which their day first appears,
            // so records on days A, B, A make two groups, with two rows under A.
            for (int j = 0; j < recentBills.size(); j++) {
                RecentBill01Bean recentBill01Bean = (RecentBill01Bean) recentBills.get(j);
                String date = MiscUtils.formatDate(lookBookEA.getWp_data(), "yyyy-MM-dd");
                if (recentBill01Bean.getDate().equals(date)) {
                    RecentBill02Bean recentBill02Bean = new RecentBill02Bean();
                    recentBill02Bean.setWritePenBean(lookBookEA);
                    recentBill01Bean.addSubItem(recentBill02Bean);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                String date = MiscUtils.formatDate(lookBookEA.getWp_data(), "yyyy-MM-dd");
                RecentBill01Bean recentBill01Bean = new RecentBill01Bean();
                recentBill01Bean.setDate(date);
                RecentBill02Bean recentBill02Bean = new RecentBill02Bean();
                recentBill02Bean.setWritePenBean(lookBookEA);
                recentBill01Bean.addSubItem(recentBill02Bean);
                recentBills.add(recentBill01Bean);
            }
        }

        try {
            // Each number animates from the value its text shows now to the new total. If any text
            // cannot be parsed as a double, the catch sets all three formatted totals without
            // animation.
            monthlyIncome.setFloat(Double.valueOf(monthlyIncome.getText().toString()), income);
            monthlyIncome.start();

            monthlyExpenditure.setFloat(Double.valueOf(monthlyExpenditure.getText().toString()), expend);
            monthlyExpenditure.start();
            monthlyBalance.setFloat(Double.valueOf(monthlyBalance.getText().toString()), income - expend);
            monthlyBalance.start();

        } catch (Exception ignored) {

            String message = ignored.getMessage();
            monthlyIncome.setText(MiscUtils.createDecimalFormat().format(income));
            monthlyExpenditure.setText(MiscUtils.createDecimalFormat().format(expend));
            monthlyBalance.setText(MiscUtils.createDecimalFormat().format(income - expend));
        }

        // Gives the rebuilt list to the adapter; notifyDataSetChanged then redraws it.
        recentBillAdapter.setNewData(recentBills);
        recentBillAdapter.notifyDataSetChanged();
    }


}
