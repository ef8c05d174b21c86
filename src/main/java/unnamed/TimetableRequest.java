package unnamed;

import java.util.ArrayList;
import java.util.Date;

/**
 * A face-gate time group as sent to the server when it is added, updated or deleted: only the
 * week days and day ranges that changed, each marked with its action ("a" add, "d" delete).
 */
public class TimetableRequest {
    public String id;
    public String name;
    public String type;
    public String schoolId;
    public String createBy;
    public String modifyBy;
    public ArrayList<RequestWeekTime> weekTimes;

    public static class RequestWeekTime {
        public String id;
        public int index;
        public String action;
        public ArrayList<RequestDayTime> dayTimes;
    }

    public static class RequestDayTime {
        /** The range on screen this change was made from; not sent. */
        public transient Timetable.TimeRange dayTime;
        public String id;
        public String action;
        public Date startTime;
        public Date endTime;
    }
}
