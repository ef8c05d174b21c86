/*
 * Carries a shift plan as plain fields: name, remark, organization, a shift time referenced by
 * timeId, the user ids, a cycle window, a type, dates, integers in weeks and a holiday flag.
 * Unlike the other shift models, no field has an initializer and no getter maps null to "", so
 * every reference getter can return null and holiday starts false.
 */
package com.syrorix.pms.core.model.shift;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShiftPlanDTO implements Serializable {
    public static final long serialVersionUID = 1310733463216350744L;

    public Date cycleEndTime;
    public Date cycleStartTime;
    /**
     * days, userIds and weeks start as null, so check before iterating or adding to them.
     */
    public List<Date> days;
    /**
     * 是否包含假日值班
     */
    public boolean holiday;
    public String id;
    public String name;
    public String organizationId;
    public String remark;
    /**
     * Refers to the shift time by id only, where ShiftPlanInfo embeds the whole ShiftTimeInfo.
     */
    public String timeId;
    public String type;
    public List<String> userIds;
    /**
     * A List, so duplicates and insertion order are kept, unlike the HashSet used for weeks in
     * ShiftCycleInfo.
     */
    public List<Integer> weeks;

    public Date getCycleEndTime() {
        return cycleEndTime;
    }

    public Date getCycleStartTime() {
        return cycleStartTime;
    }

    public List<Date> getDays() {
        return days;
    }

    /**
     * Returns the raw field, so an unset id reads as null here but as "" through
     * ShiftPlanInfo.getId.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTimeId() {
        return timeId;
    }

    public String getType() {
        return type;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public List<Integer> getWeeks() {
        return weeks;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public ShiftPlanDTO setCycleEndTime(Date cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
        return this;
    }

    public ShiftPlanDTO setCycleStartTime(Date cycleStartTime) {
        this.cycleStartTime = cycleStartTime;
        return this;
    }

    public ShiftPlanDTO setDays(List<Date> days) {
        this.days = days;
        return this;
    }

    public ShiftPlanDTO setHoliday(boolean holiday) {
        this.holiday = holiday;
        return this;
    }

    public ShiftPlanDTO setId(String id) {
        this.id = id;
        return this;
    }

    public ShiftPlanDTO setName(String name) {
        this.name = name;
        return this;
    }

    public ShiftPlanDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public ShiftPlanDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ShiftPlanDTO setTimeId(String timeId) {
        this.timeId = timeId;
        return this;
    }

    public ShiftPlanDTO setType(String type) {
        this.type = type;
        return this;
    }

    public ShiftPlanDTO setUserIds(List<String> userIds) {
        this.userIds = userIds;
        return this;
    }

    public ShiftPlanDTO setWeeks(List<Integer> weeks) {
        this.weeks = weeks;
        return this;
    }
}
