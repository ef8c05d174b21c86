/*
 * Describes a recurring cycle between startTime and endTime, with a type of TYPE_DAY or TYPE_WEEK,
 * a list of dates in days, a set of integers in weeks and a holiday flag. A fresh instance is a
 * weekly cycle that includes holidays, with both collections empty.
 */
package com.syrorix.pms.core.model.shift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class ShiftCycleInfo implements Serializable {
    /**
     * 按天
     */
    public static final String TYPE_DAY = "day";
    /**
     * 按周
     */
    public static final String TYPE_WEEK = "week";

    public static final long serialVersionUID = 9221033179721564459L;

    public ArrayList<Date> days = new ArrayList<>();
    public Date endTime;
    /**
     * 包含假日值班
     */
    public boolean holiday = true;
    public Date startTime;
    /**
     * 周期类型，day或week
     */
    public String type = TYPE_WEEK;
    /**
     * A HashSet, so repeated numbers collapse to one entry and iteration order is not fixed.
     */
    public HashSet<Integer> weeks = new HashSet<>();

    public ArrayList<Date> getDays() {
        return days;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public HashSet<Integer> getWeeks() {
        return weeks;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public ShiftCycleInfo setDays(ArrayList<Date> days) {
        this.days = days;
        return this;
    }

    public ShiftCycleInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public ShiftCycleInfo setHoliday(boolean holiday) {
        this.holiday = holiday;
        return this;
    }

    public ShiftCycleInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Any string is accepted; nothing here checks it against TYPE_DAY or TYPE_WEEK, and getType
     * returns null if null is set.
     */
    public ShiftCycleInfo setType(String type) {
        this.type = type;
        return this;
    }

    public ShiftCycleInfo setWeeks(HashSet<Integer> weeks) {
        this.weeks = weeks;
        return this;
    }
}
