/*
 * Static helpers for an accounting app. Most of them turn date strings into dates and back:
 * parsing, reformatting, shifting by days or months, and finding period boundaries. The rest
 * format money amounts or wrap Android services: network state, screen size, dp conversion,
 * version name, and moving images between files, content URIs and Base64. Many of the date methods
 * set the single shared `calendar` from a freshly parsed date and then read fields from it, so
 * each result depends only on that call's input. When a pattern is missing, the date methods fall
 * back to "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". Most swallow parse failures and return a fixed
 * fallback such as "", 0, 1 or null instead of throwing.
 */
package com.fensazo.easyaccounting.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MiscUtils {

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * One mutable Calendar used by many date methods below. Each of them calls setTime before
     * reading fields, so an earlier call leaves nothing behind on one thread. Calls from several
     * threads at once would all set and read this one instance.
     */
    private static final Calendar calendar = Calendar.getInstance();


    /**
     * A new instance is built on each call. "#.##" keeps at most two decimals and drops trailing
     * zeros, and RoundingMode.DOWN truncates toward zero: 3.999 gives "3.99", -1.239 gives
     * "-1.23", and 250.0 gives "250".
     */
    public static DecimalFormat createDecimalFormat() {
        DecimalFormat format = new DecimalFormat("#.##");
        format.setRoundingMode(RoundingMode.DOWN);
        return format;
    }

    /**
     * Divides the millisecond difference by 86,400,000 and truncates toward zero. A 36-hour gap
     * gives 1, and a d1 later than d2 gives a negative count.
     */
    public static int daysBetween(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        return (int) days;
    }

    public static String formatCurrentTime(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateString = sdf.format(new Date(System.currentTimeMillis()));
        return dateString;
    }

    /**
     * Expects "yyyy-MM" input and throws ParseException on other text. The month comes back
     * 1-based and unpadded, so "2024-03" gives "3".
     */
    public static String getMonthOfDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date d = sdf.parse(date);
        calendar.setTime(d);
        return (calendar.get(Calendar.MONTH) + 1) + "";
    }

    /**
     * Needs at least "yyyy-MM-dd HH:mm": "2024-03-05 08:07" gives 5, while a bare "2024-03-05"
     * fails to parse and yields 0, the same as empty input.
     */
    public static int getDayOfMonth(String time) {
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d;
            try {
                d = sdf.parse(time);
                calendar.setTime(d);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                return day;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * A null date gives "" rather than throwing. An empty or null style falls back to "yyyy-MM-dd
     * HH:mm".
     */
    public static String formatDate(Date date, String style) {
        String styleTemp = TextUtils.isEmpty(style) ? "yyyy-MM-dd HH:mm" : style;
        String dateString = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(styleTemp);
            dateString = sdf.format(date);
        }
        return dateString;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. It uses a local Calendar,
     * not the shared field.
     */
    public static int getWeekDay(String time, String style) {
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = null;
            String styleTemp = null;
            if (style == null || "".equals(style)) {
                styleTemp = "yyyy-MM-dd HH:mm";
            } else {
                styleTemp = style;
            }
            sdf = new SimpleDateFormat(styleTemp);
            Date d;
            try {
                d = sdf.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                return week;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Empty input or a parse failure yields 1, which callers cannot tell apart from a real
        // Sunday.
        return 1;
    }

    /**
     * A null file gives null. Otherwise the file URI is decoded through the content resolver, and
     * IOException is passed to the caller.
     */
    public static Bitmap getBitmapFromFile(Context context, File file) throws IOException {
        Bitmap bitmap = null;
        if (file != null) {
            Uri uri = Uri.fromFile(file);
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        }
        return bitmap;
    }


    /**
     * Returns the length of the month the date falls in, or 0 on empty input or a parse failure.
     * For example, "2024-02-10 09:00" gives 29.
     */
    public static int getDaysInMonth(String date, String style) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = null;
            String styleTemp = null;
            if (style == null || "".equals(style)) {
                styleTemp = "yyyy-MM-dd HH:mm";
            } else {
                styleTemp = style;
            }
            sdf = new SimpleDateFormat(styleTemp);
            Date d;
            try {
                d = sdf.parse(date);
                calendar.setTime(d);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                // Starts from the current time and overwrites year and month. Setting the day to 1
                // before anything else keeps today's day of month from spilling into the next
                // month, for example the 31st set into February.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month - 1);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                // roll changes only the day field and wraps within the month, so day 1 rolled back
                // by one becomes the month's last day without changing the month.
                cal.roll(Calendar.DAY_OF_MONTH, -1);
                int maxDay = cal.get(Calendar.DAY_OF_MONTH);
                return maxDay;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static Date parseDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = null;
            String format = null;
            Date d;
            try {
                // The input length picks the pattern. Under 20 characters means the plain
                // "yyyy-MM-dd HH:mm". Exactly 20 matches a UTC-style "2024-01-31T08:00:00Z".
                // Anything longer is read as having milliseconds. The trailing Z marks UTC, so
                // those two forms are parsed in UTC.
                if (date.length() < 20) {
                    format = "yyyy-MM-dd HH:mm";
                } else if (date.length() == 20) {
                    format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                } else {
                    format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                }
                sdf = new SimpleDateFormat(format);
                if (format.endsWith("'Z'")) {
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                d = sdf.parse(date);
                return d;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null on empty input or when the text does not fit the pattern. With no pattern,
     * "yyyy-MM-dd HH:mm" is used.
     */
    public static Date parseDateWithPattern(String date, String pattern) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = null;
            String format = null;
            Date d;
            try {
                format = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern;
                sdf = new SimpleDateFormat(format);
                d = sdf.parse(date);
                return d;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;

    }


    /**
     * Parses the string, then builds one of nine fixed renderings chosen by formatType. An unknown
     * type, empty input or a parse failure gives "".
     */
    public static String formatDateByType(String date, int formatType, String style) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = null;
            String format = null;
            try {
                // With no style, the pattern is picked from the input length by the same rule as
                // parseDate, and the Z forms are read in UTC.
                if (style == null || "".equals(style)) {
                    if (date.length() < 20) {
                        format = "yyyy-MM-dd HH:mm";
                    } else if (date.length() == 20) {
                        format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                    } else {
                        format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                    }
                } else {
                    format = style;
                }
                sdf = new SimpleDateFormat(format);
                if (format.endsWith("'Z'")) {
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                }
                Date d;
                d = sdf.parse(date);
                calendar.setTime(d);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                // Traced for 2024-03-05 08:07: 1 gives "2024-3-5", 2 "2024", 3 "3", 4 "5", 5
                // "8:07", 6 "3月 5号", 7 "2024-3-5  8:07" with two spaces, 8 "2024-03", and 9
                // "03-05". Only minutes, month and day are zero-padded, and only in the cases that
                // test for it.
                switch (formatType) {
                    case 1:
                        return year + "-" + month + "-" + day;
                    case 2:
                        return year + "";
                    case 3:
                        return month + "";
                    case 4:
                        return day + "";
                    case 5:
                        return minute<10?(hour + ":0" + minute):(hour + ":" + minute);
                    case 6:
                        return month + "月 " + day + "号";
                    case 7:
                        return minute<10?(year + "-" + month + "-" + day + "  " + hour + ":0" + minute):(year + "-" + month + "-" + day + "  " + hour + ":" + minute);
                    case 8:
                        return month<10?(year + "-0" + month):(year + "-" + month);
                    case 9:
                        if(month<10){
                            if(day<10){
                                return "0" + month + "-0" + day;
                            }else{
                                return "0" + month + "-" + day;
                            }
                        }else{
                            if(day<10){
                                return  month + "-0" + day;
                            }else{
                                return  month + "-" + day;
                            }
                        }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * @param type   0 year, 1 month, 2 week, 3 day
     * @param isEnd  true is end of period,otherwise return start of period
     */
    public static String getPeriodBoundary(String date, int type, boolean isEnd) {
        // Returns "yyyy-MM-dd" text. The start is the first day of the year or month, or the date
        // itself for week and day. The end is that start moved forward by one period, so the end
        // is exclusive. Any other type gives "".
        if (!TextUtils.isEmpty(date)) {
            String format = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date d;
            try {
                d = sdf.parse(date);
                calendar.setTime(d);
                if (type == 0) {
                    if (isEnd) {
                        calendar.add(Calendar.YEAR, 1);
                    }
                    date = sdf.format(calendar.getTime());
                    // DateFormat.parse reads from the start and ignores leftover text, so "yyyy"
                    // takes only the year from "2025-03-15". The year becomes January 1, formatted
                    // as "2025-01-01". The "yyyy-MM" branch truncates to the first of the month
                    // the same way.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
                    Date d1 = sdf1.parse(date);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                    return sdf2.format(d1);
                } else if (type == 1) {
                    if (isEnd) {
                        calendar.add(Calendar.MONTH, 1);
                    }
                    date = sdf.format(calendar.getTime());
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
                    Date d1 = sdf1.parse(date);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                    return sdf2.format(d1);
                } else if (type == 2) {
                    // Weeks are not aligned to a weekday: the end is simply seven days after the
                    // given date, so "2024-03-15" gives "2024-03-22".
                    if (isEnd) {
                        calendar.add(Calendar.DAY_OF_MONTH, 7);
                    }
                    return sdf.format(calendar.getTime());
                } else if (type == 3) {
                    if (isEnd) {
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    return sdf.format(calendar.getTime());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String formatDateWithType(Date date, int formatType, String style) {
        String styleTemp = null;
        // any non-empty style is replaced by the default pattern
        if (style == null || !"".equals(style)) {
            styleTemp = "yyyy-MM-dd HH:mm";
        } else {
            styleTemp = style;
        }
        // An empty style is passed through, and the two calls then fall back to their own
        // defaults. formatDate uses "yyyy-MM-dd HH:mm", and its 16-character output selects the
        // same pattern by length in formatDateByType, so every style reaches the same result.
        String dateString = formatDate(date, styleTemp);
        return formatDateByType(dateString, formatType, styleTemp);
    }

    /**
     * The result keeps the input's pattern, and negative days move backward. For example,
     * "2024-02-28" plus 2 gives "2024-03-01". Empty input or a parse failure gives "".
     */
    public static String addDaysToDate(String date, int days, String pattern) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = null;
            try {
                String format = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd" : pattern;
                sdf = new SimpleDateFormat(format);
                Date d;
                d = sdf.parse(date);
                calendar.setTime(d);
                calendar.add(Calendar.DAY_OF_MONTH, days);
                return sdf.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Gives "" for a null context or when the package lookup fails, and otherwise the versionName
     * of the running app's own package.
     */
    public static String getAppVersionName(Context context){
        String version = "";
        if (context == null) {
            return version;
        }
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * Return codes: 1 when the second date is earlier, 2 when they are equal, 3 when the second is
     * later, and 0 when either string fails to parse with the given format.
     */
    public static int compareDates(String firstDate, String secondDate, String format) {
        int result = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date first = null;
        Date second = null;
        try {
            first = sdf.parse(firstDate);
            second = sdf.parse(secondDate);
            if (second.getTime() < first.getTime()) {
                result = 1;
            } else if (second.getTime() == first.getTime()) {
                result = 2;
            } else if (second.getTime() > first.getTime()) {
                result = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Height in pixels of the default display, read through the window service.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    /**
     * Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException on text
     * it does not recognize. Luminance is in the range 0 to 1, and 0.5 or more counts as light.
     */
    public static boolean isColorLight(String color) {
        int c = Color.parseColor(color);
        double brightness = ColorUtils.calculateLuminance(c);

        return brightness >= 0.5;
    }


    /**
     * Same as formatting the current time with the pattern, except that an empty or null style
     * falls back to "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentTime(String style) {
        String curTime = "";
        if (TextUtils.isEmpty(style)) {
            style = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(style);
        Date d = new Date(System.currentTimeMillis());
        curTime = sdf.format(d);
        return curTime;
    }


    /**
     * Reads a "yyyy-MM" string. Type 1 returns the year and type 2 the 1-based month. Any other
     * type, empty input or a parse failure gives 0.
     */
    public static int getYearOrMonth(String date, int type) {
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date d;
            try {
                d = sdf.parse(date);
                calendar.setTime(d);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                if (type == 1) {
                    return year;
                } else if (type == 2) {
                    return month;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static Date getCurrentDate() {
        Date currentTime = new Date(System.currentTimeMillis());
        return currentTime;
    }

    /**
     * Returns null for an empty path or on any read error.
     */
    public static String fileToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            // The whole file is read into one array sized by available(), which for a local file
            // stream is the remaining file length.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            // Base64.DEFAULT wraps the output with line breaks, so a reader of this text must
            // accept newlines.
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * A network that is still connecting counts as available. No active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }


    /**
     * Shows a short toast asking the user to check the network when there is no usable connection.
     * It returns the same value as isNetworkAvailable.
     */
    public static boolean checkNetworkWithToast(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            Toast.makeText(context, "当前网络不可用，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }


    /**
     * Shifting by calendar month rolls over the year: "2024-01" gives "2023-12" here, and
     * getNextMonth turns "2024-12" into "2025-01". A parse failure is thrown, not swallowed.
     */
    public static String getPreviousMonth(String month) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date d = format.parse(month);
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, -1);
        return format.format(calendar.getTime());
    }

    public static String getNextMonth(String month) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date d = format.parse(month);
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, 1);
        return format.format(calendar.getTime());
    }


    /**
     * "2024-12-31" gives "2025-01-01". Text not in "yyyy-MM-dd" form throws ParseException.
     */
    public static String getNextDay(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = format.parse(date);
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format.format(calendar.getTime());
    }

    /**
     * Absolute amounts where the ratio to 100,000,000 exceeds 1 are shown in units of 100,000,000
     * with "亿". Amounts above 1,000,000 are shown in units of 10,000 with "万". Everything else,
     * including zero, is shown as is with "元". All values are truncated to two decimals.
     */
    public static String formatMoneyAmount(double moneyAmount) {

        if (moneyAmount > 0) {
            // For example, 123,456,789 gives 1.23456789, shown as "1.23亿". Exactly 100,000,000
            // fails the strict test and falls through to the next branch as "10000万".
            if (moneyAmount / 100000000 > 1) {
                return createDecimalFormat().format(moneyAmount / 100000000) + "亿";
            } else if (moneyAmount / 1000000 > 1) {
                return createDecimalFormat().format(moneyAmount / 10000) + "万";
            }
        } else {
            // Negative amounts use the same thresholds on their magnitude, then restore the sign:
            // -2,500,000 gives "-250万".
            if ((-1 * moneyAmount) / 100000000 > 1) {
                return createDecimalFormat().format((-1 * moneyAmount) / 100000000 * -1) + "亿";
            } else if ((-1 * moneyAmount) / 1000000 > 1) {
                return createDecimalFormat().format((-1 * moneyAmount) / 10000 * -1) + "万";
            }
        }

        return createDecimalFormat().format(moneyAmount) + "元";
    }

    /**
     * Adding 0.5 before the int cast rounds positive results half up. With density 2.0, 10.3 dp
     * gives 20.6 + 0.5, truncated to 21 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Uses the first occurrence of each delimiter. The start is one past where beforeStr begins,
     * which excludes a one-character delimiter, so "a(bc)d" with "(" and ")" gives "bc". If
     * afterStr is missing, its index is -1 and substring throws.
     */
    public static String substringBetween(String str, String beforeStr, String afterStr) {
        int beforeIndex = str.indexOf(beforeStr);
        int afterIndex = str.indexOf(afterStr);
        String subString = str.substring(beforeIndex + 1, afterIndex);
        return subString;
    }

    /**
     * Returns 0 when parsing fails, which is also the value of the epoch itself.
     */
    public static long parseTimeMillis(String date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        long time = 0;
        try {
            time = sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * True only when the bean and its config are present and the wxid is non-empty.
     */
    public static boolean isWxidConfigured(UpdateBean updateBean) {
        if (updateBean == null) {
            return false;
        }
        if (updateBean.getConfig() == null) {
            return false;
        }
        return !TextUtils.isEmpty(updateBean.getConfig().getWxid());
    }

    /**
     * Copies the content behind a URI into a new temp file in the app cache and returns its
     * absolute path. It returns null when the URI is null, the descriptor cannot be opened, or any
     * step throws.
     */
    public static String copyUriToCacheFile(Context context, Uri uri) {
        if (null == uri)
            return null;

        ContentResolver contentResolver = context.getContentResolver();

        ParcelFileDescriptor pfd = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        String cookedPath = null;
        try {
            pfd = contentResolver.openFileDescriptor(uri, "r");
            if (null == pfd)
                return null;

            FileDescriptor fd = pfd.getFileDescriptor();

            inputStream = new FileInputStream(fd);

            // createTempFile adds a generated part between "image" and ".png", so repeated calls
            // do not overwrite each other. The suffix is the same whatever the source content is.
            File cacheFile = File.createTempFile("image", ".png", context.getCacheDir());
            String cachePath = cacheFile.getAbsolutePath();
            outputStream = new FileOutputStream(cachePath);

            // Copies in 4096-byte chunks until read returns -1, writing only the len bytes
            // actually read each time.
            byte[] buff = new byte[4096];
            int len;

            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
            }

            File cookedFile = new File(cachePath);
            cookedPath = cookedFile.getAbsolutePath();
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (Throwable tr) {
                // ignore
            }
        }

        return cookedPath;
    }

    /**
     * Returns null when the text is not valid Base64, because the decode exception is caught.
     * BitmapFactory also returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64ToBitmap(String base64){
        byte[] bitmapArray;
        Bitmap bitmap = null;
        try {
            bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }


}
