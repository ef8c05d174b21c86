/*
 * LeaveInfoDTO carries only a leave request's ID and its real start and end times, with setters
 * that can be chained. getId never returns null.
 */
package com.syrorix.pms.core.model.leave;

import java.io.Serializable;
import java.util.Date;

public class LeaveInfoDTO implements Serializable {

    public static final long serialVersionUID = -1090601595583154799L;

    public String id;

    public Date realStartTime;
    public Date realEndTime;


    public String getId() {
        // A null id is returned as "", so callers can compare or concatenate without a null check.
        // The stored field stays null.
        return id == null ? "" : id;
    }

    public Date getRealEndTime() {
        return realEndTime;
    }

    public Date getRealStartTime() {
        return realStartTime;
    }

    public LeaveInfoDTO setId(String id) {
        this.id = id;
        return this;
    }

    public LeaveInfoDTO setRealEndTime(Date realEndTime) {
        this.realEndTime = realEndTime;
        return this;
    }

    public LeaveInfoDTO setRealStartTime(Date realStartTime) {
        this.realStartTime = realStartTime;
        return this;
    }
}
