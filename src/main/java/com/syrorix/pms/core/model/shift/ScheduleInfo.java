/*
 * Holds one schedule entry that ties a user's id, name and avatar to a plan, to a shift time with
 * its name, remark, start and end, to a day and to an organization. Every String getter turns null
 * into "" while the Date getters return null when unset, and every setter stores its argument
 * unchanged and returns this.
 */
package com.syrorix.pms.core.model.shift;

import java.io.Serializable;
import java.util.Date;

public class ScheduleInfo implements Serializable {
    public static final long serialVersionUID = -1319293207830857393L;

    public String avatar;
    public Date day;
    public Date endTime;
    /**
     * A plain String with no generated value; it stays null until setId is called.
     */
    public String id;
    public String organizationId;
    public String planId;
    public String planName;
    public Date startTime;
    public String timeId;
    public String timeName;
    public String timeRemark;
    public String userId;
    public String userName;

    /**
     * Because of this mapping, callers cannot tell a field that was never set from one set to "";
     * read the public field directly when that difference matters.
     */
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    /**
     * day, startTime and endTime have no default, so check for null before formatting or comparing
     * them.
     */
    public Date getDay() {
        return day;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getPlanId() {
        return planId == null ? "" : planId;
    }

    public String getPlanName() {
        return planName == null ? "" : planName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getTimeId() {
        return timeId == null ? "" : timeId;
    }

    public String getTimeName() {
        return timeName == null ? "" : timeName;
    }

    public String getTimeRemark() {
        return timeRemark == null ? "" : timeRemark;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * Setters accept null; a later getter call then returns "" for String fields, so null never
     * reaches callers through these getters.
     */
    public ScheduleInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ScheduleInfo setDay(Date day) {
        this.day = day;
        return this;
    }

    public ScheduleInfo setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public ScheduleInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ScheduleInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public ScheduleInfo setPlanId(String planId) {
        this.planId = planId;
        return this;
    }

    public ScheduleInfo setPlanName(String planName) {
        this.planName = planName;
        return this;
    }

    public ScheduleInfo setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public ScheduleInfo setTimeId(String timeId) {
        this.timeId = timeId;
        return this;
    }

    public ScheduleInfo setTimeName(String timeName) {
        this.timeName = timeName;
        return this;
    }

    public ScheduleInfo setTimeRemark(String timeRemark) {
        this.timeRemark = timeRemark;
        return this;
    }

    public ScheduleInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ScheduleInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
