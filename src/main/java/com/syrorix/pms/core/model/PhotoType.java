/*
 * Photo category names kept as interface constants, which are implicitly public static final;
 * compare them with equals, not by reference.
 */
package com.syrorix.pms.core.model;

public interface PhotoType {

    String TEACHER_PHOTO = "teacher";
    String ACCOUNT_PHOTO = "account";
    String STUDENT_PHOTO = "student";
    String GUARDIAN_PHOTO = "guardian";
    String TAKER_PHOTO = "taker";

    String MOMENT_PHOTO = "moment";
    String RECIPE_PHOTO = "recipe";
    String LEAVE_PHOTO = "leave";
    String BOOK_PHOTO = "book";
    String VOTE_PHOTO = "vote";

    String SIGN_PHOTO = "sign";
}
