// Stand-in for haibin CalendarView 3.x (not served on Maven Central), written from the app's calls.
package com.haibin.calendarview;

/** One day of the calendar, with the colour of the mark (scheme) shown on it. */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    // The mark's text and extra marks: the stand-in draws only the day's colour mark.
    public void setScheme(String scheme) {
    }

    /**
     * The scheme text and extra marks are dropped here; the library's Calendar keeps them and
     * returns them from getScheme and getSchemes.
     */
    public void addScheme(Scheme scheme) {
    }

    public void addScheme(int schemeColor, String scheme) {
    }

    /** The day as yyyyMMdd, the key of CalendarView.setSchemeDate's map. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** One extra mark (a colour and a short text), which the stand-in does not draw. */
    public static final class Scheme {
    }
}
