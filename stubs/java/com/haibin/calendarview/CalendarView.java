// Stand-in for haibin CalendarView 3.x (not served on Maven Central), written from the app's calls.
// A drawn month: a title row with arrows to the previous and next month, the weekday names and
// six weeks starting on Sunday; days found in the scheme map get a dot in their scheme colour.
// Tapping a day selects it, tapping an arrow switches the month; the listeners hear of both.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 8; // title, weekday names, six weeks

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        selected = day(curDay);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /** Marks the days whose yyyyMMdd keys the map holds; replaces the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        invalidate();
    }

    /** The day of the shown month, with its marks when the scheme map has it. */
    private Calendar day(int d) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(d);
        Calendar marked = schemes.get(calendar.toString());
        return marked != null ? marked : calendar;
    }

    /**
     * Weeks always start on Sunday here; the library can also start them on Monday or Saturday.
     */
    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void switchMonth(int step) {
        int oldYear = year;
        int index = year * 12 + month - 1 + step;
        year = index / 12;
        month = index % 12 + 1;
        invalidate();
        if (year != oldYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here; the library's CalendarView also changes month when the user
        // swipes its month pages.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        int row = (int) (event.getY() / cellHeight);
        int column = Math.min(6, (int) (event.getX() / cellWidth));
        if (row == 0) {
            if (column <= 1) {
                switchMonth(-1);
            } else if (column >= 5) {
                switchMonth(1);
            }
        } else if (row >= 2) {
            int d = (row - 2) * 7 + column - firstWeekday() + 1;
            if (d >= 1 && d <= daysInMonth()) {
                selected = day(d);
                invalidate();
                // No date range exists here, so every day of every month can be selected and
                // onCalendarOutOfRange is never called; the library calls it for a tapped day
                // outside its set range.
                if (selectListener != null) {
                    selectListener.onCalendarSelect(selected, true);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        paint.setTextSize(cellHeight * 0.4f);
        paint.setColor(Color.DKGRAY);
        float baseline = cellHeight * 0.65f;
        // The title row with its arrows exists only in this stub; the library's CalendarView draws
        // no month title.
        canvas.drawText("‹", cellWidth / 2, baseline, paint);
        canvas.drawText(year + "年" + month + "月", getWidth() / 2f, baseline, paint);
        canvas.drawText("›", getWidth() - cellWidth / 2, baseline, paint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKDAYS[i], cellWidth * (i + 0.5f), cellHeight + baseline, paint);
        }
        int first = firstWeekday();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float top = cellHeight * (cell / 7 + 2);
            Calendar calendar = day(d);
            boolean isSelected = selected.getYear() == year && selected.getMonth() == month && selected.getDay() == d;
            if (isSelected) {
                paint.setColor(0xFFDDEEFF);
                canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) * 0.45f, paint);
            }
            boolean isToday = year == curYear && month == curMonth && d == curDay;
            paint.setColor(isToday ? Color.RED : Color.BLACK);
            canvas.drawText(String.valueOf(d), cx, top + baseline, paint);
            if (schemes.containsKey(calendar.toString())) {
                paint.setColor(calendar.getSchemeColor());
                canvas.drawCircle(cx, top + cellHeight * 0.85f, cellHeight * 0.06f, paint);
            }
        }
    }
}
