/*
 * Checks the reports tab and the calendar it opens, using bills written through the app or saved
 * straight into the database with a given time. The totals, category rows, shares and chart
 * entries are read from the views and chart data after idle has let pending work run. Bill amounts
 * are chosen so that every period total can be traced to the exact bills it holds. The calendar
 * test calls the calendar's own callbacks directly, and reads its marked days through the private
 * schemes map.
 */
package com.fensazo.easyaccounting.fragment.main;

import static com.fensazo.easyaccounting.MainScreen.click;
import static com.fensazo.easyaccounting.MainScreen.idle;
import static com.fensazo.easyaccounting.MainScreen.next;
import static com.fensazo.easyaccounting.MainScreen.record;
import static com.fensazo.easyaccounting.MainScreen.rows;
import static com.fensazo.easyaccounting.MainScreen.saved;
import static com.fensazo.easyaccounting.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.activity.CalendarActivity;
import com.fensazo.easyaccounting.activity.MainActivity;
import com.fensazo.easyaccounting.activity.WriteNoteActivity;
import com.fensazo.easyaccounting.bean.SSMessageBean;
import com.fensazo.easyaccounting.utils.AppPreferences;
import com.fensazo.easyaccounting.utils.database.BookDao;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ydzf.cd.ydjz.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The reports tab (totals, per-category lists, charts) and the calendar it opens. */
@RunWith(AppTestRunner.class)
public class ReportsTest {

    @Test
    public void billsInTwoCategoriesGiveTheTotalsTheCategoryListWithSharesAndThePie() throws Exception {
        MainActivity main = MainScreen.open();
        record(main, "30", false, 0);
        record(main, "10", false, 1);
        record(main, "200", true, 0);
        click(main, R.id.main_layout_financial_statements);
        idle();

        assertTrue(main.findViewById(R.id.rs_viewPager).isShown());
        assertEquals("200元", text(main, R.id.rs_income_amount));
        assertEquals("40元", text(main, R.id.rs_expenditure_amount));
        // The balance is 200 - 40 = 160.
        assertEquals("160元", text(main, R.id.rs_balance_amount));
        assertEquals("￥ 40元", text(main, R.id.expenditure_total));
        List<View> expenses = rows(main.findViewById(R.id.expenditure_recyclerview));
        assertEquals(2, expenses.size());
        // Shares are of the 40 spent: 30 / 40 = 75% and 10 / 40 = 25%, listed in that order.
        assertCategory(expenses.get(0), "餐饮", "1笔   30元", "75%");
        assertCategory(expenses.get(1), "购物", "1笔   10元", "25%");
        // Pie slices carry the share as a float, hence 75.0 and not 75%.
        assertEquals(Arrays.asList("餐饮 75.0", "购物 25.0"), slices(main.findViewById(R.id.expenditure_pie_chart)));

        assertEquals("￥ 200元", text(main, R.id.income_total));
        List<View> incomes = rows(main.findViewById(R.id.income_recyclerview));
        assertEquals(1, incomes.size());
        assertCategory(incomes.get(0), "工资", "1笔   200元", "100%");
        assertEquals(Arrays.asList("工资 100.0"), slices(main.findViewById(R.id.income_pie_chart)));
    }

    @Test
    public void theYearMonthWeekAndDayOfTheChosenDateHoldTheirBillsOnly() throws Exception {
        // Six bills cost 1, 2, 4, 8, 16 and 32, each a different bit, so every total shows exactly
        // which bills it holds.
        MainActivity main = MainScreen.open();
        String[] times = {"2023-12-31 20:00", "2024-04-30 20:00", "2024-05-05 20:00", "2024-05-06 09:00",
                "2024-05-12 18:00", "2024-05-13 09:00"};
        for (int i = 0; i < times.length; i++) {
            saved(1 << i, 0, "餐饮", times[i]);
        }
        click(main, R.id.main_layout_financial_statements);
        // Sunday 2024-05-12: its week runs from Monday 05-06 to the end of the Sunday.
        click(main, R.id.rs_date_type);
        MainScreen.pickDate(2024, 5, 12, 12, 0);
        // Year: everything but the 1 from the year before, 2+4+8+16+32 = 62. Month: the last four,
        // 4+8+16+32 = 60. Week: the Monday morning and Sunday evening bills, 8+16 = 24, with the
        // next Monday's 32 outside. Day: 16.
        String[] totals = {"62元", "60元", "24元", "16元"};
        for (int period = 0; period < 4; period++) {
            // Popup positions 0 to 3 give the year, month, week and day totals in that order, so
            // the totals array is indexed by position.
            click(main, R.id.rs_downlistview);
            ListView periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.listView);
            periods.performItemClick(null, period, period);
            idle();
            assertEquals(totals[period], text(main, R.id.rs_expenditure_amount));
            assertEquals("￥ " + totals[period], text(main, R.id.expenditure_total));
        }
    }

    @Test
    public void theChartButtonTurnsThePieIntoBarsThenALineThenThePieAgain() throws Exception {
        MainActivity main = MainScreen.open();
        // Two bills in different months of the year of the chosen date.
        saved(30, 0, "餐饮", "2024-05-06 09:00");
        saved(10, 0, "购物", "2024-08-12 18:00");
        click(main, R.id.main_layout_financial_statements);
        click(main, R.id.rs_date_type);
        MainScreen.pickDate(2024, 5, 12, 12, 0);

        // Each press moves on to the next chart and hides the other two.
        click(main, R.id.rs_chart);
        assertShown(main, R.id.expenditure_bar_chart);
        // The bar chart's eight values carry the two bills first, 30 then 10.
        assertEquals(Arrays.asList(30f, 10f, 0f, 0f, 0f, 0f, 0f, 0f),
                values(main.findViewById(R.id.expenditure_bar_chart)));
        click(main, R.id.rs_chart);
        assertShown(main, R.id.expenditure_line_chart);
        // Twelve line points: the month 5 bill sits at index 4 and the month 8 bill at index 7.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 30f, 0f, 0f, 10f, 0f, 0f, 0f, 0f),
                values(main.findViewById(R.id.expenditure_line_chart)));
        click(main, R.id.rs_chart);
        assertShown(main, R.id.expenditure_pie_chart);
        // The third press returns to the pie, with the same 75 and 25 split.
        assertEquals(Arrays.asList("餐饮 75.0", "购物 25.0"), slices(main.findViewById(R.id.expenditure_pie_chart)));
    }

    @Test
    public void theBillsTabAndTheReportFollowTheSelectedBook() throws Exception {
        MainActivity main = MainScreen.open();
        click(main, R.id.main_layout_financial_statements);
        // A second book with its own id; its bill is saved under that id as a string, the same
        // form the book preference holds.
        long trip = 1700000000001L;
        BookDao.saveBook(trip, "旅行", 1);
        WritePenBeanDao.saveRecord(88, 0, "住宿", "现金", new Date(), "" + trip, "");
        // As the book grid does when a book is selected.
        AppPreferences.getInstance().setBookId("" + trip);
        // The event is posted after the preference changes, and the test relies on it to make both
        // tabs reload for the new book.
        EventBus.getDefault().post(new SSMessageBean(888));
        idle();

        assertEquals("旅行", text(main, R.id.rs_book_type_item));
        assertEquals("88元", text(main, R.id.rs_expenditure_amount));
        click(main, R.id.main_layout_bill);
        idle();
        // The bill is dated now, so it counts in this month's total on the bills tab.
        assertEquals("88.00", text(main, R.id.monthly_expenditure));
    }

    @Test
    public void theCalendarMarksTheDaysWithBillsAndListsTheChosenDay() throws Exception {
        MainActivity main = MainScreen.open();
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        int month = now.get(java.util.Calendar.MONTH) + 1;
        // Dates are built from the current month, which the calendar opens on.
        String thisMonth = String.format("%d-%02d-", year, month);
        saved(12, 0, "餐饮", thisMonth + "01 08:00");
        saved(30, 0, "交通", thisMonth + "02 09:00");
        saved(100, 1, "工资", thisMonth + "02 10:00");
        now.add(java.util.Calendar.MONTH, -1);
        int lastYear = now.get(java.util.Calendar.YEAR);
        int lastMonth = now.get(java.util.Calendar.MONTH) + 1;
        // One bill in the month before, which is not marked while the current month is shown.
        saved(5, 0, "购物", String.format("%d-%02d-05 08:00", lastYear, lastMonth));

        click(main, R.id.main_layout_financial_statements);
        click(main, R.id.rs_date);
        ActivityController<CalendarActivity> screen = MainScreen.started(CalendarActivity.class);
        CalendarActivity calendar = screen.get();
        CalendarView view = calendar.findViewById(R.id.calendar_calendarView);
        // Only days 1 and 2 of this month are marked.
        assertEquals(new TreeSet<>(Arrays.asList(key(year, month, 1), key(year, month, 2))), marks(view));

        // Called directly, in place of a tap on the calendar view.
        calendar.onCalendarSelect(day(year, month, 2), true);
        assertEquals(year + "  年 " + month + " 月 2 日", text(calendar, R.id.calendar_selected_date));
        List<View> bills = rows(calendar.findViewById(R.id.calendar_recyclerview));
        assertEquals(2, bills.size());
        // Day 2 has income 100 and spending 30, so the balance is 100 - 30 = 70; the first row
        // carries these totals and the earliest time, 9:00.
        assertEquals("100", text(bills.get(0), R.id.calendar_top_day_income));
        assertEquals("30", text(bills.get(0), R.id.calendar_top_expenditure_day));
        assertEquals("70", text(bills.get(0), R.id.calendar_top_balance_day));
        assertEquals("9:00", text(bills.get(0), R.id.calendar_top_time));
        assertEquals("100", text(bills.get(1), R.id.calender_income_item_amount_money));
        calendar.onCalendarSelect(day(year, month, 3), true);
        // Day 3 has no bills, so the list is hidden rather than left empty.
        assertEquals(View.GONE, calendar.findViewById(R.id.calendar_recyclerview).getVisibility());

        // Changing the month adds that month's marks, which brings in the bill on day 5.
        calendar.onMonthChange(lastYear, lastMonth);
        assertTrue(marks(view).contains(key(lastYear, lastMonth, 5)));
        // A bill written from there for the day on screen shows in that day and month on return.
        calendar.onCalendarSelect(day(lastYear, lastMonth, 6), true);
        click(calendar, R.id.calendar_iv_add);
        WriteNoteActivity write = next(WriteNoteActivity.class);
        click(write, R.id.wn_data_ll);
        MainScreen.pickDate(lastYear, lastMonth, 6, 12, 0);
        MainScreen.type(write, R.id.wn_amount, "8");
        click(write, R.id.wn_save_bill);
        // Going back after the save must keep day 6 selected and refresh both the marks and the
        // list.
        MainScreen.back(screen);
        assertEquals(lastYear + "  年 " + lastMonth + " 月 6 日", text(calendar, R.id.calendar_selected_date));
        assertTrue(marks(view).contains(key(lastYear, lastMonth, 6)));
        bills = rows(calendar.findViewById(R.id.calendar_recyclerview));
        assertEquals(1, bills.size());
        assertEquals("8", text(bills.get(0), R.id.calendar_top_expenditure_day));
    }

    private static void assertCategory(View row, String name, String data, String share) {
        assertEquals(name, text(row, R.id.statistics_expenditure_item_type));
        assertEquals(data, text(row, R.id.statistics_expenditure_item_data));
        assertEquals(share, text(row, R.id.statistics_expenditure_item_total_proportion));
    }

    private static void assertShown(MainActivity main, int chart) {
        for (int id : new int[]{R.id.expenditure_pie_chart, R.id.expenditure_bar_chart, R.id.expenditure_line_chart}) {
            // Exactly one of the three expense charts is visible; the other two must be GONE.
            assertEquals(id == chart ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
    }

    private static List<String> slices(Chart<?> pie) {
        List<String> slices = new ArrayList<>();
        // Reads the first data set, which holds every slice of the pie.
        for (Entry entry : pie.getData().getDataSetByIndex(0).getValues()) {
            slices.add(((PieEntry) entry).getLabel() + " " + ((PieEntry) entry).getValue());
        }
        return slices;
    }

    private static List<Float> values(Chart<?> chart) {
        List<Float> values = new ArrayList<>();
        for (Entry entry : chart.getData().getDataSetByIndex(0).getValues()) {
            values.add(entry.getY());
        }
        return values;
    }

    /** The days the calendar marks (the stand-in keeps them in its scheme map). */
    @SuppressWarnings("unchecked")
    private static TreeSet<String> marks(CalendarView view) throws Exception {
        // The marks live in a private field of CalendarView, so they are read through reflection.
        Field schemes = CalendarView.class.getDeclaredField("schemes");
        schemes.setAccessible(true);
        // Copied into a TreeSet so that the comparison ignores order.
        return new TreeSet<>(((Map<String, Calendar>) schemes.get(view)).keySet());
    }

    private static Calendar day(int year, int month, int day) {
        // Months here start at 1, as callers pass Calendar.MONTH + 1.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static String key(int year, int month, int day) {
        // The Calendar's toString is the form compared against the schemes map's keys, so marks
        // and key can be set-compared.
        return day(year, month, day).toString();
    }
}
