/*
 * Formats a pair of dates as one line of text, shortening the end to its clock time when both fall
 * on the same calendar day of the default time zone. When one end is null, the other is printed
 * alone; when both are null, the result is an empty string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A time range as one line: "2026/12/17 08:00 - 10:00" within a day, else both ends in full.
 */
public class TimeRangeFormatter {
    public final Date start;
    public final Date end;

    public TimeRangeFormatter(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public String getTimeRange() {
        SimpleDateFormat full = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        if (start == null || end == null) {
            return start != null ? full.format(start) : end != null ? full.format(end) : "";
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        // Year and day of year are compared, not elapsed time. For example, 23:00 to 01:00 an hour
        // later crosses midnight and prints both ends in full, while 00:10 to 23:50 stays on one
        // day.
        boolean sameDay = startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) && startCalendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat endFormat = sameDay ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : full;
        return full.format(start) + " - " + endFormat.format(end);
    }
}
