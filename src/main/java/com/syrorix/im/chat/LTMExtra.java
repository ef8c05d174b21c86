/*
 * A type string plus a string map, kept in one Gson JSON column shaped like
 * {"type":..,"extras":{..}}. The converter passes null through in both directions.
 */
package com.syrorix.im.chat;

import com.google.gson.Gson;

import io.objectbox.converter.PropertyConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * A message's extra values: a custom type and named texts, sent as the children of its ext
 * element. Stored as JSON.
 */
public class LTMExtra {
    public String type;
    public Map<String, String> extras = new HashMap<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * A second put with the same key replaces the earlier value.
     */
    public void put(String key, String value) {
        extras.put(key, value);
    }

    public String get(String key) {
        // Null for a key that was never put, or that was put with a null value.
        return extras.get(key);
    }

    /**
     * Empties only the map; type stays set.
     */
    public void clear() {
        extras.clear();
    }

    public static class LTMExtraConverter implements PropertyConverter<LTMExtra, String> {
        @Override
        public LTMExtra convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, LTMExtra.class);
        }

        @Override
        public String convertToDatabaseValue(LTMExtra entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
