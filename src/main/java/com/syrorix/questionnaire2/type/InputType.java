/*
 * Maps question-kind keys to input constants; parse matches by key and defaults to EDIT.
 */
package com.syrorix.questionnaire2.type;

public enum InputType {
    EDIT("completion"),
    CHOICE("choice"),
    RATING("scale"),
    LOCATION("address"),
    DATE_TIME("datetime"),
    /**
     * BUTTON has a null key, and parse skips null input, so parse never returns BUTTON.
     */
    BUTTON(null);

    public final String value;

    InputType(String value) {
        this.value = value;
    }

    public static InputType parse(String value) {
        if (value != null) {
            for (InputType inputType : values()) {
                if (value.equals(inputType.value)) {
                    return inputType;
                }
            }
        }
        return InputType.EDIT;
    }
}
