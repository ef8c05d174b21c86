/*
 * Records one step of an order: its activity, assignee, claim, creation and end times, durations,
 * comments, photos and result, as a serializable object with chained setters. String getters map
 * null to an empty string. The Date and Long getters return null when unset, and the list getters
 * return the live list.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderNodeInfo implements Serializable {
    public static final long serialVersionUID = 8473593492804838575L;

    public String activityId;
    public String activityName;
    public String assigneeId;
    public String assigneeName;
    public Date claimTime;
    /**
     * Comments and photos are stored as strings; both lists start empty, and the getters and
     * setters pass them by reference without copying.
     */
    public List<String> comments = new ArrayList<>();
    public Date createTime;
    /**
     * A boxed Long rather than long, so an unset value stays null, and auto-unboxing it, e.g. long
     * d = node.getDurationInMillis(), throws NullPointerException.
     */
    public Long durationInMillis;
    public Date endTime;
    public String id;
    public List<String> photos = new ArrayList<>();
    public String result;
    /**
     * Same boxed Long handling as durationInMillis: it stays null until setWorkTimeInMillis stores
     * a value.
     */
    public Long workTimeInMillis;

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public String getAssigneeId() {
        return assigneeId == null ? "" : assigneeId;
    }

    public String getAssigneeName() {
        return assigneeName == null ? "" : assigneeName;
    }

    public Date getClaimTime() {
        return claimTime;
    }

    public List<String> getComments() {
        return comments;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Long getDurationInMillis() {
        return durationInMillis;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Returns "" both when no result was set and when an empty result was stored, so the two cases
     * cannot be told apart through this getter.
     */
    public String getResult() {
        return result == null ? "" : result;
    }

    public Long getWorkTimeInMillis() {
        return workTimeInMillis;
    }

    public OrderNodeInfo setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public OrderNodeInfo setActivityName(String activityName) {
        this.activityName = activityName;
        return this;
    }

    public OrderNodeInfo setAssigneeId(String assigneeId) {
        this.assigneeId = assigneeId;
        return this;
    }

    public OrderNodeInfo setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
        return this;
    }

    public OrderNodeInfo setClaimTime(Date claimTime) {
        this.claimTime = claimTime;
        return this;
    }

    public OrderNodeInfo setComments(List<String> comments) {
        this.comments = comments;
        return this;
    }

    public OrderNodeInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Accepts null, which returns the duration to the unset state that getDurationInMillis reports
     * as null.
     */
    public OrderNodeInfo setDurationInMillis(Long durationInMillis) {
        this.durationInMillis = durationInMillis;
        return this;
    }

    public OrderNodeInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public OrderNodeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public OrderNodeInfo setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public OrderNodeInfo setResult(String result) {
        this.result = result;
        return this;
    }

    public OrderNodeInfo setWorkTimeInMillis(Long workTimeInMillis) {
        this.workTimeInMillis = workTimeInMillis;
        return this;
    }
}
