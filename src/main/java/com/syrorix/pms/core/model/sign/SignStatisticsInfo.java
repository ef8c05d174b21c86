/*
 * Holds sign-in totals for one department: how many sign-ins were due, how many in and out
 * sign-ins happened, and how many were late or early. Setters store values as given and return
 * this. Nothing checks how the counts relate, for example that actualInCount does not exceed
 * shouldCount, so whoever fills the object must keep the figures consistent.
 */
package com.syrorix.pms.core.model.sign;

import java.io.Serializable;

public class SignStatisticsInfo implements Serializable {
    public static final long serialVersionUID = 3713184265262671527L;
    /**
     * 部门id
     */
    public String departmentId;
    /***
     * 部门名称
     */
    public String departmentName;
    /**
     * 应签到次数
     */
    public long shouldCount;

    /**
     * 实际上班次数
     */
    public long actualInCount;

    /***
     * 实际下班次数
     */
    public long actualOutCount;
    /***
     * 迟到次数
     */
    public long arriveLateCount;
    /***
     * 早退次数
     */
    public long leaveEarlyCount;

    /**
     * All counts are long and start at 0, so a department with no data reports zeros rather than
     * missing values.
     */
    public long getActualInCount() {
        return actualInCount;
    }

    public long getActualOutCount() {
        return actualOutCount;
    }

    public long getArriveLateCount() {
        return arriveLateCount;
    }

    /**
     * Both department getters turn null into an empty string, so display code can use them without
     * null checks.
     */
    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getDepartmentName() {
        return departmentName == null ? "" : departmentName;
    }

    public long getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public long getShouldCount() {
        return shouldCount;
    }

    public SignStatisticsInfo setActualInCount(long actualInCount) {
        this.actualInCount = actualInCount;
        return this;
    }

    public SignStatisticsInfo setActualOutCount(long actualOutCount) {
        this.actualOutCount = actualOutCount;
        return this;
    }

    public SignStatisticsInfo setArriveLateCount(long arriveLateCount) {
        this.arriveLateCount = arriveLateCount;
        return this;
    }

    public SignStatisticsInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public SignStatisticsInfo setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
        return this;
    }

    public SignStatisticsInfo setLeaveEarlyCount(long leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
        return this;
    }

    public SignStatisticsInfo setShouldCount(long shouldCount) {
        this.shouldCount = shouldCount;
        return this;
    }
}
