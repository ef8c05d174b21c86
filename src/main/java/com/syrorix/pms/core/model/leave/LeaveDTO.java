/*
 * Collects a leave request: type, time span, day and hour amounts, reason, organization, trip
 * details in an ExtraInfo, approvers and attachment strings. Setters store their argument and
 * return this for chaining. Only the String getters map null to an empty string; the Date, Float,
 * ExtraInfo and List getters return null when the field is unset.
 */
package com.syrorix.pms.core.model.leave;

import java.util.Date;
import java.util.List;

public class LeaveDTO {

    public String id;
    /**
     * 类型ID
     */
    public String typeId;
    /**
     * 开始时间
     */
    public Date startTime;
    /**
     * 结束时间
     */
    public Date endTime;
    /**
     * 日
     */
    public Float day;
    /**
     * 时
     */
    public Float hour;
    /**
     * 原因
     */
    public String reason;
    /**
     * 组织ID
     */
    public String organizationId;

    /**
     * Null until setExtra runs. getExtra returns it unchanged, so callers must check for null
     * before reading its fields.
     */
    public ExtraInfo extra;

    /**
     * 审批人
     */
    public List<ApproverInfo> approvers = null;

    /**
     * 附件
     */
    public List<String> attachments = null;

    /**
     * Returns the stored list itself, or null when it was never set. No copy is made, so changes
     * made through the returned list alter this object.
     */
    public List<ApproverInfo> getApprovers() {
        return approvers;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    /**
     * Returns the boxed value, which may be null. Assigning it to a float unboxes it and throws
     * NullPointerException when the field is unset.
     */
    public Float getDay() {
        return day;
    }

    public Date getEndTime() {
        return endTime;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public Float getHour() {
        return hour;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public LeaveDTO setApprovers(List<ApproverInfo> approvers) {
        this.approvers = approvers;
        return this;
    }

    public LeaveDTO setAttachments(List<String> attachments) {
        this.attachments = attachments;
        return this;
    }

    public LeaveDTO setDay(Float day) {
        this.day = day;
        return this;
    }

    public LeaveDTO setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public LeaveDTO setExtra(ExtraInfo extra) {
        this.extra = extra;
        return this;
    }

    public LeaveDTO setHour(Float hour) {
        this.hour = hour;
        return this;
    }

    public LeaveDTO setId(String id) {
        this.id = id;
        return this;
    }

    public LeaveDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public LeaveDTO setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public LeaveDTO setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public LeaveDTO setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }
}
