/*
 * A static switch, enabled, gates every logcat call except error, and it also gates every file
 * write. All level methods share one formatting helper that calls String.format only when
 * arguments are given. The Format variants forward to log and info unchanged.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The chat log: lines go to logcat while enabled (format calls fill "%s"/"%d" placeholders);
 * errors are always written. writeToFile appends a time-stamped line to a file.
 */
public final class Logger3 {
    /**
     * The field is public and mutable, so it can also be set directly; setEnabled writes the same
     * field.
     */
    public static boolean enabled = true;

    private Logger3() {
    }

    public static void setEnabled(boolean enabled) {
        Logger3.enabled = enabled;
    }

    private static String text(String msg, Object... args) {
        // With no arguments the message is used literally, so a "%" in it causes no format error
        // and a null msg becomes "null"; with arguments, text("%d items", 3) gives "3 items".
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        if (enabled) {
            Log.v(tag, text(msg, args));
        }
    }

    public static void logFormat(String tag, String msg, Object... args) {
        log(tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        if (enabled) {
            Log.d(tag, text(msg, args));
        }
    }

    public static void info(String tag, String msg, Object... args) {
        if (enabled) {
            Log.i(tag, text(msg, args));
        }
    }

    public static void infoFormat(String tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        if (enabled) {
            Log.w(tag, text(msg, args));
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        // Not gated by enabled, so errors reach logcat even while logging is off; msg is never
        // formatted.
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void writeToFile(String dir, String file, String msg) {
        if (!enabled) {
            return;
        }
        // Append mode keeps earlier lines, and the stamp is epoch milliseconds. The directory must
        // already exist; a write failure is logged, not thrown.
        try (FileWriter writer = new FileWriter(new File(dir, file), true)) {
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            Log.e("Logger3", e.getMessage(), e);
        }
    }
}
