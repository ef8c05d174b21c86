/*
 * Immutable Serializable record of a student: ids and display names for the student, class and
 * school, plus grade, photo URL and sex, all Strings set once by the constructor and stored as
 * given, null included.
 */
package com.syrorix.edumodel;

import java.io.Serializable;

/**
 * 学生实体，模型部分(非MVC中的最上层model，是指用来描述数据的实体模型)。<br>
 */
public class StudentProfile implements Serializable {
    /**
     * Fixed so that previously serialized instances keep deserializing as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = -3109249867741217747L;
    public final String id;

    public final String name;

    public final String classId;

    public final String className;

    public final String grade;

    public final String photoUrl;

    public final String sex;

    /**
     * 所属学校ID
     */
    public final String schoolId;

    /**
     * 所属学校名称
     */
    public final String schoolName;

    public StudentProfile(String id, String name, String classId, String className, String grade, String photoUrl,
                          String sex, String schoolId, String schoolName) {
        this.id = id;
        this.name = name;
        this.classId = classId;
        this.className = className;
        this.grade = grade;
        this.photoUrl = photoUrl;
        this.sex = sex;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }
}
