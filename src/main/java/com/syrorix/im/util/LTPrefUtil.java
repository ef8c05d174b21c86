/*
 * Reads and writes boolean, int, float, long and String values in private named SharedPreferences
 * files, reached through the Context that BoxStoreHolder holds. Each getter and writer first calls
 * isContextInit. Until a Context exists, getters return the caller's default, and put and remove
 * do nothing, so callers need no null check of their own. Writes use commit, which saves on the
 * calling thread before returning; the lint suppression on each writer covers this use of commit.
 */
package com.syrorix.im.util;

import unnamed.BoxStoreHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;


public class LTPrefUtil {

    /**
     * Returns defValue both when the key is missing and when there is no Context yet.
     */
    public static boolean get(String name, String key, boolean defValue) {
        if (!isContextInit())
            return defValue;
        return getPreferences(name).getBoolean(key, defValue);
    }

    /**
     * The same name always reaches the same preference file. This method does not check
     * isContextInit itself, so callers must know a Context is set.
     */
    public static SharedPreferences getPreferences(String name) {
        return BoxStoreHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean isContextInit() {
        return BoxStoreHolder.getContext() != null;
    }

    @SuppressLint("ApplySharedPref")
    public static void put(String name, String key, boolean value) {
        if (!isContextInit())
            return;
        SharedPreferences preferences = getPreferences(name);
        // The write is on disk before commit returns, so a get on any thread right after this sees
        // the new value.
        preferences.edit().putBoolean(key, value).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void remove(String name, String key) {
        if (!isContextInit())
            return;
        SharedPreferences preferences = getPreferences(name);
        // After removal, every typed get for this key returns the caller's default.
        preferences.edit().remove(key).commit();
    }

    public static int get(String name, String key, int defValue) {
        if (!isContextInit())
            return defValue;
        return getPreferences(name).getInt(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void put(String name, String key, int value) {
        if (!isContextInit())
            return;
        SharedPreferences preferences = getPreferences(name);
        preferences.edit().putInt(key, value).commit();
    }

    public static float get(String name, String key, float defValue) {
        if (!isContextInit())
            return defValue;
        return getPreferences(name).getFloat(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void put(String name, String key, float value) {
        if (!isContextInit())
            return;
        SharedPreferences preferences = getPreferences(name);
        preferences.edit().putFloat(key, value).commit();
    }

    /**
     * The overload is picked by the static type of the default. get(name, key, 0) reads an int and
     * get(name, key, 0L) reads a long, so a key stored as int and read with a long default throws
     * ClassCastException.
     */
    public static long get(String name, String key, long defValue) {
        if (!isContextInit())
            return defValue;
        return getPreferences(name).getLong(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void put(String name, String key, long value) {
        if (!isContextInit())
            return;
        SharedPreferences preferences = getPreferences(name);
        preferences.edit().putLong(key, value).commit();
    }

    public static String get(String name, String key, String defValue) {
        if (!isContextInit())
            return defValue;
        // May return null when the caller passes null as defValue.
        return getPreferences(name).getString(key, defValue);
    }

    @SuppressLint("ApplySharedPref")
    public static void put(String name, String key, String value) {
        if (!isContextInit())
            return;
        SharedPreferences preferences = getPreferences(name);
        // SharedPreferences treats putString with a null value the same as remove(key).
        preferences.edit().putString(key, value).commit();
    }
}
