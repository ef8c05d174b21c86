/*
 * Converts between date strings and epoch milliseconds, and shortens a timestamp for display by
 * comparing it with today's date. parse and formatTimeForLocale share nothing and work on their
 * own. Both use the device's default time zone, so "today" and parsed values depend on the local
 * zone.
 */
package com.syrorix.im.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

public class LTTimeUtil {
    public static final String TAG = "LTTimeUtil";
    public static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * If the text does not match the pattern, the stack trace is printed and 0 is returned. A
     * failed parse therefore looks the same as the epoch instant, and callers must treat 0 as a
     * possible failure.
     */
    public static long parse(String time, String formater) {
        SimpleDateFormat sf = new SimpleDateFormat(formater);
        long millis = 0;
        try {
            Date date = sf.parse(time);
            if (date != null)
                millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 按当前日期格式化时间：当天只显示时分，当年显示月日时分，否则显示年月日时分
     *
     * @param ms long型变量时间（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatTimeForLocale(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        StringBuilder sb = new StringBuilder();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        sb.append(year);
        sb.append("-");
        sb.append(month);
        sb.append("-");
        sb.append(day);
        sb.append(" ");
        sb.append(hour);
        sb.append(":");
        sb.append(minute);
        sb.append(":");
        sb.append(second);
        // The logged fields are not padded, so month 3 and minute 7 appear as 3 and 7.
        LTLogUtil.i(TAG, "formatTimeForLocale: " + sb.toString());

        Calendar sysCalendar = Calendar.getInstance();
        int sysYear = sysCalendar.get(Calendar.YEAR);
        int sysMonth = sysCalendar.get(Calendar.MONTH) + 1;
        int sysDay = sysCalendar.get(Calendar.DAY_OF_MONTH);
        int sysHour = sysCalendar.get(Calendar.HOUR_OF_DAY);
        int sysMinute = sysCalendar.get(Calendar.MINUTE);
        int sysSecond = sysCalendar.get(Calendar.SECOND);
        sb.delete(0, sb.length());
        sb.append(sysYear).append("-").append(sysMonth).append("-").append(sysDay)
                .append(" ").append(sysHour).append(":").append(sysMinute)
                .append(":").append(sysSecond);

        // Picks a pattern by comparing the timestamp with today. Same year, month and day gives
        // "HH:mm", such as "09:30". Same year but another day keeps the month and day with the
        // time. Any other year adds the year as well. The raw zero-based MONTH values are compared
        // directly, which gives the same result as comparing the one-based month numbers.
        if (calendar.get(Calendar.YEAR) == sysCalendar.get(Calendar.YEAR)) {
            if (calendar.get(Calendar.MONTH) == sysCalendar.get(Calendar.MONTH) &&
                    calendar.get(Calendar.DAY_OF_MONTH) == sysCalendar.get(Calendar.DAY_OF_MONTH)) {
                return DateFormatUtils.format(calendar, "HH:mm");
            } else {
                return DateFormatUtils.format(calendar, "MM月dd日 HH:mm");
            }
        } else {
            return DateFormatUtils.format(calendar, "yyyy年MM月dd日 HH:mm");
        }
    }
}
