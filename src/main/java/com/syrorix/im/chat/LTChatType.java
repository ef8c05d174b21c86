package com.syrorix.im.chat;

import io.objectbox.converter.PropertyConverter;

/**
 * The kind of a chat. Its text form is the message's type attribute on the wire and the prefix of
 * a session key, and it is what conversations store.
 */
public enum LTChatType {
    USER("chat"), GROUP("group"), DISCUSS("discuss");

    public final String value;

    LTChatType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Null for a text that is no chat type's.
     */
    public static LTChatType fromString(String value) {
        for (LTChatType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    public static LTChatType fromName(String value) {
        return fromString(value);
    }

    public static class LTChatTypeConverter implements PropertyConverter<LTChatType, String> {
        @Override
        public LTChatType convertToEntityProperty(String databaseValue) {
            return fromString(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(LTChatType entityProperty) {
            return entityProperty == null ? null : entityProperty.value;
        }
    }
}
