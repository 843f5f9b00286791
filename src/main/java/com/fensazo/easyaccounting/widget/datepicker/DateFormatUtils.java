/*
 * Converts between milliseconds and text in one of two fixed patterns, chosen by the withTime
 * flag. MiscUtils does the actual parsing and formatting, and the Timestamp-named methods only
 * forward to the Millis ones.
 */
package com.fensazo.easyaccounting.widget.datepicker;

import com.fensazo.easyaccounting.utils.MiscUtils;

import java.util.Date;

/**
 * Dates of the date picker as text: "yyyy-MM-dd HH:mm" with the time, "yyyy-MM-dd" without.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm";

    private static String patternOf(boolean withTime) {
        // Without the time, formatting drops the hour and minute and parsing expects none.
        return withTime ? DATE_TIME_FORMAT_PATTERN : DATE_FORMAT_PATTERN;
    }

    /**
     * Returns the date's milliseconds, or 0 (1970-01-01) for text that is not such a date.
     */
    public static long parseToMillis(String dateText, boolean withTime) {
        // The same flag must be used to format and to parse a value, or the text will not
        // round-trip.
        return MiscUtils.parseTimeMillis(dateText, patternOf(withTime));
    }

    public static long parseTimestamp(String dateText, boolean withTime) {
        return parseToMillis(dateText, withTime);
    }

    public static String formatMillis(long millis, boolean withTime) {
        return MiscUtils.formatDate(new Date(millis), patternOf(withTime));
    }

    public static String formatTimestamp(long millis, boolean withTime) {
        return formatMillis(millis, withTime);
    }
}
