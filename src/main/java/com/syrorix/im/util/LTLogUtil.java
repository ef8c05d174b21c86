/*
 * Wraps Android's Log. Info lines, debug lines and file appends are dropped while GLOBAL is false.
 * String.valueOf turns a null message into the text "null" before it reaches Log.
 */
package com.syrorix.im.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Chat log lines; GLOBAL switches them off. Errors are always written.
 */
public final class LTLogUtil {
    public static boolean GLOBAL = true;

    private LTLogUtil() {
    }

    public static void setGLOBAL(boolean global) {
        GLOBAL = global;
    }

    public static void i(String tag, String msg, Object... args) {
        if (GLOBAL) {
            // Formats only when args are given, so a message containing a literal % is logged
            // untouched without args; i(t, "%d done", 3) logs "3 done".
            Log.i(tag, args.length == 0 ? String.valueOf(msg) : String.format(msg, args));
        }
    }

    public static void d(String tag, String msg) {
        if (GLOBAL) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Appends a time-stamped line to the file in the folder, when logging is on.
     */
    public static void saveLog(String dir, String file, String msg) {
        if (!GLOBAL) {
            return;
        }
        // Opens the file in append mode, and try-with-resources closes it. Each call adds one
        // line: epoch milliseconds, a space, then the message. A write failure is only logged.
        try (FileWriter writer = new FileWriter(new File(dir, file), true)) {
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            Log.e("LTLogUtil", e.getMessage(), e);
        }
    }
}
