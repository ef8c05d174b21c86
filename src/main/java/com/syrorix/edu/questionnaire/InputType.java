package com.syrorix.edu.questionnaire;

/**
 * The kind of input a questionnaire item shows. This is not android.text.InputType, which has the
 * same simple name.
 */
public enum InputType {
    EDIT,
    CHOICE,
    RATING,
    LOCATION,
    DROPDOWN,
    DATE_TIME,
    UPLOAD,
    BUTTON,
}
