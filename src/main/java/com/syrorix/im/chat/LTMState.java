/*
 * Six send states numbered 0 to 5, kept in ObjectBox as those numbers through the nested
 * converter, which reads back through fromValue.
 */
package com.syrorix.im.chat;

import io.objectbox.converter.PropertyConverter;

/**
 * Stored as its number; a number that no constant has reads back as NONE.
 */
public enum LTMState {
    NONE(0), SENDING(1), SEND_SUCCESS(2), SEND_FAILED(3), SEND_TIMEOUT(4), SEND_CANCEL(5);

    public final int value;

    LTMState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant, so a stored null or a value such as 9 both give NONE.
     */
    public static LTMState fromValue(Integer value) {
        if (value != null) {
            for (LTMState v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
        }
        return NONE;
    }

    public static class LTMStateConverter implements PropertyConverter<LTMState, Integer> {
        @Override
        public LTMState convertToEntityProperty(Integer databaseValue) {
            return fromValue(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(LTMState entityProperty) {
            // Writing null stores null, and that reads back as NONE.
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
