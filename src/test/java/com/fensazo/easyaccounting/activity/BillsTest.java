/*
 * Exercises the bills flow through the main screen. Bills are recorded or saved directly, then the
 * tab's monthly totals and its list grouped by day are read, and one bill is edited and another
 * deleted from its details screen. The list shows one row per day, and tapping a day shows its
 * bills beneath it; namesOf reads these as bill names, with blanks for day rows. Month changes by
 * picker and arrows, the amount field's limits and pull-to-refresh are checked as well.
 */
package com.fensazo.easyaccounting.activity;

import static com.fensazo.easyaccounting.MainScreen.click;
import static com.fensazo.easyaccounting.MainScreen.idle;
import static com.fensazo.easyaccounting.MainScreen.next;
import static com.fensazo.easyaccounting.MainScreen.rows;
import static com.fensazo.easyaccounting.MainScreen.saved;
import static com.fensazo.easyaccounting.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.easyaccounting.AppTestRunner;
import com.fensazo.easyaccounting.MainScreen;
import com.fensazo.easyaccounting.utils.database.WritePenBeanDao;
import com.ydzf.cd.ydjz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bills recorded on the write screen, browsed on the bills tab, edited and deleted from their details. */
@RunWith(AppTestRunner.class)
public class BillsTest {

    @Test
    public void anExpenseAndAnIncomeAreRecordedShownUnderTheirDayThenOneIsEditedAndTheOtherDeleted() throws Exception {
        MainActivity main = MainScreen.open();
        // An expense of 25.5 and an income of 100 on the same day give income 100.00, expense
        // 25.50 and balance 100 - 25.5 = 74.50, all in one day row.
        MainScreen.record(main, "25.5", false, 0);
        MainScreen.record(main, "100", true, 0);

        RecyclerView list = main.findViewById(R.id.recent_bill_recycler_view);
        assertEquals("100.00", text(main, R.id.monthly_income));
        assertEquals("25.50", text(main, R.id.monthly_expenditure));
        assertEquals("74.50", text(main, R.id.monthly_balance));
        assertEquals(1, rows(list).size());
        assertEquals("100元", text(rows(list).get(0), R.id.recen_bill_lvo_income_amount));
        assertEquals("25.5元", text(rows(list).get(0), R.id.recen_bill_lvo_expenditure_amount));
        // Tapping the day lists its bills after the blank day row, the expense first and the
        // income second.
        click(rows(list).get(0));
        assertEquals(Arrays.asList("", "餐饮", "工资"), namesOf(list));

        // The expense, from its details, becomes 30.
        click(rows(list).get(1));
        BillingDetailsActivty details = next(BillingDetailsActivty.class);
        assertEquals("餐饮", text(details, R.id.bd_vp_name));
        assertEquals("现金", text(details, R.id.bd_vp_account_type));
        // Edit opens the write screen filled from the bill. The new 30 replaces 25.5, and after
        // idle the month's expense follows.
        click(details, R.id.bd_edit);
        WriteNoteActivity edit = next(WriteNoteActivity.class);
        assertEquals("25.5", text(edit, R.id.wn_amount));
        ((TextView) edit.findViewById(R.id.wn_amount)).setText("30");
        click(edit, R.id.wn_save_bill);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("30.00", text(main, R.id.monthly_expenditure));

        // The income is deleted from its details.
        click(rows(list).get(0));
        click(rows(list).get(2));
        details = next(BillingDetailsActivty.class);
        assertEquals("工资", text(details, R.id.bd_vp_name));
        click(details, R.id.bd_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes the income, giving income 0.00 and balance 0 - 30 =
        // -30.00, with only the expense left under the day.
        click(confirm.findViewById(R.id.fd_submit));
        idle();
        assertEquals("0.00", text(main, R.id.monthly_income));
        assertEquals("-30.00", text(main, R.id.monthly_balance));
        click(rows(list).get(0));
        assertEquals(Arrays.asList("", "餐饮"), namesOf(list));
    }

    @Test
    public void theAmountTakesAtMostEightIntegerDigitsAndTwoDecimalsAndAnEmptyOrZeroAmountIsRefused() throws Exception {
        MainActivity main = MainScreen.open();
        WriteNoteActivity write = MainScreen.write(main);
        EditText amount = write.findViewById(R.id.wn_amount);
        // Keys go in one at a time so the field's limits act on each one. The ninth digit of
        // 123456789 is dropped, and .567 becomes 0.56, with a leading zero added and the third
        // decimal dropped.
        type(amount, "123456789");
        assertEquals("12345678", amount.getText().toString());
        amount.setText("");
        type(amount, ".567");
        assertEquals("0.56", amount.getText().toString());

        // An empty amount and a zero amount each get their own toast; the screen stays open and no
        // pending record is queued.
        amount.setText("");
        click(write, R.id.wn_save_bill);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        type(amount, "0.00");
        click(write, R.id.wn_save_bill);
        assertEquals("金额不能为零", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        assertTrue(WritePenBeanDao.queryPendingRecords().isEmpty());
    }

    @Test
    public void eachMonthShowsTheBillsFromItsFirstDayToTheNextMonthsFirstDay() throws Exception {
        MainActivity main = MainScreen.open();
        // These bills sit on each side of two month boundaries, one of them also a year boundary,
        // so the bills just before and after each first day must fall in different months.
        saved(12, 0, "餐饮", "2024-05-31 23:59");
        saved(8, 0, "交通", "2024-06-01 08:00");
        saved(1, 0, "购物", "2024-12-31 20:00");
        saved(2, 0, "娱乐", "2025-01-01 09:00");

        click(main, R.id.bill_tv_time);
        MainScreen.pickDate(2024, 5, 20);
        assertMonth(main, "2024-05", "5月支出", "12.00");
        // The right arrow moves one month on: from May to June, and later from December across the
        // year into January.
        click(main, R.id.recent_bill_tv_right_time);
        assertMonth(main, "2024-06", "6月支出", "8.00");
        click(main, R.id.bill_tv_time);
        MainScreen.pickDate(2024, 12, 1);
        assertMonth(main, "2024-12", "12月支出", "1.00");
        click(main, R.id.recent_bill_tv_right_time);
        assertMonth(main, "2025-01", "1月支出", "2.00");
        // Two left taps from January 2025 go back to November 2024, which has no bills and so
        // shows 0.00.
        click(main, R.id.bill_tv_left_time);
        click(main, R.id.bill_tv_left_time);
        assertMonth(main, "2024-11", "11月支出", "0.00");
    }

    @Test
    public void aMonthsBillsAreGroupedByDayInDateOrderWithEachDaysTotals() throws Exception {
        MainActivity main = MainScreen.open();
        // The bills are saved out of date order, two of them on one day; the list still puts 2
        // March before 9 March.
        saved(5, 0, "交通", "2024-03-09 12:00");
        saved(50, 1, "工资", "2024-03-02 18:30");
        saved(10, 0, "餐饮", "2024-03-02 09:00");
        click(main, R.id.bill_tv_time);
        MainScreen.pickDate(2024, 3, 1);

        RecyclerView list = main.findViewById(R.id.recent_bill_recycler_view);
        List<View> days = rows(list);
        assertEquals(2, days.size());
        // Both days are Saturdays in 2024, so the weekday text is the same on both rows.
        assertEquals("3月 2号  周六", text(days.get(0), R.id.recen_bill_lvo_date));
        assertEquals("50元", text(days.get(0), R.id.recen_bill_lvo_income_amount));
        assertEquals("10元", text(days.get(0), R.id.recen_bill_lvo_expenditure_amount));
        assertEquals("3月 9号  周六", text(days.get(1), R.id.recen_bill_lvo_date));
        assertEquals("5元", text(days.get(1), R.id.recen_bill_lvo_expenditure_amount));

        click(days.get(0));
        // Opened, the first day lists its bills by time, 09:00 before 18:30, and the second day's
        // row follows them as the last blank.
        assertEquals(Arrays.asList("", "餐饮", "工资", ""), namesOf(list));
        assertEquals("18:30", text(rows(list).get(2), R.id.rbli_data));
        assertEquals("收入", text(rows(list).get(2), R.id.rbli_type));

        // A bill that came in meanwhile (as from a sync) shows after a pull.
        saved(20, 0, "购物", "2024-03-09 20:00");
        pull(main.findViewById(R.id.recent_bill_smartrefreshlayout));
        days = rows(list);
        assertEquals(2, days.size());
        assertEquals("25元", text(days.get(1), R.id.recen_bill_lvo_expenditure_amount));
    }

    private static void assertMonth(MainActivity main, String month, String label, String expense) {
        idle();
        assertEquals(month, text(main, R.id.bill_tv_time));
        assertEquals(label, text(main, R.id.b_monthly_expenditure));
        assertEquals(expense, text(main, R.id.monthly_expenditure));
    }

    /** Drags the list down and lets go. */
    private static void pull(View layout) {
        // A touch goes down near the top, moves sixteen times in 50 px steps from y 60 to 810,
        // then lifts at 810, an 800 px drag; idle then lets the reload land.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 810; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 810, 0));
        idle();
    }

    /** Types the keys one by one, as the keyboard does. */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            // Appending at the end, as a keyboard does, passes each character through the field's
            // input filters on its own.
            field.getText().insert(field.getText().length(), String.valueOf(key));
        }
    }

    private static List<String> namesOf(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            TextView name = row.findViewById(R.id.rbli_name);
            // Day rows have no name view, so they add an empty string that marks where each day
            // begins.
            names.add(name == null ? "" : name.getText().toString());
        }
        return names;
    }
}
