/*
 * Shows a month calendar that marks the days with saved records, and lists one selected day's
 * records with that day's income, expense and balance. Month marks come from loadMonthSchemes and
 * the day list comes from loadDayRecords. Each queries the record store over a half-open range,
 * from the start of the period to the start of the next one. Both remember the last key they
 * loaded in lastMonth and lastDate and return early on a repeat, so onResume clears the keys to
 * force a reload. initViews binds the views, registers the listeners and does the first load of
 * today's month and day.
 */
package com.fensazo.easyaccounting.activity;

import app.adapter.CalendarAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.fensazo.easyaccounting.bean.CalendarBean;
import com.fensazo.easyaccounting.bean.WritePenBeanEA;
import com.fensazo.easyaccounting.utils.MiscUtils;
import com.fensazo.easyaccounting.utils.SoundPlayer;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.ydzf.cd.ydjz.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity listens to its own calendar view for selections, month changes and year changes;
 * only selections and month changes lead to reloads.
 */
public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {
    @BindView(R.id.calendar_iv_return)
    ImageView calendarIvReturn;
    @BindView(R.id.calendar_iv_add)
    ImageView calendarIvAdd;
    @BindView(R.id.calendar_title)
    LinearLayout calendarTitle;
    @BindView(R.id.calendar_calendarView)
    CalendarView calendarCalendarView;
    @BindView(R.id.calendar_calendarLayout)
    CalendarLayout calendarCalendarLayout;
    @BindView(R.id.calendar_selected_date)
    TextView calendarSelectedDate;
    @BindView(R.id.calendar_recyclerview)
    RecyclerView calendarRecyclerview;
    /**
     * Backing list for the row adapter: this same instance goes to CalendarAdapter at
     * construction, and loadDayRecords clears and refills it in place.
     */
    private List<CalendarBean> calendarBeans = new ArrayList<>();
    private CalendarAdapter incomeAdapter;
    /**
     * Keys of the last loaded day and month; loadDayRecords and loadMonthSchemes return early when
     * given an equal string.
     */
    private String lastDate;
    private String lastMonth;
    private List<WritePenBeanEA> dayRecords = new ArrayList<>();
    private List<WritePenBeanEA> monthRecords = new ArrayList<>();
    /**
     * Day totals, reset to zero and recomputed on every day load; every row bean is given these
     * same values.
     */
    private double dayExpense = 0;
    private double dayIncome = 0;
    private double dayBalance = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        calendarCalendarView.setOnCalendarSelectListener(this);
        calendarCalendarView.setOnYearChangeListener(this);
        calendarCalendarView.setOnMonthChangeListener(this);
        // The heading starts at the view's current date, then follows each selection.
        calendarSelectedDate.setText(calendarCalendarView.getCurYear() + "  年 " + calendarCalendarView.getCurMonth() + " 月 " + calendarCalendarView.getCurDay() + " 日");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        calendarRecyclerview.setLayoutManager(linearLayoutManager);
        incomeAdapter = new CalendarAdapter(this,R.layout.calenar_income_item,calendarBeans);
        calendarRecyclerview.setAdapter(incomeAdapter);
        incomeAdapter.openLoadAnimation(2);
        incomeAdapter.isFirstOnly(false);
        incomeAdapter.bindToRecyclerView(calendarRecyclerview);
        try {
            // Today's month and day at the start; onResume reloads whatever is on screen then.
            loadMonthSchemes(MiscUtils.getCurrentTime("yyyy-MM"));
            loadDayRecords(MiscUtils.getCurrentTime("yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Add opens the record-writing screen; when this screen resumes, onResume reloads so a new
     * record shows up. Return just closes this screen.
     */
    @OnClick({R.id.calendar_iv_add, R.id.calendar_iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_iv_add:
                SoundPlayer.getInstance(this).playDefault();
                startActivity(WriteNoteActivity.class);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                break;
            case R.id.calendar_iv_return:
                SoundPlayer.getInstance(this).playDefault();
                finish();
                break;
        }
    }

    /**
     * Nothing is done on a year change; month marks are loaded only from onMonthChange.
     */
    @Override
    public void onYearChange(int year) {

    }

    /**
     * Reloads the month and day on screen on return from other screens (the write screen may have
     * added a record), past the keys' early return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The keys are read into locals before they are cleared, because the loaders take the old
        // values as arguments and would otherwise receive null.
        String month = lastMonth;
        String date = lastDate;
        lastMonth = null;
        lastDate = null;
        try {
            loadMonthSchemes(month);
            loadDayRecords(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        calendarSelectedDate.setText(calendar.getYear() + "  年 " + calendar.getMonth() + " 月 " + calendar.getDay() + " 日");
        // Month and day are not zero-padded, so month 3 and day 5 give a key ending in "-3-5";
        // loadDayRecords parses it with the yyyy-MM-dd pattern.
        String selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        try {
            loadDayRecords(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The key uses the same unpadded form, so month 3 ends in "-3". As a string it differs
        // from the padded "-03" form used at startup, so lastMonth only matches a key in the same
        // form.
        String selectedDate = year + "-" + month;
        try {
            loadMonthSchemes(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every day of the given month that has at least one record. Records are fetched from
     * the first of this month up to the first of the next, and each record's day of month becomes
     * a scheme Calendar in the map handed to the view.
     */
    private void loadMonthSchemes(String selectedDate) throws ParseException {
        if (selectedDate.equals(lastMonth)) return;
        monthRecords.clear();
        lastMonth = selectedDate;
        // Year and month numbers for the marks, taken from the key string.
        int year = MiscUtils.getYearOrMonth(selectedDate, 1);
        int month = MiscUtils.getYearOrMonth(selectedDate, 2);
        monthRecords = WritePenBeanDao.queryRecordsInDateRange(MiscUtils.parseDateWithPattern(selectedDate, "yyyy-MM"),
                MiscUtils.parseDateWithPattern(MiscUtils.getNextMonth(selectedDate), "yyyy-MM"));
        if (monthRecords.size() > 0) {
            Map<String, Calendar> map = new HashMap<>();
            // day holds the previous record's day, so a run of records on the same day adds one
            // map entry: days 3, 3, 7 give entries for 3 and 7. Starting at 0 means the first
            // record is always added, since a day of month is at least 1.
            int day = 0;
            for (int i = 0; i < monthRecords.size(); i++) {
                int sourceDay = MiscUtils.getDayOfMonth(MiscUtils.formatDate(monthRecords.get(i).getWp_data(), "yyyy-MM-dd HH:mm"));
                if (day != sourceDay) {
                    // The entry is keyed by the Calendar's string form, so two Calendars with
                    // equal arguments are built, one for the key and one for the value.
                    map.put(getSchemeCalendar(year, month, sourceDay, 0xFF40db25, "记").toString(),
                            getSchemeCalendar(year, month, sourceDay, 0xFF40db25, "记"));
                    day = sourceDay;
                }
            }
            // Only called when the month has records; with none, the view's scheme map is not
            // touched.
            calendarCalendarView.setSchemeDate(map);
        }
    }

    /**
     * Builds a marked date with the given color and text, then attaches three more schemes: one
     * default-constructed, and two that share one fixed color and carry their own texts.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    /**
     * Fills the list with the given day's records, each row carrying the day's totals, or hides
     * the list when the day has none. The query covers the span from the day's start to the next
     * day's start.
     */
    private void loadDayRecords(String selectedDate) throws ParseException {
        if (selectedDate.equals(lastDate)) {
            return;
        }
        lastDate = selectedDate;
        // Everything from the previous day is reset before the query, so totals never carry over.
        calendarBeans.clear();
        dayRecords.clear();
        dayExpense = 0;
        dayIncome = 0;
        dayBalance = 0;
        dayRecords  = WritePenBeanDao.queryRecordsInDateRange(MiscUtils.parseDateWithPattern(selectedDate, "yyyy-MM-dd"),
                MiscUtils.parseDateWithPattern(MiscUtils.getNextDay(selectedDate), "yyyy-MM-dd"));
        if (dayRecords.size() > 0) {
            for (int i = 0; i < dayRecords.size(); i++) {
                WritePenBeanEA writePenBeanEA = dayRecords.get(i);
                // Type 1 counts as income; any other type counts as expense.
                if (writePenBeanEA.getWp_type() == 1) {
                    dayIncome += writePenBeanEA.getWp_amount_money();
                } else {
                    dayExpense += writePenBeanEA.getWp_amount_money();
                }
            }
           // Income 100 and expenses 30 and 20 give dayIncome 100, dayExpense 50 and dayBalance
           // 50, and each of the three rows gets these same totals.
           dayBalance = dayIncome - dayExpense;
            for (int i = 0; i < dayRecords.size(); i++) {
                WritePenBeanEA writePenBeanEA = dayRecords.get(i);
                CalendarBean calendarBean = new CalendarBean();
                calendarBean.setCbAmountMoney(writePenBeanEA.getWp_amount_money());
                calendarBean.setCbBalanceDay(dayBalance);
                calendarBean.setCbSameSayExpenditure(dayExpense);
                calendarBean.setCbSameDayIncome(dayIncome);
                calendarBean.setCbTime(MiscUtils.formatDate(writePenBeanEA.getWp_data(), "yyyy-MM-dd HH:mm"));
                calendarBean.setCbSourceUse(writePenBeanEA.getWp_source_use());
                calendarBean.setCbType(writePenBeanEA.getWp_type());
                calendarBeans.add(calendarBean);
            }
            // calendarBeans is the adapter's own list, refilled in place, and the adapter is then
            // told to redraw.
            incomeAdapter.setNewData(calendarBeans);
            incomeAdapter.notifyDataSetChanged();
            calendarRecyclerview.setVisibility(View.VISIBLE);
        }else{
            // With no records the list is hidden.
            calendarRecyclerview.setVisibility(View.GONE);
        }
    }
}
