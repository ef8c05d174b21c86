package unnamed;

import java.util.List;

/**
 * Changes to a leave request: a new status with the approver's reply, or dates cancelled one by
 * one (an item with operation "d"); modifyBy is the user making the change.
 */
public class LeaveUpdateRequest {
    public String id;
    public String status;
    public String reply;
    public String modifyBy;
    public List<DateItem> dates;

    public static class DateItem {
        public String id;
        public String date;
        public Integer type;
        public String operation;

        public DateItem(String id, String date, Integer type, String operation) {
            this.id = id;
            this.date = date;
            this.type = type;
            this.operation = operation;
        }
    }
}
