/*
 * Static logging helpers sharing a global silent flag, initially true, and a level. The throwable
 * variants forward only when silent is false, first merging the throwable's message into the text
 * through formatMessage and then calling debug or warn.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class AppLogger2 {
    public static boolean silent = true;
    public static int level;

    public static void verbose(String tag, String msg) {
        int currentLevel = level;
    }

    public static void debug(String tag, String msg) {
        int currentLevel = level;
    }

    public static void debugWithThrowable(String tag, String msg, @Nullable Throwable tr) {
        if (!silent) {
            debug(tag, formatMessage(msg, tr));
        }
        int currentLevel = level;
    }

    public static void info(String tag, String msg) {
        int currentLevel = level;
    }

    public static void warn(String tag, String msg) {
        int currentLevel = level;
    }

    public static void warnWithThrowable(String tag, String msg, @Nullable Throwable tr) {
        if (!silent) {
            warn(tag, formatMessage(msg, tr));
        }
        int currentLevel = level;
    }

    /**
     * Returns msg alone when tr is null or has an empty message; otherwise "load" with the message
     * "timeout" becomes "load - timeout".
     */
    public static String formatMessage(String msg, @Nullable Throwable tr) {
        if (tr == null) {
            return msg;
        }
        String tIm = tr.getMessage();
        return !TextUtils.isEmpty(tIm) ? msg + " - " + tIm : msg;
    }
}
