package com.syrorix.pms.core.model.leave;

import java.io.Serializable;
import java.util.Date;

/**
 * One step of a leave's approval (its task id answers it): who it is assigned to, what step (activityId "apply",
 * "approving" ...), when it started and ended (no end: still waiting), and the comment or the
 * reason it was closed.
 */
public class NodeInfo implements Serializable {
    private String taskId;
    private String activityId;
    private String activityName;
    private String assigneeId;
    private String assigneeName;
    private String comment;
    private String deleteReason;
    private Date startTime;
    private Date endTime;

    public String getTaskId() {
        return taskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public String getComment() {
        return comment;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
