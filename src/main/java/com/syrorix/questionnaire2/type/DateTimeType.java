/*
 * Each constant holds a date-time pattern string that also serves as its key; parse matches a
 * pattern back to its constant.
 */
package com.syrorix.questionnaire2.type;

public enum DateTimeType {
    DATE("yyyy-MM-dd"),
    TIME("HH:mm"),
    DATE_TIME("yyyy-MM-dd HH:mm");

    public final String value;

    DateTimeType(String value) {
        this.value = value;
    }

    public static DateTimeType parse(String value) {
        if (value != null) {
            for (DateTimeType item : values()) {
                if (value.equals(item.value)) {
                    return item;
                }
            }
        }
        // Null or unmatched patterns default to DATE_TIME.
        return DateTimeType.DATE_TIME;
    }
}
