/*
 * Summarises one user's attendance over a reporting period for display. It holds expected and
 * actual sign-in counts, absences, lateness and early leaving with their durations, and a count
 * plus hours or days for each leave category. The exceptions behind the totals sit in data as
 * SignInfoVO records, and isOpen records whether that detail is expanded. Every value is stored as
 * given and no count is derived from another, so the totals match the data list only if the code
 * that fills them keeps them so.
 */
package com.syrorix.pms.core.model.sign.statistics;

import java.io.Serializable;
import java.util.ArrayList;

public class SignReportVO implements Serializable {
    /**
     * Serialization finds this field although it is public. data is declared as ArrayList, a
     * Serializable type, so the list of Serializable SignInfoVO records serializes with the
     * report.
     */
    public static final long serialVersionUID = 6880338305671001507L;
    /**
     *  用户id
     */
    public String userId;
    /**
     * 用户姓名
     */
    public String userName;
    /**
     * 部门名称
     */
    public String departmentName;

    /**
     * 应签到次数
     */
    public long shouldCount;
    /**
     * 实际签到次数
     */
    public long actualInCount;
    /**
     * 实际签退次数
     */
    public long actualOutCount;
    /**
     * Stored and read only through setOmitCount and getOmitCount; no code here ties it to
     * absentCount or shouldCount.
     */
    public long   omitCount;
    /**
     *  应打卡但无打卡记录的次数
     */
    public long   absentCount;

    /**
     * 迟到次数
     */
    public long arriveLaterCount;
    /**
     * 早退次数
     */
    public long leaveEarlyCount;

    /**
     * 缺勤信息  迟到 早退 上班忘记打卡  下班忘记打卡
     */
    public ArrayList<SignInfoVO> data =  new  ArrayList<>();
    /**
     * 是否展开信息
     */
    public boolean isOpen = false;

    /***
     * 公休次数
     */
    public long publicAffairsLeaveCount;
    /**
     * 公休小时数
     */
    public  float publicAffairsLeaveHour;
    /**
     * 事假次数
     */
    public long  personalAffairsLeaveCount;
    /**
     *  事假小时数
     */
    public  float personalAffairsLeaveHour;
    /**
     * 病假次数
     */
    public long  sickLeaveCount;
    /**
     *  病假小时数
     */
    public  float sickLeaveHour;
    /**
     * 年假次数
     */
    public long   welfareLeaveCount;
    /**
     *  年假天数
     */
    public  float  welfareLeaveDay;
    /**
     * 迟到时长
     */
    public long arriveLaterTime;
    /**
     * 早退时长
     */
    public  long leaveEarlyTime;

    /**
     * Counts are long and start at 0, so a user with no records reports zeros.
     */
    public long getAbsentCount() {
        return absentCount;
    }

    public long getActualInCount() {
        return actualInCount;
    }

    public long getActualOutCount() {
        return actualOutCount;
    }

    public long getArriveLaterCount() {
        return arriveLaterCount;
    }

    /**
     * arriveLaterTime and leaveEarlyTime are whole-number totals, separate from the durations of
     * the records in data; nothing here adds those records up into them.
     */
    public long getArriveLaterTime() {
        return arriveLaterTime;
    }

    /**
     * Returns the live list rather than a copy, so adding SignInfoVO records through it changes
     * the report. After setData(null), this returns null.
     */
    public ArrayList<SignInfoVO> getData() {
        return data;
    }

    /**
     * Every String getter here (departmentName, userId, userName) turns null into an empty string;
     * the other getters return primitives or the data list, so they need no such mapping.
     */
    public String getDepartmentName() {
        return departmentName == null ? "" : departmentName;
    }

    public long getLeaveEarlyCount() {
        return leaveEarlyCount;
    }

    public long getLeaveEarlyTime() {
        return leaveEarlyTime;
    }

    public long getOmitCount() {
        return omitCount;
    }

    public long getPersonalAffairsLeaveCount() {
        return personalAffairsLeaveCount;
    }

    /**
     * Leave durations are floats so that part hours fit, for example 3.5 hours of personal leave.
     * The welfare category is kept in days, so its figure is not in the same unit as the hour
     * totals.
     */
    public float getPersonalAffairsLeaveHour() {
        return personalAffairsLeaveHour;
    }

    public long getPublicAffairsLeaveCount() {
        return publicAffairsLeaveCount;
    }

    public float getPublicAffairsLeaveHour() {
        return publicAffairsLeaveHour;
    }

    public long getShouldCount() {
        return shouldCount;
    }

    public long getSickLeaveCount() {
        return sickLeaveCount;
    }

    public float getSickLeaveHour() {
        return sickLeaveHour;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public long getWelfareLeaveCount() {
        return welfareLeaveCount;
    }

    public float getWelfareLeaveDay() {
        return welfareLeaveDay;
    }

    /**
     * isOpen starts false, so the detail rows stay collapsed until setOpen(true) is called;
     * bean-style tools see this property as open.
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Each setter stores its argument unchanged and returns this, which allows chains such as
     * setShouldCount(22).setActualInCount(20).
     */
    public SignReportVO setAbsentCount(long absentCount) {
        this.absentCount = absentCount;
        return this;
    }

    public SignReportVO setActualInCount(long actualInCount) {
        this.actualInCount = actualInCount;
        return this;
    }

    public SignReportVO setActualOutCount(long actualOutCount) {
        this.actualOutCount = actualOutCount;
        return this;
    }

    public SignReportVO setArriveLaterCount(long arriveLaterCount) {
        this.arriveLaterCount = arriveLaterCount;
        return this;
    }

    public SignReportVO setArriveLaterTime(long arriveLaterTime) {
        this.arriveLaterTime = arriveLaterTime;
        return this;
    }

    public SignReportVO setData(ArrayList<SignInfoVO> data) {
        this.data = data;
        return this;
    }

    public SignReportVO setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
        return this;
    }

    public SignReportVO setLeaveEarlyCount(long leaveEarlyCount) {
        this.leaveEarlyCount = leaveEarlyCount;
        return this;
    }

    public SignReportVO setLeaveEarlyTime(long leaveEarlyTime) {
        this.leaveEarlyTime = leaveEarlyTime;
        return this;
    }

    public SignReportVO setOmitCount(long omitCount) {
        this.omitCount = omitCount;
        return this;
    }

    public SignReportVO setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public SignReportVO setPersonalAffairsLeaveCount(long personalAffairsLeaveCount) {
        this.personalAffairsLeaveCount = personalAffairsLeaveCount;
        return this;
    }

    public SignReportVO setPersonalAffairsLeaveHour(float personalAffairsLeaveHour) {
        this.personalAffairsLeaveHour = personalAffairsLeaveHour;
        return this;
    }

    public SignReportVO setPublicAffairsLeaveCount(long publicAffairsLeaveCount) {
        this.publicAffairsLeaveCount = publicAffairsLeaveCount;
        return this;
    }

    public SignReportVO setPublicAffairsLeaveHour(float publicAffairsLeaveHour) {
        this.publicAffairsLeaveHour = publicAffairsLeaveHour;
        return this;
    }

    public SignReportVO setShouldCount(long shouldCount) {
        this.shouldCount = shouldCount;
        return this;
    }

    public SignReportVO setSickLeaveCount(long sickLeaveCount) {
        this.sickLeaveCount = sickLeaveCount;
        return this;
    }

    public SignReportVO setSickLeaveHour(float sickLeaveHour) {
        this.sickLeaveHour = sickLeaveHour;
        return this;
    }

    public SignReportVO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SignReportVO setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public SignReportVO setWelfareLeaveCount(long welfareLeaveCount) {
        this.welfareLeaveCount = welfareLeaveCount;
        return this;
    }

    public SignReportVO setWelfareLeaveDay(float welfareLeaveDay) {
        this.welfareLeaveDay = welfareLeaveDay;
        return this;
    }
}
