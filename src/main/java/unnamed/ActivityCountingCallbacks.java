/*
 * Counts live activities for the whole application: creation and start increment two counters,
 * destruction and stop decrement them, and the other lifecycle callbacks change nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityCountingCallbacks implements Application.ActivityLifecycleCallbacks {
    public int createdActivityCount;
    /**
     * Activities past onActivityStarted but not yet onActivityStopped; zero means none is started.
     */
    public int startedActivityCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ++createdActivityCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedActivityCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedActivityCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The value can go negative if destroy callbacks arrive for activities created before
        // registration.
        --createdActivityCount;
    }

}
