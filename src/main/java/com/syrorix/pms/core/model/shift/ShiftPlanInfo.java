/*
 * Holds a shift plan in display form: id, name and remark, an embedded ShiftTimeInfo, the users as
 * TreeInfoEx entries, the cycle window, a type, dates, integers in weeks and two flags. The three
 * collections start empty and String getters return "" for null, while time and the Date fields
 * may come back null; setters store arguments unchanged and return this.
 */
package com.syrorix.pms.core.model.shift;

import com.syrorix.pms.core.model.TreeInfoEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ShiftPlanInfo implements Serializable {
    public static final long serialVersionUID = -2774342434859685456L;

    public Date cycleEndTime;
    public Date cycleStartTime;
    /**
     * Starts false and only setEffectFlag changes it; nothing in this class derives it from the
     * cycle dates.
     */
    public boolean effectFlag = false;
    /**
     * Defaults to false here but to true in ShiftCycleInfo, so copying between the two must set it
     * explicitly rather than rely on defaults.
     */
    public boolean holiday = false;
    public String id;
    public String name;
    public String organizationId;
    public String remark;
    public ArrayList<Date> days = new ArrayList<>();
    /**
     * No default, so getTime returns null until a time is attached.
     */
    public ShiftTimeInfo time;
    public String type;
    /**
     * setUsers stores the caller's list itself, so it may become null, and later changes through
     * either reference are seen by both.
     */
    public ArrayList<TreeInfoEx> users = new ArrayList<>();
    public ArrayList<Integer> weeks = new ArrayList<>();

    public Date getCycleEndTime() {
        return cycleEndTime;
    }

    public Date getCycleStartTime() {
        return cycleStartTime;
    }

    public ArrayList<Date> getDays() {
        return days;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public ShiftTimeInfo getTime() {
        return time;
    }

    /**
     * An unset type reads back as "" here, which matches neither TYPE_DAY nor TYPE_WEEK in
     * ShiftCycleInfo.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public ArrayList<TreeInfoEx> getUsers() {
        return users;
    }

    public ArrayList<Integer> getWeeks() {
        return weeks;
    }

    public boolean isEffectFlag() {
        return effectFlag;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public ShiftPlanInfo setCycleEndTime(Date cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
        return this;
    }

    public ShiftPlanInfo setCycleStartTime(Date cycleStartTime) {
        this.cycleStartTime = cycleStartTime;
        return this;
    }

    public ShiftPlanInfo setDays(ArrayList<Date> days) {
        this.days = days;
        return this;
    }

    public ShiftPlanInfo setEffectFlag(boolean effectFlag) {
        this.effectFlag = effectFlag;
        return this;
    }

    public ShiftPlanInfo setHoliday(boolean holiday) {
        this.holiday = holiday;
        return this;
    }

    public ShiftPlanInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ShiftPlanInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ShiftPlanInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public ShiftPlanInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ShiftPlanInfo setTime(ShiftTimeInfo time) {
        this.time = time;
        return this;
    }

    public ShiftPlanInfo setType(String type) {
        this.type = type;
        return this;
    }

    public ShiftPlanInfo setUsers(ArrayList<TreeInfoEx> users) {
        this.users = users;
        return this;
    }

    public ShiftPlanInfo setWeeks(ArrayList<Integer> weeks) {
        this.weeks = weeks;
        return this;
    }
}
