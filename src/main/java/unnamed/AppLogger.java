/*
 * Sends log lines to a LogWriter that is created lazily from the application held by AppManager,
 * once that application exists. Every public logging method checks the static enabled flag first.
 * All message methods end in writeLog. logError also prints the stack trace and hands the
 * throwable to the writer.
 */
package unnamed;

public class AppLogger {

    public static boolean enabled = true;

    public static LogWriter logWriter;

    public static LogWriter getLogWriter() {
        // Until AppManager has an application this returns null, and callers then drop the
        // message; a later call retries the creation.
        if (logWriter == null && AppManager.INSTANCE.getApplication() != null)
            logWriter = new LogWriter(AppManager.INSTANCE.getApplication());
        return logWriter;
    }

    public static void logEvent(String content) {
        if (enabled) {
            writeLog("edt-log", content);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (enabled) {
            writeLog(tag, msg);
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            writeLog("edt-log", msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (enabled) {
            writeLog(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        if (enabled) {
            writeLog(tag, msg);
        }
    }

    public static void logError(Throwable t) {
        if (enabled) {
            t.printStackTrace();
            LogWriter logWriter = getLogWriter();
            if (logWriter != null)
                logWriter.appendError(t);
        }
    }

    /**
     * Writes even when enabled is false, because only the callers above check the flag. For
     * example, tag "net" and msg "ok" become "net / ok".
     */
    public static void writeLog(String tag, String msg) {
        LogWriter logWriter = getLogWriter();
        if (logWriter != null)
            logWriter.append(tag + " / " + msg);
    }

}
