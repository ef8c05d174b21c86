/*
 * Serializable repeat rule for a schedule. type is one of the two constants, TYPE_WEEK by default;
 * days holds integer entries, day holds a single date, holiday is a flag, and startDate and
 * endDate bound the rule as strings. Only startDate and endDate getters map null to an empty
 * string.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CycleInfo implements Serializable {

    public static final String TYPE_WEEK = "week";
    public static final String TYPE_DAY = "day";

    public static final long serialVersionUID = -2548299028315285651L;

    public String type = TYPE_WEEK;

    /**
     * Set to the moment the object is constructed; a deserialized instance keeps the stored value.
     */
    public Date day = new Date();

    public boolean holiday = false;

    /**
     * Starts empty; setDays replaces the list reference instead of copying the entries.
     */
    public ArrayList<Integer> days = new ArrayList<>();

    public String startDate;

    public String endDate;

    public Date getDay() {
        return day;
    }

    public ArrayList<Integer> getDays() {
        return days;
    }

    public String getEndDate() {
        return endDate==null?"":endDate;
    }

    public String getStartDate() {
        return startDate==null?"":startDate;
    }

    /**
     * Returns the field as stored with no null fallback, so setType(null) makes this return null.
     */
    public String getType() {
        return type;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public CycleInfo setDay(Date day) {
        this.day = day;
        return this;
    }

    public CycleInfo setDays(ArrayList<Integer> days) {
        this.days = days;
        return this;
    }

    public CycleInfo setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public CycleInfo setHoliday(boolean holiday) {
        this.holiday = holiday;
        return this;
    }

    public CycleInfo setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public CycleInfo setType(String type) {
        this.type = type;
        return this;
    }
}
