/*
 * Holds an order id, task id, user id, comment and a list of assignee ids as a serializable object
 * with chained setters. String getters return an empty string for null fields.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderAssignDTO implements Serializable {
    public static final long serialVersionUID = 6598796761857033922L;

    /**
     * Starts empty, and getAssigneeIds returns this list itself, so adding to the result adds
     * assignees here. setAssigneeIds replaces it with whatever list is given, null included.
     */
    public List<String> assigneeIds = new ArrayList<>();
    public String comment;
    public String orderId;
    public String taskId;
    public String userId;

    public List<String> getAssigneeIds() {
        return assigneeIds;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public OrderAssignDTO setAssigneeIds(List<String> assigneeIds) {
        this.assigneeIds = assigneeIds;
        return this;
    }

    public OrderAssignDTO setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public OrderAssignDTO setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderAssignDTO setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public OrderAssignDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
