/*
 * Lists the date-time limit modes, each with a string key and a label resource; parse maps a key
 * to a mode, and toString resolves the label through the application context.
 */
package com.syrorix.questionnaire2.type;

import com.syrorix.questionnaire2.R;

import unnamed.AppContextHolder;

public enum DateTimeLimitType {
    NONE("none", R.string.not_limit),
    BEFORE("before", R.string.ques_question_date_limit_before),
    AFTER("after", R.string.ques_question_date_limit_after);

    public final String value;
    public final int textResId;

    DateTimeLimitType(String value, int textResId) {
        this.value = value;
        this.textResId = textResId;
    }

    public static DateTimeLimitType parse(String value) {
        // Null is checked first because the loop calls equals on the argument; both null and
        // unknown keys give NONE.
        if (value == null) {
            return DateTimeLimitType.NONE;
        }
        for (DateTimeLimitType limitType : values()) {
            if (value.equals(limitType.value)) {
                return limitType;
            }
        }
        return DateTimeLimitType.NONE;
    }

    @Override
    public String toString() {
        return AppContextHolder.INSTANCE.getContext().getString(textResId);
    }
}
