package com.syrorix.edu.questionnaire;

/**
 * Whether a picker asks for a date, a time of day, or both.
 */
public enum DateTimeType {
    DATE,
    TIME,
    DATE_TIME
}
