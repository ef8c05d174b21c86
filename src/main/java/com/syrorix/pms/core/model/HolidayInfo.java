/*
 * Serializable holiday entry with a date, a name, a type and a week number, filled in through
 * chained setters; the name and type getters return an empty string in place of null.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;
import java.util.Date;

/**
 * @remark 节假日
 */
public class HolidayInfo implements Serializable {

    public static final long serialVersionUID = 2688302245968959986L;

    public Date date;
    public String name;
    public String type;
    public Integer week;

    /**
     * Date and week have no empty default like the string getters. Both return null until they are
     * set, so unboxing getWeek into an int while it is unset throws NullPointerException.
     */
    public Date getDate() {
        return date;
    }

    public String getName() {
        if (null == name) {
            return "";
        }
        return name;
    }

    public String getType() {
        if (null == type) {
            return "";
        }
        return type;
    }

    public Integer getWeek() {
        return week;
    }

    public HolidayInfo setDate(Date date) {
        this.date = date;
        return this;
    }

    public HolidayInfo setName(String name) {
        this.name = name;
        return this;
    }

    public HolidayInfo setType(String type) {
        this.type = type;
        return this;
    }

    public HolidayInfo setWeek(Integer week) {
        this.week = week;
        return this;
    }
}
