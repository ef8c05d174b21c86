/*
 * Turns timestamps and calendar dates into display strings. Relative labels rest on isSameDay,
 * which compares calendar days: getApproximateTime and getNearDay test the timestamp against now
 * shifted by whole days, and getMessageTime and getNearTime build on getNearDay. Day labels are
 * read from the resources of the application set through initApp, so that call must come first.
 * getDateRange and getDateRangeOneMonth return a start and an end date string joined by a given
 * separator.
 */
package com.syrorix.commontools.util;

import android.app.Application;
import android.text.format.Time;

import com.syrorix.commontools.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {

    public static Application application;

    public static SimpleDateFormat FORMAT_TIME = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static SimpleDateFormat FORMAT_ALL = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    /**
     * Scratch object for isSameDay, which overwrites it on every call; nothing in it is meant to
     * last between calls.
     */
    public static Time TIME = new Time();

    public static String FORMAT_DATE_STR = "%04d/%02d/%02d";

    public static void initApp(Application app) {
        application = app;
    }

    /**
     * Only past offsets are checked, so a timestamp from tomorrow onward falls through to the bare
     * date, while one from today shows just the clock time.
     */
    public static String getApproximateTime(long now, long time) {
        // 今天
        if (isSameDay(now, time)) {
            return FORMAT_TIME.format(time);
        }
        // 昨天
        if (isSameDay(now - 24 * 60 * 60 * 1000L, time)) {
            return application.getString(R.string.date_yesterday);
        }
        // 前天
        if (isSameDay(now - 2 * 24 * 60 * 60 * 1000L, time)) {
            return application.getString(R.string.date_the_day_before_yesterday);
        }
        // 其他日期
        return FORMAT_DATE.format(time);
    }

    /**
     * 计算offsetDay天后的日期跨度
     */
    public static String[] getDateRange(int year1, int month1, int day1, int date2Offset, String split) {
        // A positive year1 replaces only the calendar's date and keeps the current time of day;
        // zero or less keeps today and reads its fields back into year1, month1 and day1.
        GregorianCalendar calendar = new GregorianCalendar();
        if (year1 > 0) {
            calendar.set(year1, month1, day1);
        } else {
            year1 = calendar.get(Calendar.YEAR);
            month1 = calendar.get(Calendar.MONTH);
            day1 = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Months are zero-based, so month1 = 11, day1 = 30 and an offset of 5 roll over to month
        // 0, day 4 of the next year, printed as 01 and 04.
        calendar.add(Calendar.DAY_OF_YEAR, date2Offset);
        String[] ret = new String[2];
        ret[0] = String.format(Locale.getDefault(), "%04d%s%02d%s%02d", year1, split, month1 + 1, split, day1);
        year1 = calendar.get(Calendar.YEAR);
        month1 = calendar.get(Calendar.MONTH);
        day1 = calendar.get(Calendar.DAY_OF_MONTH);
        ret[1] = String.format(Locale.getDefault(), "%04d%s%02d%s%02d", year1, split, month1 + 1, split, day1);
        return ret;
    }

    /**
     * 计算offsetDay天后的日期跨度
     */
    public static String[] getDateRangeFromNow(int offsetDay, String split) {
        return getDateRange(-1, -1, -1, offsetDay, split);
    }

    /**
     * 计算1个月跨度
     */
    public static String[] getDateRangeOneMonth(int year1, int month1, String split) {
        GregorianCalendar calendar = new GregorianCalendar();
        int day1 = 1;
        int day2 = 1;
        if (year1 > 0) {
            calendar.set(year1, month1, day1);
        } else {
            year1 = calendar.get(Calendar.YEAR);
            month1 = calendar.get(Calendar.MONTH);
        }
        calendar.add(Calendar.MONTH, 1);
        String[] ret = new String[2];
        ret[0] = String.format(Locale.getDefault(), "%04d%s%02d%s%02d", year1, split, month1 + 1, split, day1);
        year1 = calendar.get(Calendar.YEAR);
        month1 = calendar.get(Calendar.MONTH);
        // Both ends use day 01, so the span runs from the first of one month to the first of the
        // next; only year and month are read, so a clamped day such as 31 does not change the
        // result.
        ret[1] = String.format(Locale.getDefault(), "%04d%s%02d%s%02d", year1, split, month1 + 1, split, day2);
        return ret;
    }

    /**
     * 消息页面时间
     */
    public static String getMessageTime(long now, long time) {
        // 今天
        if (isSameDay(now, time)) {
            return FORMAT_TIME.format(time);
        }
        // 近的日期
        String nearDay = getNearDay(now, time);
        if (nearDay == null) {
            return getTime(time);
        }
        return String.format("%s %s", nearDay, FORMAT_TIME.format(time));
    }

    /**
     * Shifts now by whole 24-hour steps, up to two days either way, and returns null outside that
     * window, which callers answer with the full date and time.
     */
    public static String getNearDay(long now, long time) {
        // 今天
        if (isSameDay(now, time)) {
            return application.getString(R.string.date_today);
        }
        // 昨天
        if (isSameDay(now - 24 * 60 * 60 * 1000L, time)) {
            return application.getString(R.string.date_yesterday);
        }
        // 前天
        if (isSameDay(now - 2 * 24 * 60 * 60 * 1000L, time)) {
            return application.getString(R.string.date_the_day_before_yesterday);
        }
        // 明天
        if (isSameDay(now + 24 * 60 * 60 * 1000L, time)) {
            return application.getString(R.string.date_tomorrow);
        }
        // 后天
        if (isSameDay(now + 2 * 24 * 60 * 60 * 1000L, time)) {
            return application.getString(R.string.date_the_day_after_tomorrow);
        }
        return null;
    }

    /**
     * Unlike getMessageTime, a same-day timestamp also gets the today label before the clock time.
     */
    public static String getNearTime(long now, long time) {
        String nearDay = getNearDay(now, time);
        if (nearDay == null) {
            return getTime(time);
        }
        return String.format("%s %s", nearDay, FORMAT_TIME.format(time));
    }

    /**
     * 完整的日期加时间
     */
    public static String getTime(long now) {
        return FORMAT_ALL.format(now);
    }

    /**
     * 判断是否为同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Compares local year, month and day, not elapsed time: 23:59 and 00:01 of the next day
        // are two minutes apart yet count as different days.
        TIME.set(time1);
        int y = TIME.year;
        int m = TIME.month;
        int d = TIME.monthDay;
        TIME.set(time2);
        return y == TIME.year && m == TIME.month && d == TIME.monthDay;
    }
}
