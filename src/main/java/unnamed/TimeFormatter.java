package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * How the app shows times: absolute dates, and times relative to "now" (the server time the
 * callers pass): today only the clock, yesterday, this year without the year.
 */
public class TimeFormatter {
    public static Context context;

    /** Hours and minutes, as the face-gate time ranges show them. */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static void init(Context context) {
        TimeFormatter.context = context.getApplicationContext();
    }

    private static String pattern(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static boolean sameDay(long a, long b) {
        Calendar x = calendar(a), y = calendar(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean sameYear(long a, long b) {
        return calendar(a).get(Calendar.YEAR) == calendar(b).get(Calendar.YEAR);
    }

    public static String formatDate(long time) {
        return pattern("yyyy-MM-dd", time);
    }

    public static String formatDateTime(long time) {
        return pattern("yyyy-MM-dd HH:mm", time);
    }

    public static String format(long time) {
        return formatDateTime(time);
    }

    /** full: with seconds; else month, day and clock. */
    public static String format(long time, boolean full) {
        return pattern(full ? "yyyy-MM-dd HH:mm:ss" : "MM-dd HH:mm", time);
    }

    /** Today: the clock; this year: month, day and clock; else the full date and clock. */
    public static String format(long now, long time) {
        if (sameDay(now, time)) return pattern("HH:mm", time);
        if (sameYear(now, time)) return pattern("MM-dd HH:mm", time);
        return pattern("yyyy-MM-dd HH:mm", time);
    }

    public static String formatTime(long time) {
        return formatDateTime(time);
    }

    public static String formatTime(long now, long time) {
        return format(now, time);
    }

    /** Like format(now, time), with "昨天" for yesterday. */
    public static String formatChatTime(long now, long time) {
        if (sameDay(now - 24L * 3600 * 1000, time)) return "昨天 " + pattern("HH:mm", time);
        return format(now, time);
    }

    /** Today: the clock; else month and day (or the date in another year). */
    public static String formatShortTime(long now, long time) {
        if (sameDay(now, time)) return pattern("HH:mm", time);
        return sameYear(now, time) ? pattern("MM-dd", time) : pattern("yyyy-MM-dd", time);
    }

    /** Just now, minutes or hours ago, yesterday, then the date. */
    public static String formatRelative(long now, long time) {
        long delta = now - time;
        if (delta < 60 * 1000L) return "刚刚";
        if (delta < 3600 * 1000L) return (delta / 60000) + "分钟前";
        if (sameDay(now, time)) return (delta / 3600000) + "小时前";
        return formatChatTime(now, time);
    }

    /** The first and last day of a month (month 0-11), e.g. 2024, 1, "-" gives 2024-02-01 and 2024-02-29. */
    public static String[] getMonthRange(int year, int month, String separator) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String prefix = String.format(Locale.US, "%04d%s%02d%s", year, separator, month + 1, separator);
        return new String[]{prefix + "01", prefix + String.format(Locale.US, "%02d", last)};
    }
}
