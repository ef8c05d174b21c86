/*
 * Maps two constants to the ints 0 and 1 for ObjectBox through the nested converter, which reads
 * back through fromValue.
 */
package com.syrorix.im.chat;

import io.objectbox.converter.PropertyConverter;

/**
 * Stored as its number; a number that no constant has reads back as IN.
 */
public enum LTMDirection {
    IN(0), OUT(1);

    public final int value;

    LTMDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LTMDirection fromValue(Integer value) {
        if (value != null) {
            for (LTMDirection v : values()) {
                // value is unboxed here; the null check above keeps that from throwing.
                if (v.value == value) {
                    return v;
                }
            }
        }
        return IN;
    }

    public static class LTMDirectionConverter implements PropertyConverter<LTMDirection, Integer> {
        @Override
        public LTMDirection convertToEntityProperty(Integer databaseValue) {
            return fromValue(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(LTMDirection entityProperty) {
            // A null property is stored as null but reads back through fromValue as IN, so null
            // does not survive a round trip.
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
