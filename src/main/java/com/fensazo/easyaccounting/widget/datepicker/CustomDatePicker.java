/*
 * Builds a row of NumberPicker wheels inside an AlertDialog and keeps them consistent with a begin
 * and an end instant. show sets every wheel from a date clamped into that range, then
 * refreshRanges narrows each wheel from top to bottom, and every wheel turn runs refreshRanges
 * again. The positive button turns the wheel values back into milliseconds through
 * getSelectedMillis. Hidden wheels still take part in both the ranges and the result.
 */
package com.fensazo.easyaccounting.widget.datepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ydzf.cd.ydjz.R;

import java.util.Calendar;

/**
 * Dialog with wheels for year, month, day and (when shown) hour and minute. The wheels only offer
 * dates between the begin and end given at construction; "确定" hands the chosen date, in
 * milliseconds, to the listener.
 */
public class CustomDatePicker {

    public interface OnDateSelectListener {
        void onDateSelected(long timestamp);
    }

    /** The wheels in order, with the Calendar field each one shows (months shown 1 to 12). */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /**
     * These index into both wheels and FIELDS, top wheel first; refreshRanges depends on this
     * order.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private OnDateSelectListener listener;
    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final AlertDialog dialog;
    /**
     * When false, show sets the hour and minute wheels to 00:00 before the ranges are applied.
     */
    private boolean showTime;

    public CustomDatePicker(Context context, OnDateSelectListener listener, long beginMillis, long endMillis) {
        this.listener = listener;
        begin.setTimeInMillis(beginMillis);
        end.setTimeInMillis(endMillis);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // Blocks the wheel's text field, so values change only by scrolling.
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Turning an upper wheel changes the range of the wheels below it.
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> refreshRanges());
            row.addView(wheels[i]);
        }
        dialog = new AlertDialog.Builder(context, R.style.dialog)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (CustomDatePicker.this.listener != null) {
                            // The listener is read at click time; after release it is null, so a
                            // late click does nothing.
                            CustomDatePicker.this.listener.onDateSelected(getSelectedMillis());
                        }
                    }
                })
                .create();
        // The hour and minute wheels start hidden.
        setCanShowPreciseTime(false);
    }

    /**
     * begin and end as "yyyy-MM-dd HH:mm".
     */
    public CustomDatePicker(Context context, OnDateSelectListener listener, String begin, String end) {
        // Both strings are parsed with the time pattern.
        this(context, listener, DateFormatUtils.parseToMillis(begin, true), DateFormatUtils.parseToMillis(end, true));
    }

    /**
     * Opens the dialog on the given date ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"); a date out of the
     * range is moved to its nearest end.
     */
    public void show(String date) {
        // "yyyy-MM-dd" is exactly 10 characters, so only longer text is read with the time
        // pattern; date must not be null.
        long millis = DateFormatUtils.parseToMillis(date, date.length() > 10);
        Calendar calendar = Calendar.getInstance();
        // For example, a date before begin opens the dialog on begin itself.
        calendar.setTimeInMillis(Math.max(begin.getTimeInMillis(), Math.min(end.getTimeInMillis(), millis)));
        if (!showTime) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        for (int i = 0; i < wheels.length; i++) {
            // Widening each wheel first keeps setValue from being pulled into the range left over
            // from the previous show.
            setRange(wheels[i], 0, 9999);
            // Calendar months run 0 to 11, so the month wheel gets one added.
            wheels[i].setValue(calendar.get(FIELDS[i]) + (i == MONTH ? 1 : 0));
        }
        // Now the real ranges are applied, and values outside them are clamped.
        refreshRanges();
        dialog.show();
    }

    /**
     * Limits each wheel to the values that keep the date within begin and end: a wheel is bound by
     * begin (or end) only while every wheel above it shows begin's (or end's) value.
     */
    private void refreshRanges() {
        // These stay true while every wheel so far sits on begin's or end's value; once one turns
        // false, it stays false for all the wheels below.
        boolean atBegin = true;
        boolean atEnd = true;
        // Collects the chosen year and month, so the day wheel's upper limit is that month's
        // length.
        Calendar month = Calendar.getInstance();
        month.clear();
        for (int i = 0; i < wheels.length; i++) {
            int offset = i == MONTH ? 1 : 0;
            // Unbound wheels start at 1 for month and day and at 0 for hour and minute; the year
            // wheel is always bound by begin.
            int low = atBegin ? begin.get(FIELDS[i]) + offset : (i == MONTH || i == DAY ? 1 : 0);
            int high;
            if (atEnd) {
                high = end.get(FIELDS[i]) + offset;
            } else if (i == DAY) {
                high = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                high = i == MONTH ? 12 : (i == HOUR ? 23 : 59);
            }
            // For example, with begin 2020-03-15, end 2024-06-10 and the wheels on 2020-03: the
            // year gets 2020..2024 and stays at begin, the month gets 3..12 and stays at begin, so
            // the day gets 15..31, since March 2020 has 31 days.
            int value = Math.max(low, Math.min(high, wheels[i].getValue()));
            setRange(wheels[i], low, high);
            wheels[i].setValue(value);
            // These are checked after clamping, so a value pushed onto a bound also binds the
            // wheels below it.
            atBegin &= value == low;
            atEnd &= value == high;
            if (i == YEAR) {
                month.set(Calendar.YEAR, value);
            } else if (i == MONTH) {
                month.set(Calendar.MONTH, value - 1);
            }
        }
    }

    private static void setRange(NumberPicker wheel, int low, int high) {
        // The maximum goes first so that the minimum never exceeds it.
        wheel.setMinValue(0);
        // If high is below low, the wheel is held at low alone.
        wheel.setMaxValue(Math.max(low, high));
        wheel.setMinValue(low);
    }

    private long getSelectedMillis() {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops seconds and milliseconds, so the result lands on a whole minute.
        calendar.clear();
        // The month wheel shows 1 to 12, while Calendar expects 0 to 11.
        calendar.set(wheels[YEAR].getValue(), wheels[MONTH].getValue() - 1, wheels[DAY].getValue(),
                wheels[HOUR].getValue(), wheels[MINUTE].getValue());
        return calendar.getTimeInMillis();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Shows or hides the hour and minute wheels; hidden, the date is taken at 00:00.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        showTime = canShowPreciseTime;
        wheels[HOUR].setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        wheels[MINUTE].setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    public void setShowTime(boolean showTime) {
        setCanShowPreciseTime(showTime);
    }

    public void setCanShowYear(boolean canShow) {
        wheels[YEAR].setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    public void setCanShowMonth(boolean canShow) {
        wheels[MONTH].setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    public void setCanShowDay(boolean canShow) {
        wheels[DAY].setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether a wheel turns from its last value back to its first.
     */
    public void setScrollLoopEnabled(boolean loop) {
        for (NumberPicker wheel : wheels) {
            // This applies to every wheel, hidden ones included.
            wheel.setWrapSelectorWheel(loop);
        }
    }

    public void setScrollLoop(boolean loop) {
        setScrollLoopEnabled(loop);
    }

    /**
     * Whether the dialog slides in from the bottom.
     */
    public void setCanShowAnim(boolean canShowAnim) {
        // Passing 0 removes the window animations.
        dialog.getWindow().setWindowAnimations(canShowAnim ? R.style.AnimBottom : 0);
    }

    public void setShowAnimation(boolean showAnimation) {
        setCanShowAnim(showAnimation);
    }

    /**
     * Closes the dialog and drops the listener; the screen calls it when it is destroyed.
     */
    public void release() {
        dialog.dismiss();
        listener = null;
    }
}
