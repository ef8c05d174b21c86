/*
 * Carries the settings of a patrol schedule: allocation and dispatch type strings, a date, a list
 * of day numbers, start and end times, a line id, point ids, user ids, a remark, and school and
 * author ids. No field has a starting value, so every list and Date is null until it is set. Most
 * String getters turn null into an empty string, and every setter returns this for chaining.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ScheduleDTO implements Serializable {

    public static final long serialVersionUID = -2807960758888775709L;

    public String allocateType;
    public String createBy;
    public Date date;
    /**
     * Null until setDays is called; getDays returns this same list, so edits made through it
     * change the DTO.
     */
    public List<Integer> days;
    public String dispatchType;
    public Date endTime;
    public String id;
    public String lineId;
    public String modifyBy;
    /**
     * Point ids held as strings; null until set, and getPointIds returns this list itself rather
     * than a copy.
     */
    public List<String> pointIds;
    public String remark;
    public String schoolId;
    public Date startTime;
    public List<String> userIds;

    public String getAllocateType() {
        return allocateType == null ? "" : allocateType;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getDate() {
        return date;
    }

    public List<Integer> getDays() {
        return days;
    }

    public String getDispatchType() {
        return dispatchType == null ? "" : dispatchType;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLineId() {
        return lineId == null ? "" : lineId;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public List<String> getPointIds() {
        return pointIds;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    /**
     * Returns the raw field, so unlike the other String getters here it yields null when no school
     * id was set; check for null before using the result.
     */
    public String getSchoolId() {
        return schoolId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public ScheduleDTO setAllocateType(String allocateType) {
        this.allocateType = allocateType;
        return this;
    }

    public ScheduleDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ScheduleDTO setDate(Date date) {
        this.date = date;
        return this;
    }

    public ScheduleDTO setDays(List<Integer> days) {
        this.days = days;
        return this;
    }

    public ScheduleDTO setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
        return this;
    }

    public ScheduleDTO setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public ScheduleDTO setId(String id) {
        this.id = id;
        return this;
    }

    public ScheduleDTO setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    public ScheduleDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public ScheduleDTO setPointIds(List<String> pointIds) {
        this.pointIds = pointIds;
        return this;
    }

    public ScheduleDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ScheduleDTO setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public ScheduleDTO setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public ScheduleDTO setUserIds(List<String> userIds) {
        this.userIds = userIds;
        return this;
    }
}
