/*
 * Service type keys matched against a message extra's type; IMsgSummaryGenerator uses the notice,
 * homework and vote keys to choose a summary string.
 */
package com.syrorix.edu.im;

public class ExtraServiceType {

    public static final String SERVICE_TYPE_HOMEWORK = "edu_student_homework";
    public static final String SERVICE_TYPE_NOTICE = "notice";
    public static final String SERVICE_TYPE_ISSUE = "issue";
    public static final String SERVICE_TYPE_VOTE = "vote";
    public static final String SERVICE_TYPE_PATROL = "patrol";
    public static final String SERVICE_TYPE_LEAVE = "leave";
    public static final String SERVICE_TYPE_EXCEPTION = "exception";
}
