package com.fensazo.easyaccounting.widget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of the date picker as text: "yyyy-MM-dd HH:mm" with the time, "yyyy-MM-dd" without.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm";

    private static SimpleDateFormat formatOf(boolean withTime) {
        return new SimpleDateFormat(withTime ? DATE_TIME_FORMAT_PATTERN : DATE_FORMAT_PATTERN, Locale.CHINA);
    }

    /**
     * Returns the date's milliseconds, or 0 (1970-01-01) for text that is not such a date.
     */
    public static long parseToMillis(String dateText, boolean withTime) {
        try {
            return formatOf(withTime).parse(dateText).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseTimestamp(String dateText, boolean withTime) {
        return parseToMillis(dateText, withTime);
    }

    public static String formatMillis(long millis, boolean withTime) {
        return formatOf(withTime).format(millis);
    }

    public static String formatTimestamp(long millis, boolean withTime) {
        return formatMillis(millis, withTime);
    }
}
