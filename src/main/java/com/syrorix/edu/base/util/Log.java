/*
 * Thin static wrappers over android.util.Log that fall back to the "edu" tag when no tag is given.
 */
package com.syrorix.edu.base.util;

/**
 * The app's log: android.util.Log under the tag "edu" unless one is given.
 */
public class Log {
    public static final String TAG = "edu";

    public static void i(String message) {
        // String.valueOf turns a null message into the text "null", so android.util.Log never
        // receives null.
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void d(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // The throwable's toString becomes the message, and passing the throwable as well adds its
        // stack trace to the entry.
        android.util.Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
