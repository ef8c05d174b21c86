/*
 * Holds one detail entry of a statistic: the day it belongs to, a start and end date, a count and
 * a float duration. Setters return this for chaining.
 */
package com.syrorix.pms.core.model.sign.statistics;

import java.io.Serializable;
import java.util.Date;

public class StatisticsDetailInfo implements Serializable {


    public static final long serialVersionUID = -4129569522234685178L;
    /**
     * 日期
     */
    public Date day;
    /**
     * 开始时间
     */
    public Date startDate;
    /**
     * 结束时间
     */
    public Date endDate;
    /**
     *  次数
     */
    public long   count;
    /**
     * 时长
     */
    public float   time;

    /**
     * count starts at 0 and time at 0.0. No getter maps null, so the three Date getters return
     * null when unset, and otherwise the stored Date object itself, which callers can change.
     */
    public long getCount() {
        return count;
    }
    public Date getDay() {
        return day;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public float getTime() {
        return time;
    }

    public StatisticsDetailInfo setCount(long count) {
        this.count = count;
        return this;
    }

    public StatisticsDetailInfo setDay(Date day) {
        this.day = day;
        return this;
    }

    public StatisticsDetailInfo setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public StatisticsDetailInfo setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public StatisticsDetailInfo setTime(float time) {
        this.time = time;
        return this;
    }
}
