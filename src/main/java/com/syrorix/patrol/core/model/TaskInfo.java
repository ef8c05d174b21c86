/*
 * Serializable record of one patrol task. It holds a start and end date as strings, start and end
 * times and a single date as Date objects, the users and points assigned, a list of integer days,
 * a holiday flag, the line it belongs to, and creation and modification audit fields. Every field
 * is public, so the getters and setters are only one way in. Every String getter except
 * getDispatchType turns null into an empty string. getDispatchType and all Date and list getters
 * return the stored value as is, and each setter returns this so calls can be chained.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TaskInfo implements Serializable {
    public String endDate;
    public String startDate;
    /**
     * Starts false, so a task built without setHoliday reports isHoliday() as false.
     */
    public boolean holiday = false;
    public String allocateType;
    /**
     * The three lists start empty rather than null, so callers can add to them straight away. They
     * stay non-null unless a setter is given null.
     */
    public ArrayList<TreeInfo> users = new ArrayList<>();
    public ArrayList<PointInfo> points = new ArrayList<>();
    public ArrayList<Integer> days = new ArrayList<>();
    public String remark;
    public String dispatchType;

    public Date startTime;
    public Date endTime;

    public Date date;

    public String lineId;
    public String lineName;

    public String createBy;
    public Date createTime;
    public String organizationId;
    public Date modifyTime;
    public String modifyBy;
    public String id;
    /**
     * Plain string constants holding "group" and "single"; nothing in this class reads or sets
     * them.
     */
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_SINGLE = "single";
    /**
     * A fixed serialization id lets previously written streams still deserialize after compatible
     * field changes. Changing it makes them fail with InvalidClassException.
     */
    public static final long serialVersionUID = -4968759377927549148L;

    /**
     * Returns an empty string for a null id, so callers can call equals or length on the result
     * without a null check.
     */
    public String getId() {
        return id == null ? "" : id;
    }


    public String getLineId() {
        return lineId == null ? "" : lineId;
    }

    public String getLineName() {
        return lineName == null ? "" : lineName;
    }


    /**
     * Unlike the other String getters this passes null through, so a caller comparing it must put
     * the constant first or check for null.
     */
    public String getDispatchType() {
        return dispatchType;
    }


    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }


    public Date getCreateTime() {
        return createTime;
    }


    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }


    public Date getModifyTime() {
        return modifyTime;
    }


    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }


    public Date getDate() {
        return date;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate == null ? "" : endDate;
    }

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    /**
     * Hands out the stored list itself, not a copy, so adding to the result changes this task's
     * days.
     */
    public ArrayList<Integer> getDays() {
        return days;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public ArrayList<PointInfo> getPoints() {
        return points;
    }

    public String getAllocateType() {
        return allocateType == null ? "" : allocateType;
    }

    public ArrayList<TreeInfo> getUsers() {
        return users;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }


    /**
     * Each setter stores its argument and returns this. For example, new
     * TaskInfo().setId("t1").setLineId("l1") leaves both fields set on the same object.
     */
    public TaskInfo setId(String id) {
        this.id = id;
        return this;
    }


    public TaskInfo setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public TaskInfo setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Replaces the list reference. Passing null makes getDays return null afterwards, since that
     * getter does not substitute an empty list.
     */
    public TaskInfo setDays(ArrayList<Integer> days) {
        this.days = days;
        return this;
    }

    public TaskInfo setHoliday(boolean holiday) {
        this.holiday = holiday;
        return this;
    }

    public TaskInfo setAllocateType(String allocateType) {
        this.allocateType = allocateType;
        return this;
    }

    public TaskInfo setUsers(ArrayList<TreeInfo> users) {
        this.users = users;
        return this;
    }

    public TaskInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public TaskInfo setPoints(ArrayList<PointInfo> points) {
        this.points = points;
        return this;
    }

    public TaskInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public TaskInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }


    public TaskInfo setDate(Date date) {
        this.date = date;
        return this;
    }

    public TaskInfo setLineId(String lineId) {
        this.lineId = lineId;
        return this;
    }

    public TaskInfo setLineName(String lineName) {
        this.lineName = lineName;
        return this;
    }

    public TaskInfo setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
        return this;
    }


    public TaskInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }


    public TaskInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public TaskInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }


    public TaskInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public TaskInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

}
