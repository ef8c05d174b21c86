/*
 * Counts activities through the application's lifecycle callbacks. Created minus destroyed gives
 * the activities not yet destroyed, and started minus stopped those currently started. The
 * counters are plain ints that change only in these callbacks.
 */
package com.syrorix.edu.im.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    public int createdActivitiesSize;
    /**
     * Started minus stopped. Example: two activities started and one stopped leaves 1.
     */
    public int activeActivitiesSize;

    public int getActiveActivitiesSize() {
        return activeActivitiesSize;
    }

    public int getCreatedActivitiesSize() {
        return createdActivitiesSize;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        createdActivitiesSize++;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activeActivitiesSize++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activeActivitiesSize--;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        createdActivitiesSize--;
    }
}
