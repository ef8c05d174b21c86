/*
 * Holds one class's record (identity, school, grade, head teacher, invitation code, and its app
 * and subject lists) as a serializable bean whose setters return this so calls can be chained.
 * Every String getter turns a null field into "", while the creation date and the two lists are
 * returned as stored and can be null. Equality and hashing rely on the id alone, so sets and maps
 * treat two records with the same id as one entry even when their other fields differ.
 */
package com.syrorix.pms.core.model.classm;

import com.syrorix.pms.core.model.AppInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 班级
 */
public class ClassInfo implements Serializable {

    /**
     * Version identifier checked by Java serialization when reading a stored ClassInfo; changing
     * it makes data serialized under the old value unreadable.
     */
    public static final long serialVersionUID = -1869134730887927578L;

    public String id; // ID

    public Date createTime; // 创建时间

    public String createBy; // 创建者

    public String name; // 班级名称

    public String schoolId; // 学校ID

    public String schoolName; // 学校名称

    public String grade; // 年级

    public String invitationCode; // 邀请码

    public String headTeacherId; // 班主任ID

    public String headTeacherName; // 班主任名称

    public List<AppInfo> apps; // 班级应用

    public List<SubjectInfo> subjects; // 班级科目

    /**
     * Compares only the id through getId, so a null id counts as ""; two records that both lack an
     * id are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassInfo)) {
            return false;
        }

        ClassInfo other = (ClassInfo) o;
        return getId().equals(other.getId());
    }

    /**
     * Stays consistent with equals by hashing the same normalized id, so equal records land in the
     * same bucket; a record with no id hashes to "".hashCode(), which is 0.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this
     * record; it is null until setApps is called.
     */
    public List<AppInfo> getApps() {
        return apps;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    /**
     * Unlike the String getters, this can return null.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getGrade() {
        return grade == null ? "" : grade;
    }

    public String getHeadTeacherId() {
        return headTeacherId == null ? "" : headTeacherId;
    }

    public String getHeadTeacherName() {
        return headTeacherName == null ? "" : headTeacherName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getInvitationCode() {
        return invitationCode == null ? "" : invitationCode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getSchoolName() {
        return schoolName == null ? "" : schoolName;
    }

    public List<SubjectInfo> getSubjects() {
        return subjects;
    }

    public ClassInfo setApps(List<AppInfo> apps) {
        this.apps = apps;
        return this;
    }

    public ClassInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ClassInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ClassInfo setGrade(String grade) {
        this.grade = grade;
        return this;
    }

    public ClassInfo setHeadTeacherId(String headTeacherId) {
        this.headTeacherId = headTeacherId;
        return this;
    }

    public ClassInfo setHeadTeacherName(String headTeacherName) {
        this.headTeacherName = headTeacherName;
        return this;
    }

    public ClassInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassInfo setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
        return this;
    }

    public ClassInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ClassInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public ClassInfo setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    public ClassInfo setSubjects(List<SubjectInfo> subjects) {
        this.subjects = subjects;
        return this;
    }

}
