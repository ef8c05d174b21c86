/*
 * Holds one row of a leave list: applicant, type, status, current assignee, planned and actual
 * times, days, reason and counting mode. It is serializable with a fixed serialVersionUID. String
 * getters return an empty string in place of null, while Date getters return null as stored. Each
 * setter assigns its argument and returns this, so a row can be filled in one chained expression.
 */
package com.syrorix.pms.core.model.leave;

import java.io.Serializable;
import java.util.Date;

public class LeaveListVO implements Serializable {

    /**
     * Change this value only when serialized forms must stop being compatible, since a mismatch
     * makes deserialization fail.
     */
    public static final long serialVersionUID = 5363873426720806751L;

    /**
     * 类型ID
     */
    public String typeId;
    /**
     * 类型名称
     */
    public String typeName;
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 申请时间
     */
    public Date createTime;
    /**
     * 状态
     */
    public String status;
    public String id;
    /**
     * 用户姓名
     */
    public String userName;
    /**
     * 用户头像
     */
    public String userPhoto;
    /**
     * 开始时间
     */
    public Date startTime;
    /**
     * 结束时间
     */
    public Date endTime;
    /**
     * 天数
     */
    public float day;
    /**
     * 请假原因
     */
    public String reason;

    /**
     * 当前办理人ID
     */
    public String assigneeId;

    /**
     * 当前办理人姓名
     */
    public String assigneeName;

    /**
     * 计算方式
     */
    public String statisticalPattern;

    /**
     * 实际开始时间
     */
    public Date realStartTime;

    /**
     * 实际结束时间
     */
    public Date realEndTime;

    public String getAssigneeId() {
        return assigneeId == null ? "" : assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName == null ? "" : assigneeName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * day is a primitive float, so an unset row reports 0.0 rather than null, unlike LeaveDTO's
     * boxed Float day. As a result, a zero here cannot be told apart from a leave of zero days.
     */
    public float getDay() {
        return day;
    }

    public Date getEndTime() {
        return endTime;
    }


    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Returns null until setRealEndTime runs. Nothing links the real times to startTime and
     * endTime or checks their order.
     */
    public Date getRealEndTime() {
        return realEndTime;
    }

    public Date getRealStartTime() {
        return realStartTime;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * Returns an empty string for null. The class neither interprets the pattern nor uses it to
     * compute day.
     */
    public String getStatisticalPattern() {
        return statisticalPattern == null ? "" : statisticalPattern;
    }

    /**
     * Status is free text here, and no value is checked or mapped.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public LeaveListVO setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
        return this;
    }

    public LeaveListVO setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
        return this;
    }

    public LeaveListVO setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Takes a primitive float, so it cannot clear the field to null. Passing a null Float unboxes
     * it and throws NullPointerException.
     */
    public LeaveListVO setDay(float day) {
        this.day = day;
        return this;
    }

    public LeaveListVO setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public LeaveListVO setId(String id) {
        this.id = id;
        return this;
    }

    public LeaveListVO setRealEndTime(Date realEndTime) {
        this.realEndTime = realEndTime;
        return this;
    }

    public LeaveListVO setRealStartTime(Date realStartTime) {
        this.realStartTime = realStartTime;
        return this;
    }

    public LeaveListVO setReason(String reason) {
        this.reason = reason;
        return this;
    }

    /**
     * Stores the Date reference itself, so later changes to that Date object show through
     * getStartTime.
     */
    public LeaveListVO setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public LeaveListVO setStatisticalPattern(String statisticalPattern) {
        this.statisticalPattern = statisticalPattern;
        return this;
    }

    public LeaveListVO setStatus(String status) {
        this.status = status;
        return this;
    }

    public LeaveListVO setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public LeaveListVO setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public LeaveListVO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LeaveListVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public LeaveListVO setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
        return this;
    }
}
