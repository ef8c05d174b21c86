/*
 * Immutable Serializable record of a teacher's department and school, each field a String set once
 * by the constructor and stored as given, null included.
 */
package com.syrorix.edumodel;

import java.io.Serializable;

/**
 * 教师实体，模型部分(非MVC中的最上层model，是指用来描述数据的实体模型)。<br>
 */
public class TeacherProfile implements Serializable {
    /**
     * Kept fixed so a serialized instance still reads back after compatible changes to the class.
     */
    public static final long serialVersionUID = 5197734899681448419L;

    /**
     * dept表示部门。
     */
    public final String deptId;
    public final String deptName;

    /**
     * 所属学校ID
     */
    public final String schoolId;

    /**
     * 所属学校的code
     */
    public final String schoolCode;

    /**
     * 所属学校名称
     */
    public final String schoolName;

    public TeacherProfile(String deptId, String deptName, String schoolId, String schoolCode, String schoolName) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.schoolId = schoolId;
        this.schoolCode = schoolCode;
        this.schoolName = schoolName;
    }
}
