package unnamed;

import timber.log.Timber;

/**
 * Plants Timber's debug tree once, for debuggable builds.
 */
public class LogSetup {
    public static void install(LogConfigs configs) {
        if (configs.debuggable && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
