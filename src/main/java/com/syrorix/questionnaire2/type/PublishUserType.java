/*
 * Pairs each audience option with a label resource and a key such as "teacher" or "public"; parse
 * maps a key back, and toString gives the localized label.
 */
package com.syrorix.questionnaire2.type;

import com.syrorix.questionnaire2.R;

import unnamed.AppContextHolder;

public enum PublishUserType {
    TEACHER_STAFF(R.string.ques_publish_user_type_teacher_staff, "teacher"),
    PARENTS(R.string.ques_publish_user_type_parents, "guardian"),
    OTHER(R.string.ques_publish_user_type_others, "public");

    public final int textResId;
    public final String value;

    PublishUserType(int textResId, String value) {
        this.textResId = textResId;
        this.value = value;
    }

    /**
     * Returns null when nothing matches, including null input, because equals is called on the
     * constant's key.
     */
    public static PublishUserType parse(String value) {
        for (PublishUserType publishUserType : values()) {
            if (publishUserType.value.equals(value)) {
                return publishUserType;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return AppContextHolder.INSTANCE.getContext().getString(textResId);
    }
}
