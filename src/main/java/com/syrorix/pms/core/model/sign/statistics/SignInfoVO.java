/*
 * Carries one attendance exception for a user on a given day, with its department and
 * organization. The class serves two kinds of record. One is lateness or early leaving, measured
 * by arriveLaterTime and leaveEarlyTime. The other is a leave or business trip, described by
 * startTime, endTime, reason, type and a float time. Fields a record does not use keep their
 * default of null or zero, and SignReportVO holds a list of these records as its data.
 */
package com.syrorix.pms.core.model.sign.statistics;

import java.io.Serializable;
import java.util.Date;

public class SignInfoVO implements Serializable {
    public static final long serialVersionUID = 5127952782848798987L;


    /**
     * 部门id
     */
    public String departmentId;
    /**
     * 部门名称
     */
    public String departmentName;

    /**
     * 用户id
     */
    public String userId;
    /**
     * 用户姓名
     */
    public String userName;
    /***
     * 迟到时长
     */
    public long arriveLaterTime;
    /***
     * 早退时长
     */
    public long  leaveEarlyTime;

    /***
     * 所属组织
     */
    public String organizationId;


    /**
     * 请假或出差开始时间
     */
    public Date startTime;
    /**
     *  请假或出差结束时间
     */
    public Date endTime;
    /**
     * 请假或出差原因
     */
    public String reason;
    /**
     * 统计的时间
     */
    public Date day;
    /**
     *  请假类型
     */
    public String type;
    /**
     *  时长
     */
    public float  time;

    /**
     * 创建时间
     */
    public Date createTime;


    /**
     * Duration fields start at 0, so a record with no lateness reports 0 rather than a missing
     * value. The unit is set by whatever code fills the object.
     */
    public long getArriveLaterTime() {
        return arriveLaterTime;
    }

    /**
     * Date getters may return null and hand back the stored Date object itself, so changing a
     * returned Date changes this record. The String getters, by contrast, turn null into an empty
     * string.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getDay() {
        return day;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getDepartmentName() {
        return departmentName == null ? "" : departmentName;
    }

    public Date getEndTime() {
        return endTime;
    }

    public long getLeaveEarlyTime() {
        return leaveEarlyTime;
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

    /**
     * time is a float, so fractional durations such as 1.5 fit. It is separate from
     * arriveLaterTime and leaveEarlyTime, which are whole numbers.
     */
    public float getTime() {
        return time;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * Each setter stores the value unchanged and returns this, so a record can be built in one
     * chained expression.
     */
    public SignInfoVO setArriveLaterTime(long arriveLaterTime) {
        this.arriveLaterTime = arriveLaterTime;
        return this;
    }

    public SignInfoVO setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public SignInfoVO setDay(Date day) {
        this.day = day;
        return this;
    }

    public SignInfoVO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public SignInfoVO setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
        return this;
    }

    public SignInfoVO setEndTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }

    public SignInfoVO setLeaveEarlyTime(long leaveEarlyTime) {
        this.leaveEarlyTime = leaveEarlyTime;
        return this;
    }

    public SignInfoVO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public SignInfoVO setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public SignInfoVO setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    public SignInfoVO setTime(float time) {
        this.time = time;
        return this;
    }

    public SignInfoVO setType(String type) {
        this.type = type;
        return this;
    }

    public SignInfoVO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SignInfoVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
