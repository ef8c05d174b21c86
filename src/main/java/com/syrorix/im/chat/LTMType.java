/*
 * Nine message kinds numbered 0 to 8, kept in ObjectBox as those numbers through the nested
 * converter, which reads back through fromValue.
 */
package com.syrorix.im.chat;

import io.objectbox.converter.PropertyConverter;

/**
 * Stored as its number; a number that no constant has reads back as TEXT.
 */
public enum LTMType {
    TEXT(0), PICTURE(1), VOICE(2), VIDEO(3), FILE(4), LOCATION(5), NOTICE(6), SHAKE(7), DIR(8);

    public final int value;

    LTMType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, 5 gives LOCATION; 9 or null gives TEXT.
     */
    public static LTMType fromValue(Integer value) {
        if (value != null) {
            for (LTMType v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
        }
        return TEXT;
    }

    public static class LTMTypeConverter implements PropertyConverter<LTMType, Integer> {
        @Override
        public LTMType convertToEntityProperty(Integer databaseValue) {
            return fromValue(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(LTMType entityProperty) {
            // Null is written as null, which reads back as TEXT.
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
