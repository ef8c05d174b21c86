/*
 * Holds a patrol task with the same schedule fields as ScheduleDTO: allocation and dispatch types,
 * a date, days, start and end times and a line id. It also carries line and point names, full
 * PointInfo objects for the points, TreeInfo entries for the users, and audit fields. Every String
 * getter except getDispatchType maps null to an empty string, while Date and list getters return
 * the fields as stored. Setters return this for chaining.
 */
package com.syrorix.pms.core.model.patrol;

import com.syrorix.pms.core.model.TreeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TaskInfo implements Serializable {

    public static final long serialVersionUID = -4968759377927549148L;

    /**
     * Named string constants; compare in the form TYPE_SINGLE.equals(value), so a null value
     * yields false instead of throwing a NullPointerException.
     */
    public static final String TYPE_SINGLE = "single";
    public static final String TYPE_GROUP = "group";

    public String allocateType;
    public String createBy;
    public Date createTime;
    public Date date;
    /**
     * Null until set; unlike ScheduleDTO, which accepts any List, this field and its setter
     * require an ArrayList.
     */
    public ArrayList<Integer> days;
    public String dispatchType;
    public Date endTime;
    public String id;
    public String lineId;
    public String lineName;
    public String modifyBy;
    public Date modifyTime;
    /**
     * A single point id and name kept alongside the points list; they are set separately, and
     * nothing here keeps them in step.
     */
    public String pointId;
    public String pointName;
    /**
     * Full PointInfo objects, each carrying its own targets; null until setPoints is called.
     */
    public ArrayList<PointInfo> points;
    public String remark;
    public String schoolId;
    public Date startTime;
    /**
     * TreeInfo entries rather than plain ids; getUsers returns this list itself, so edits made
     * through it change the task.
     */
    public ArrayList<TreeInfo> users;

    public String getAllocateType() {
        return allocateType == null ? "" : allocateType;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getDate() {
        return date;
    }

    public ArrayList<Integer> getDays() {
        return days;
    }

    public String getDispatchType() {
        // Returns the raw field, so unlike getAllocateType the result can be null; check for null
        // before calling String methods on it.
        return dispatchType;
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

    public String getLineName() {
        return lineName == null ? "" : lineName;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public ArrayList<PointInfo> getPoints() {
        return points;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public ArrayList<TreeInfo> getUsers() {
        return users;
    }

    public TaskInfo setAllocateType(String allocateType) {
        this.allocateType = allocateType;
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

    public TaskInfo setDate(Date date) {
        this.date = date;
        return this;
    }

    public TaskInfo setDays(ArrayList<Integer> days) {
        this.days = days;
        return this;
    }

    public TaskInfo setDispatchType(String dispatchType) {
        this.dispatchType = dispatchType;
        return this;
    }

    public TaskInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public TaskInfo setId(String id) {
        this.id = id;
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

    public TaskInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public TaskInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public TaskInfo setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public TaskInfo setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public TaskInfo setPoints(ArrayList<PointInfo> points) {
        this.points = points;
        return this;
    }

    public TaskInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public TaskInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public TaskInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public TaskInfo setUsers(ArrayList<TreeInfo> users) {
        this.users = users;
        return this;
    }
}
