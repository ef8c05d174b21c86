/*
 * Reads and writes values in the private "school_preferences" file. put picks the editor method by
 * the runtime type of the value, and a null value removes the key. get returns the default when
 * the key is absent; otherwise it picks the getter by the default's type and falls back to
 * getString. A value must be read back with a default of the same type it was stored with.
 */
package com.syrorix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the module's preferences. put stores a value under its own type (anything else
 * as its string form); get returns the stored value, or the default when none is stored.
 */
public class SharedPreferenceUtils {
    public static final String FILE_NAME = "school_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Removing the key means a later get finds nothing stored and returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString(), for example a Double 1.5 is stored as
            // "1.5".
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = prefs(context);
        // This check makes get return the caller's default object itself, without converting it.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        // The getter is chosen by the default's type, so an int must be read with an Integer
        // default. Reading it with a Long default makes SharedPreferences throw
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
        }
        // A String default, a null default or any other type leads to a read as a string. A
        // non-null default is passed to getString in its string form.
        return (T) sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
