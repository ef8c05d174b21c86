/*
 * Serializable leave-request record whose dates list drives the day count and whose status code
 * maps to localized text. getDays collects each LeaveDate type, converts it with
 * LeaveDate.convert, and counts full and half days in tenths before formatting. getStatus resolves
 * status through LeaveStatus.valueOf and reads strings from the Application held by AppManager.
 * LeaveDate adds parsing and formatting helpers that use the yyyy/MM/dd pattern.
 */
package unnamed;

import android.app.Application;

import cn.com.syrorix.edu.repository2.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class LeaveRequest implements Serializable {
    public String id;
    public String studentId;
    public String status;
    public String typeId;
    public String typeName;
    public String createByName;
    public String approverId;
    public String approverName;
    public String reply;
    public String reason;
    public String studentName;
    public String className;
    public String headerTeacherName;
    public String studentPhotoUrl;
    public ArrayList<LeaveDate> dates;
    public ArrayList<LeavePhoto> photos;
    public String classId;
    public String classGrade;
    public Date createTime;
    public Date startTime;
    public Date endTime;

    /**
     * Returns "0" when dates is null; otherwise the entries go to the static getDays with
     * isBackend false, so each type is remapped first.
     */
    public String getDays() {
        String days = "0";
        if (this.dates != null) {
            ArrayList<Integer> list = new ArrayList(this.dates.size());

            LeaveDate date;
            // The update clause runs after the body, so date is already the current element when its
            // type is added.
            for(Iterator<LeaveDate> iterator = this.dates.iterator(); iterator.hasNext(); list.add(date.type)) {
                date = iterator.next();
            }

            days = getDays(list, false);
        }

        return days;
    }

    public LeaveStatus getLeaveStatus() {
        // status must name one of the five constants: null throws NullPointerException and any
        // other text throws IllegalArgumentException.
        return LeaveStatus.valueOf(this.status);
    }

    /**
     * Sorts the dates field in place in ascending time order and returns the same list; every
     * entry's date must be non-null for the comparator.
     */
    public ArrayList<LeaveDate> getSortDates() {
        if (this.dates != null) {
            Collections.sort(this.dates, (currentDate, nextDate) -> {
                return Long.compare(currentDate.date.getTime(), nextDate.date.getTime());
            });
        }

        return this.dates;
    }

    public String getStatus() {
        Application app = AppManager.INSTANCE.getApplication();
        String statusText = app.getString(R.string.status_unknown);
        LeaveStatus leaveStatus = this.getLeaveStatus();
        switch(leaveStatus) {
            case P:
                statusText = app.getString(R.string.status_pending);
                break;
            case Y:
                statusText = app.getString(R.string.status_passed);
                break;
            case N:
                statusText = app.getString(R.string.status_not_pass);
                break;
            case C:
                statusText = app.getString(R.string.status_canceled);
                break;
            case D:
                statusText = app.getString(R.string.status_gone);
        }

        return statusText;
    }

    /**
     * Types that convert to null are skipped. With isBackend false, types 2, 0 and 1 convert to 0,
     * 1 and 2, giving 10+5+5=20 and "2"; types 2 and 0 give 15 and "1.5", whose decimal separator
     * follows the default locale.
     */
    public static String getDays(Collection<Integer> types, boolean isBackend) {
        int count = 0;
        if (types != null) {
            // a full day counts 10, a half day 5
            for(Iterator<Integer> iterator = types.iterator(); iterator.hasNext(); ) {
                Integer type = iterator.next();
                Integer ht = !isBackend ? LeaveDate.convert(type, false) : type;
                if (ht != null) {
                    count += ht == 0 ? 10 : 5;
                }
            }
        }

        if (count == 0) {
            return "0";
        } else {
            return count % 10 == 0 ? String.valueOf(count / 10) : String.format(Locale.getDefault(), "%.1f", (float)count / 10.0F);
        }
    }

    public static enum LeaveStatus {
        P,
        Y,
        N,
        C,
        D;

        private LeaveStatus() {
        }
    }

    public static class LeaveDate implements Serializable {
        public static final String I_DATE_FORMAT_PATTERN = "yyyy/MM/dd";
        public String id;
        public Date date;
        public Integer type;
        public boolean refundable;

        public LeaveDate() {
        }

        /**
         * Prints the stack trace and returns null when the string cannot be parsed.
         */
        public static Date getDate(SimpleDateFormat simpleDateFormat, String dateString) {
            Date date = null;

            try {
                date = simpleDateFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date;
        }

        /**
         * Builds a new formatter on each call, so callers never share one; SimpleDateFormat is not
         * thread-safe.
         */
        public static SimpleDateFormat getDateFormat() {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }

        /**
         * The two directions are inverses: true maps 0 to 2, 1 to 0 and 2 to 1, while false maps 0
         * to 1, 1 to 2 and 2 to 0. Null or any other value gives null.
         */
        public static Integer convert(Integer value, boolean isBackend2Table) {
            if (value != null) {
                if (isBackend2Table) {
                    if (value == 0) {
                        return 2;
                    } else if (value == 1) {
                        return 0;
                    } else if (value == 2) {
                        return 1;
                    }
                } else if (value == 0) {
                    return 1;
                } else if (value == 1) {
                    return 2;
                } else if (value == 2) {
                    return 0;
                }
            }

            return null;
        }

        public String getDateString(SimpleDateFormat simpleDateFormat) {
            // Returns null when date is unset.
            return this.date != null ? simpleDateFormat.format(this.date) : null;
        }
    }
}
