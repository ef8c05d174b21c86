package com.syrorix.edu.questionnaire;

/**
 * The kind of text an edit input expects; NONE means no special kind.
 */
public enum EditType {
    NONE,
    NUMBER,
    PHONE_NO,
    CHINA_ID,
    MULTI_LINES
}
