/*
 * Defines the string keys that tell apart the kinds of portrait an upload or lookup refers to.
 */
package com.syrorix.pms.core.model.classm;

public interface PhotoType {

    String ACCOUNT_PHOTO = "account"; // 账号头像

    String GUARDIAN_PHOTO = "guardian"; // 监护人头像

    String STUDENT_PHOTO = "student"; // 学生头像

    String TAKER_PHOTO = "taker"; // 接送人头像

    String TEACHER_PHOTO = "teacher"; // 教师头像

}
