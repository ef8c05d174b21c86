/*
 * Row model for a gate time entry: it builds a title from a day label and the group name, and
 * formats a time range as start~end.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import cn.com.syrorix.edu.R;
import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.TimeFormatter;
import unnamed.Timetable;

public class GateTimeItemViewModel extends ViewModelObservable {
    public String groupName;
    public boolean checked;
    public Timetable.WeekTime weekTime;

    protected GateTimeItemViewModel() {
        super(null);
    }

    public static String formatTimeRange(Timetable.TimeRange r) {
        // A null range gives null.
        if (r == null) {
            return null;
        }
        return TimeFormatter.TIME_FORMAT.format(r.startTime) + "~"
                + TimeFormatter.TIME_FORMAT.format(r.endTime);
    }



    public String getTitle() {
        // A null weekTime uses the every-day string; otherwise index+1 is used, so index 0 shows
        // the week string, 1, a space and the name.
        if (weekTime == null) {
            return getApplication().getString(R.string.every_day) + " " + groupName;
        } else {
            return getApplication().getString(R.string.week) + (weekTime.index + 1) + " " + groupName;
        }
    }

}
