/*
 * Maps the creation kinds to keys and display strings; parse reads a key, and toString resolves
 * the label through the application context.
 */
package com.syrorix.questionnaire2.type;

import com.syrorix.questionnaire2.R;

import unnamed.AppContextHolder;

public enum CreationType {
    SURVEY("survey", R.string.ques_type_survey),
    COLLECT("collect", R.string.ques_type_collect);

    public final String key;
    public final int textResId;

    CreationType(String key, int textResId) {
        this.key = key;
        this.textResId = textResId;
    }

    /**
     * Unknown or null keys fall back to SURVEY; for example, parse("collect") gives COLLECT, while
     * parse("other") gives SURVEY.
     */
    public static CreationType parse(String key) {
        for (CreationType creationType : values()) {
            if (creationType.key.equals(key)) {
                return creationType;
            }
        }
        return SURVEY;
    }

    @Override
    public String toString() {
        return AppContextHolder.INSTANCE.getContext().getString(textResId);
    }
}
