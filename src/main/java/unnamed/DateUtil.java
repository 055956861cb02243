package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the app. Times from the server are Unix seconds; times of the device are
 * milliseconds. Where a method takes either, a value below 10^11 is read as seconds.
 */
public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_PATTERN = "yyyyMMddHHmmss";
    public static final String FILE_NAME_PATTERN = "yyyyMMdd_HHmmss";
    public static final String FORMAT_DEFAULT = DATE_TIME_PATTERN;

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static final long SECONDS_LIMIT = 100000000000L;

    public static long toMillis(long time) {
        return time < SECONDS_LIMIT ? time * 1000L : time;
    }

    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String formatNow(String pattern) {
        return formatNow(new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String getCurrentDate() {
        return formatNow(DATE_FORMAT);
    }

    public static String getCurrentDay() {
        return getCurrentDate();
    }

    public static String getTodayText() {
        return getCurrentDate();
    }

    public static String getDateString() {
        return getCurrentDate();
    }

    public static String getCurrentDateTime() {
        return formatNow(DATE_TIME_FORMAT);
    }

    public static String getCurrentTimeString() {
        return formatNow(dateTimeFormat);
    }

    public static String getNow() {
        return getCurrentDateTime();
    }

    public static String getCurrentTime() {
        return formatNow(DATE_TIME_PATTERN);
    }

    public static String getCurrentHourMinute() {
        return formatNow("HH:mm");
    }

    public static String getNowTimeText() {
        return getCurrentHourMinute();
    }

    /**
     * The pattern applied to the present moment.
     */
    public static String formatDate(String pattern) {
        return formatNow(pattern);
    }

    public static String formatDate(long time) {
        return formatDate(time, DATE_FORMAT);
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(time)));
    }

    public static String formatDate(Context context, long time, SimpleDateFormat format) {
        return format.format(new Date(toMillis(time)));
    }

    public static String formatTime(long time) {
        return formatDate(time, DATE_TIME_FORMAT);
    }

    public static String formatTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTime(long time, SimpleDateFormat format) {
        return format.format(new Date(toMillis(time)));
    }

    /**
     * How long ago: "刚刚", "n分钟前", "n小时前", "昨天 HH:mm", then the date.
     */
    public static String formatTime(Context context, long time) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return (diff / (60 * 1000L)) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (isSameDay(then, today)) {
            return (diff / (60 * 60 * 1000L)) + "小时前";
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(then, today)) {
            return "昨天 " + formatDate(millis, "HH:mm");
        }
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return formatDate(millis, "MM-dd HH:mm");
        }
        return formatDate(millis, DATE_TIME_FORMAT);
    }

    public static String formatTime(Context context, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return formatTime(context, Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Milliseconds of a date text; 0 when it doesn't match the pattern.
     */
    public static long parseToMillis(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseDate(String date, String pattern) {
        return parseToMillis(date, pattern);
    }

    /**
     * Unix seconds, as text, of a date ("yyyy-MM-dd"), date-time ("yyyy-MM-dd HH:mm") or full
     * date-time text; the text itself if it is already a number; "" if it can't be read.
     */
    public static String toTimestamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String text = date.trim().replace('/', '-');
        if (text.matches("\\d+")) {
            return text;
        }
        String[] patterns = {DATE_TIME_PATTERN, DATE_TIME_FORMAT, DATE_FORMAT};
        for (String pattern : patterns) {
            if (text.length() == pattern.length()) {
                long millis = parseToMillis(text, pattern);
                if (millis != 0) {
                    return String.valueOf(millis / 1000L);
                }
            }
        }
        return "";
    }

    /**
     * Date part ("yyyy-MM-dd") of a Unix-seconds text.
     */
    public static String formatDayText(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        try {
            return formatDate(Long.parseLong(timestamp), DATE_FORMAT);
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }

    /**
     * Time part ("HH:mm") of a Unix-seconds text.
     */
    public static String formatTimeText(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        try {
            return formatDate(Long.parseLong(timestamp), "HH:mm");
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }

    /**
     * Day of the week, 1 = Monday … 7 = Sunday (0 is Sunday too).
     */
    public static String getWeekName(int week) {
        if (week < 0 || week >= WEEK_NAMES.length) {
            return "";
        }
        return WEEK_NAMES[week];
    }

    public static String getWeekText(int week) {
        return getWeekName(week);
    }

    public static String getWeekText(String week) {
        try {
            return getWeekName(Integer.parseInt(week));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Greeting word for the hour: 早上, 上午, 中午, 下午 or 晚上.
     */
    public static String getTimePeriod() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 9) {
            return "早上";
        } else if (hour < 12) {
            return "上午";
        } else if (hour < 14) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    /**
     * A span of seconds as "n小时n分钟", "n分钟n秒" or "n秒".
     */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return h + "小时" + m + "分钟";
        }
        if (m > 0) {
            return m + "分钟" + s + "秒";
        }
        return s + "秒";
    }

    /**
     * A play position in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long total = Math.max(0, millis) / 1000;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
