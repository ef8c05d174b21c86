/*
 * Eight transfer states numbered 0 to 7, kept in ObjectBox as those numbers through the nested
 * converter, which reads back through fromValue.
 */
package com.syrorix.im.chat;

import io.objectbox.converter.PropertyConverter;

/**
 * Stored as its number; a number that no constant has reads back as NONE.
 */
public enum LTMTransferState {
    NONE(0), START(1), PROGRESS(2), SUCCESS(3), FAILED(4), CANCEL(5), CONNECT_FAILED(6), FILE_LOSE(7);

    public final int value;

    LTMTransferState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, 3 gives SUCCESS, while 8, a negative number or null gives NONE.
     */
    public static LTMTransferState fromValue(Integer value) {
        if (value != null) {
            for (LTMTransferState v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
        }
        return NONE;
    }

    public static class LTMTransferStateConverter implements PropertyConverter<LTMTransferState, Integer> {
        @Override
        public LTMTransferState convertToEntityProperty(Integer databaseValue) {
            return fromValue(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(LTMTransferState entityProperty) {
            // Null is written as null but reads back as NONE.
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
