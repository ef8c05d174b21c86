/*
 * Counts started activities. When the count goes from 0 to 1 every listener hears foreground, and
 * when it returns to 0 every listener hears background. init creates the single instance and
 * registers it with the application once; get throws until then. Listeners are held in a
 * CopyOnWriteArrayList, so a callback can add or remove listeners without breaking the loop that
 * calls it.
 */
package com.syrorix.component.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether any activity of the app is started, and tells listeners when the app comes to the
 * foreground or goes to the background.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    public interface AppStatusListener {
        void onBecameForeground(Activity activity);

        void onBecameBackground();
    }

    public static ForegroundCallbacks instance;

    public final List<AppStatusListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Activities between onStart and onStop. Activities already started when init runs are not
     * counted.
     */
    public int startedCount;

    public static ForegroundCallbacks init(Application application) {
        // A repeated call returns the existing instance without registering again, so each start
        // is counted once.
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Throws until init has run.
     */
    public static ForegroundCallbacks get() {
        if (instance == null) {
            throw new IllegalStateException("ForegroundCallbacks is not initialised");
        }
        return instance;
    }

    public void addListener(AppStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStatusListener listener) {
        listeners.remove(listener);
    }

    public boolean isBackground() {
        return startedCount <= 0;
    }

    public boolean isForeground() {
        return !isBackground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // When switching between activities, the platform starts the new one before stopping the
        // old one, so the count goes 1, 2, 1 and the listeners hear nothing.
        if (startedCount == 1) {
            for (AppStatusListener listener : listeners) {
                listener.onBecameForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives for an activity
        // started before init.
        if (startedCount > 0) {
            startedCount--;
        }
        // This fires whenever the count is zero after a stop, including a stop that arrived when
        // the count was already zero.
        if (startedCount == 0) {
            for (AppStatusListener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
