/*
 * Describes one timetable slot for a class: which teacher teaches which subject on which weekday
 * and period, with start and end times. All fields are public and the setters return this for
 * chaining. The String getters replace null with "", and the two int fields default to 0 when
 * never set, so a 0 day or period means no value was given. Start and end times are kept as plain
 * text that nothing here parses or checks, and with no equals defined, two slots compare by
 * identity.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;

/**
 * 班级课表
 */
public class ClassScheduleInfo implements Serializable {

    /**
     * Serialization version identifier; keep it unchanged so stored or transmitted slots stay
     * readable.
     */
    public static final long serialVersionUID = 2638122645610814157L;

    public String id; // ID

    public String schoolId; // 学校ID

    public String grade; // 年级

    public String name; // 班级名称

    public String teacherId; // 教师ID

    public String teacherName; // 教师姓名

    public String subjectId; // 科目ID

    public String subjectName; // 科目名称

    /**
     * Kept as text; no ordering against startTime is enforced.
     */
    public String endTime; // 结束时间

    public String startTime; // 开始时间

    public int day; // 周几

    public int sn; // 第几节

    /**
     * Returns the raw int, which is 0 if setDay was never called.
     */
    public int getDay() {
        return day;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getGrade() {
        return grade == null ? "" : grade;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public int getSn() {
        return sn;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getSubjectId() {
        return subjectId == null ? "" : subjectId;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public String getTeacherId() {
        return teacherId == null ? "" : teacherId;
    }

    public String getTeacherName() {
        return teacherName == null ? "" : teacherName;
    }

    public ClassScheduleInfo setDay(int day) {
        this.day = day;
        return this;
    }

    public ClassScheduleInfo setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public ClassScheduleInfo setGrade(String grade) {
        this.grade = grade;
        return this;
    }

    public ClassScheduleInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassScheduleInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ClassScheduleInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public ClassScheduleInfo setSn(int sn) {
        this.sn = sn;
        return this;
    }

    public ClassScheduleInfo setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public ClassScheduleInfo setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    public ClassScheduleInfo setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        return this;
    }

    public ClassScheduleInfo setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public ClassScheduleInfo setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

}
