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
        Calendar a = Calendar.getInstance();
        a.setTime(start);
        Calendar b = Calendar.getInstance();
        b.setTime(end);
        boolean sameDay = a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat endFormat = sameDay ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : full;
        return full.format(start) + " - " + endFormat.format(end);
    }
}
