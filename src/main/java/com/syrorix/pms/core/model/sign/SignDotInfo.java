/*
 * Holds one day's sign-in state for a user: the date, whether the in and out sign-ins happened,
 * whether the user arrived late or left early, and whether a shift was scheduled. Setters return
 * this for chaining.
 */
package com.syrorix.pms.core.model.sign;

import java.util.Date;

/**
 * 签到信息
 */
public class SignDotInfo {
    /**
     * 时间
     */
    public Date date;
    /**
     * 上班是否签到
     */
    public boolean actualIn;
    /**
     * 下班是否签到
     */
    public boolean actualOut;
    /**
     * 是否迟到
     */
    public Boolean arriveLater;
    /**
     * 是否早退
     */
    public Boolean leaveEarly;
    /**
     * 是否排班
     */
    public boolean shift;

    /**
     * arriveLater and leaveEarly are boxed, so null is a third state beside true and false.
     * Unboxing a null, as in if (info.getArriveLater()), throws a NullPointerException.
     */
    public Boolean getArriveLater() {
        return arriveLater;
    }

    public Date getDate() {
        return date;
    }

    public Boolean getLeaveEarly() {
        return leaveEarly;
    }

    /**
     * The primitive flags default to false, so an unset instance reads as not signed in and not on
     * shift.
     */
    public boolean isActualIn() {
        return actualIn;
    }

    public boolean isActualOut() {
        return actualOut;
    }

    public boolean isShift() {
        return shift;
    }

    public SignDotInfo setActualIn(boolean actualIn) {
        this.actualIn = actualIn;
        return this;
    }

    public SignDotInfo setActualOut(boolean actualOut) {
        this.actualOut = actualOut;
        return this;
    }

    public SignDotInfo setArriveLater(Boolean arriveLater) {
        this.arriveLater = arriveLater;
        return this;
    }

    public SignDotInfo setDate(Date date) {
        this.date = date;
        return this;
    }

    public SignDotInfo setLeaveEarly(Boolean leaveEarly) {
        this.leaveEarly = leaveEarly;
        return this;
    }

    public SignDotInfo setShift(boolean shift) {
        this.shift = shift;
        return this;
    }
}
