/*
 * A serializable timetable that holds weekly time plans, where each day holds a list of time
 * ranges. It also has a helper that maps a day index to its localized name.
 */
package unnamed;

import android.content.Context;

import cn.com.syrorix.edu.repository2.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Timetable implements Serializable {
    public String id;
    public String name;
    public String type;

    /**
     * 一周的时间安排
     */
    public ArrayList<WeekTime> weekTimes;

    public static class WeekTime implements Serializable {
        public String id;
        /**
         * The day position 0 to 6, Monday first, as decoded by getWeekText.
         */
        public int index;
        /**
         * The ranges within one day; each range has its own id and start and end times.
         */
        public ArrayList<TimeRange> dayTimes;
    }

    /**
     * 一天中的时间段
     */
    public static class TimeRange implements Serializable {
        public String id;

        public Date startTime;
        public Date endTime;
    }

    /**
     * Index 0 gives the Monday string and 6 gives Sunday; any other index returns an empty string
     * rather than throwing.
     */
    public static String getWeekText(Context context, int index) {
        String week = "";
        switch (index) {
            case 0:
                week = context.getString(R.string.week_monday);
                break;
            case 1:
                week = context.getString(R.string.week_tuesday);
                break;
            case 2:
                week = context.getString(R.string.week_wednesday);
                break;
            case 3:
                week = context.getString(R.string.week_thursday);
                break;
            case 4:
                week = context.getString(R.string.week_friday);
                break;
            case 5:
                week = context.getString(R.string.week_saturday);
                break;
            case 6:
                week = context.getString(R.string.week_sunday);
                break;
        }
        return week;
    }
}
