package unnamed;

/**
 * Ends the app's own process (CrashActivity, once it has started the app again in a new task).
 */
public class ProcessUtils {
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
