/*
 * LeaveInfo holds one leave request: its type, reason, approval status, assignee, creator and
 * modifier, the planned and real time ranges, the day count, and three lists: approvers, nodes and
 * attachment strings. All fields are public and also reachable through getters and setters. Most
 * setters return void. setRealStartTime and setRealEndTime return this, so only the real-time pair
 * can be chained, for example info.setRealStartTime(a).setRealEndTime(b). The getters return
 * fields as stored, with no null-to-empty fallback. The object is Serializable, so every field
 * type it holds must also be serializable when written.
 */
package com.syrorix.pms.core.model.leave;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class LeaveInfo implements Serializable {

    public static final long serialVersionUID = -1090601595583154799L;

    public String id;

    /**
     * 请假类型
     */
    public int typeId = -1;

    public String typeName;

    /**
     * 申请理由
     */
    public String reason;

    public String approveStatus;

    public Date createTime;
    public Date modifyTime;
    public String assigneeId;
    public String assigneeName;
    public String createBy;

    /**
     * 创建人姓名
     */
    public String createByName;
    public String modifyBy;
    public String modifyByName;
    public Date startTime;
    public Date endTime;
    /**
     * This is a float, so half days such as 0.5 fit. Nothing here derives it from startTime and
     * endTime; it holds whatever value was set.
     */
    public float day;

    /**
     * These are kept apart from startTime and endTime, so the planned range and the real range can
     * differ.
     */
    public Date realStartTime;
    public Date realEndTime;

    public String processInstanceId;


    /**
     * All three lists start empty, so a new object never returns null from their getters. Their
     * setters do accept null and store it.
     */
    public ArrayList<ApproverInfo> approvers = new ArrayList<>();


    public ArrayList<NodeInfo> nodes = new ArrayList<>();

    public ArrayList<String> attachments = new ArrayList<>();


    public String getApproveStatus() {
        return approveStatus;
    }

    /**
     * This returns the stored list itself, so any change a caller makes to it changes this
     * request.
     */
    public ArrayList<ApproverInfo> getApprovers() {
        return approvers;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public float getDay() {
        return day;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public String getModifyByName() {
        return modifyByName;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public ArrayList<NodeInfo> getNodes() {
        return nodes;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public Date getRealEndTime() {
        return realEndTime;
    }

    public Date getRealStartTime() {
        return realStartTime;
    }

    public String getReason() {
        return reason;
    }

    public Date getStartTime() {
        return startTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    /**
     * The list is stored without a copy, so the caller and this object share it afterwards.
     */
    public void setApprovers(ArrayList<ApproverInfo> approvers) {
        this.approvers = approvers;
    }

    public void setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDay(float day) {
        this.day = day;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyByName(String modifyByName) {
        this.modifyByName = modifyByName;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNodes(ArrayList<NodeInfo> nodes) {
        this.nodes = nodes;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    /**
     * Returns this so the call can be chained with setRealStartTime.
     */
    public LeaveInfo setRealEndTime(Date realEndTime) {
        this.realEndTime = realEndTime;
        return this;
    }

    public LeaveInfo setRealStartTime(Date realStartTime) {
        this.realStartTime = realStartTime;
        return this;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
