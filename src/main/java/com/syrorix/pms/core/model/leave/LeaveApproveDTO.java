/*
 * Carries one approval decision on a task, with the approver and a comment, as mutable fields.
 * Every getter returns an empty string for a null field, and every setter returns this for
 * chaining. Unlike ExtraInfo, it is not Serializable.
 */
package com.syrorix.pms.core.model.leave;

public class LeaveApproveDTO {

    public String taskId;
    /**
     * 批准人ID
     */
    public String approverId;

    /**
     * 审批结果
     */
    public String result;

    /**
     * 审批意见
     */
    public String comment;

    public String getApproverId() {
        return approverId == null ? "" : approverId;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    /**
     * Null is stored as given, and getApproverId still reports it as an empty string.
     */
    public LeaveApproveDTO setApproverId(String approverId) {
        this.approverId = approverId;
        return this;
    }

    public LeaveApproveDTO setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public LeaveApproveDTO setResult(String result) {
        this.result = result;
        return this;
    }

    public LeaveApproveDTO setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
