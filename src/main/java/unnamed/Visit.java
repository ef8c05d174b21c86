/*
 * Holds one visit as text fields and turns its status and times into typed values. getState maps
 * the status string to the State enum, getStateDesc maps that state to a label from the
 * application's resources, and parse turns the time strings into dates. Being Serializable, a
 * visit can travel whole in an Intent extra or a Bundle.
 */
package unnamed;

import android.app.Application;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.com.syrorix.edu.R;

/**
 * A visitor's visit to a school, as the server lists it: who comes (name, phone, id card,
 * vehicle, photo), the teacher who invited or receives them, the time range ("yyyy-MM-dd HH:mm:ss")
 * and the audit state.
 */
public class Visit implements Serializable {
    public enum State {pending, approve, reject, visiting, visited}

    public enum Type {invite, appointment}

    public String id;
    public String status;
    public String type;
    public String schoolId;
    public String schoolName;
    public String visitorId;
    public String name;
    public String phoneNumber;
    public String idCode;
    public String vehicleNumber;
    public String photoId;
    public String photoUrl;
    public String remark;
    public String teacherName;
    public String teacherPhoneNumber;
    public String startTime;
    public String endTime;
    public String createTime;

    /** Null for a status the app does not know. */
    public State getState() {
        try {
            // valueOf needs the exact lowercase constant name, so "Pending" or an unknown word
            // gives null instead of throwing.
            return status == null ? null : State.valueOf(status);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getStateDesc() {
        State state = getState();
        Application app = AppManager.INSTANCE.getApplication();
        // The application is looked up before this check, so AppManager must already hold it even
        // when the status is unknown.
        if (state == null) return null;
        switch (state) {
            case pending:
                return app.getString(R.string.visit_state_pending);
            case approve:
                return app.getString(R.string.visit_state_approve);
            case reject:
                return app.getString(R.string.visit_state_reject);
            case visiting:
                return app.getString(R.string.visit_state_visiting);
            // Only visited reaches this default, since the other four states each have their own
            // case.
            default:
                return app.getString(R.string.visit_state_visited);
        }
    }

    public Date getStartDate() {
        return parse(startTime);
    }

    public Date getEndDate() {
        return parse(endTime);
    }

    public long getCreateDate() {
        Date date = parse(createTime);
        // A missing or unparsable createTime gives 0, the epoch, instead of null.
        return date == null ? 0 : date.getTime();
    }

    public static Date parse(String time) {
        if (time == null) return null;
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // The pattern needs seconds, so a time such as "10:00" fails to parse and yields null.
            // Times are read in the default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
