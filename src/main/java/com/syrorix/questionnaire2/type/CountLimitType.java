/*
 * Pairs each count-limit option with a display string resource and a key string; parse turns a key
 * back into a constant, and toString gives the localized label.
 */
package com.syrorix.questionnaire2.type;

import com.syrorix.questionnaire2.R;

import unnamed.AppContextHolder;

public enum CountLimitType {
    SIMPLE(R.string.ques_publish_limit_type_simple, "only"),
    DAY(R.string.ques_publish_limit_type_day, "every_day"),
    WEEK(R.string.ques_publish_limit_type_week, "every_week"),
    MONTH(R.string.ques_publish_limit_type_month, "every_month");

    public final int textResId;
    public final String value;

    CountLimitType(int textResId, String value) {
        this.textResId = textResId;
        this.value = value;
    }

    /**
     * Unlike the DETAIL-style parsers, this returns null for null or unknown keys; equals is
     * called on the constant's key, so a null argument does not throw.
     */
    public static CountLimitType parse(String value) {
        for (CountLimitType countLimitType : values()) {
            if (countLimitType.value.equals(value)) {
                return countLimitType;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return AppContextHolder.INSTANCE.getContext().getString(textResId);
    }
}
