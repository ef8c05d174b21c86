/*
 * Serializable approval record holding an id, auth code, box number, approver, a start and end
 * time, reason, status, remark and creator details. String getters return an empty string for
 * null, while the Date getters return the field as stored, which may be null, so callers must
 * check dates before formatting them. Setters return this for chaining. approveStatus starts at -1
 * rather than 0, so a record whose status was never set can be told apart from one explicitly set
 * to 0.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.Date;

public class ApproveInfo implements Serializable {

    public static final long serialVersionUID = -754242196013691064L;

    public String id;

    public String authCode;

    public String boxNum;

    public String approveBy;

    public String approveByName;

    /**
     * Unlike the String fields, the Date fields have no null fallback in their getters.
     */
    public Date endTime;

    public Date startTime;

    public String reason;

    /**
     * Initialised to -1, so a status of 0 always comes from setApproveStatus or from a stored
     * record.
     */
    public int approveStatus = -1;

    public String remark;

    public String createBy;

    public String createByName;

    public Date createTime;

    public String modifyBy;

    public String getId() {
        return id==null?"":id;
    }

    public String getApproveBy() {
        return approveBy==null?"":approveBy;
    }

    public String getApproveByName() {
        return approveByName==null?"":approveByName;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getAuthCode() {
        return authCode==null?"":authCode;
    }

    public String getBoxNum() {
        return boxNum==null?"":boxNum;
    }

    public String getCreateBy() {
        return createBy==null?"":createBy;
    }

    public String getCreateByName() {
        return createByName==null?"":createByName;
    }

    /**
     * Returns the Date reference itself, so changing it through setTime alters this record too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getModifyBy() {
        return modifyBy==null?"":modifyBy;
    }

    public String getReason() {
        return reason==null?"":reason;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }


    public Date getStartTime() {
        return startTime;
    }

    public ApproveInfo setApproveBy(String approveBy) {
        this.approveBy = approveBy;
        return this;
    }

    public ApproveInfo setApproveByName(String approveByName) {
        this.approveByName = approveByName;
        return this;
    }

    public ApproveInfo setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
        return this;
    }

    public ApproveInfo setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public ApproveInfo setBoxNum(String boxNum) {
        this.boxNum = boxNum;
        return this;
    }

    public ApproveInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ApproveInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public ApproveInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ApproveInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public ApproveInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ApproveInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public ApproveInfo setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public ApproveInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ApproveInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }
}
