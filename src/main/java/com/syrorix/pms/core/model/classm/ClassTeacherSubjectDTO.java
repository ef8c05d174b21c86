/*
 * Carries one assignment of a teacher to a subject in a class, plus who created it, as a flat set
 * of ids. All four getters return "" in place of null, so a caller can't tell an unset id from an
 * empty one. Setters return this so the fields can be filled in one chained expression.
 */
package com.syrorix.pms.core.model.classm;

import java.io.Serializable;

/**
 * 科任
 */
public class ClassTeacherSubjectDTO implements Serializable {

    public static final long serialVersionUID = -118275904208094269L;

    public String classId; // 班级ID

    public String subjectId; // 科目ID

    public String teacherId; // 教师ID

    public String createBy; // 创建者

    public String getClassId() {
        return classId == null ? "" : classId;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getSubjectId() {
        return subjectId == null ? "" : subjectId;
    }

    public String getTeacherId() {
        return teacherId == null ? "" : teacherId;
    }

    public ClassTeacherSubjectDTO setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public ClassTeacherSubjectDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ClassTeacherSubjectDTO setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    public ClassTeacherSubjectDTO setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

}
