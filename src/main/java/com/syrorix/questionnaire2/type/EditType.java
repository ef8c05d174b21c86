/*
 * Maps input-restriction keys such as "number" or "id-card" to constants, and parse treats null or
 * unknown keys as NONE.
 */
package com.syrorix.questionnaire2.type;

public enum EditType {
    NONE("none"),
    NUMBER("number"),
    PHONE_NO("phone-number"),
    CHINA_ID("id-card");

    /**
     * parse matches this key exactly and case-sensitively.
     */
    public final String value;

    EditType(String value) {
        this.value = value;
    }

    public static EditType parse(String value) {
        if (value != null) {
            for (EditType editType : values()) {
                if (value.equals(editType.value)) {
                    return editType;
                }
            }
        }
        return EditType.NONE;
    }
}
