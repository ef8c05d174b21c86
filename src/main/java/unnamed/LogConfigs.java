package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * How the app logs: whether it is a debuggable build, read from the application.
 */
public class LogConfigs {
    public final boolean debuggable;

    public LogConfigs(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public static LogConfigs create(Application application) {
        return new LogConfigs((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
