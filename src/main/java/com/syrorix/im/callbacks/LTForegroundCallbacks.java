/*
 * Tracks whether the app has any resumed activity and tells registered listeners when the app
 * moves between foreground and background. A single instance is registered with the Application as
 * its activity lifecycle callback by init, and the get overloads return it, creating it when given
 * an Application or a Context whose application context is one. Resuming an activity marks the app
 * foreground at once. Pausing only schedules a check 500 ms later, which switches to background if
 * no activity has resumed in the meantime, so moving from one activity to another fires no
 * background event.
 */
package com.syrorix.im.callbacks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.syrorix.im.util.LTLogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LTForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * onBecameForeground receives the activity whose resume caused the switch.
     */
    public static interface LTAppStatusListener {
        void onBecameForeground(Activity activity);

        void onBecameBackground();
    }

    public static final String TAG = LTForegroundCallbacks.class.getName();
    /**
     * Milliseconds between a pause and the background check; a resume within this window cancels
     * the check.
     */
    public static final long CHECK_DELAY = 500L;
    public static LTForegroundCallbacks instance;

    /**
     * Together with paused starting as true, this makes the first resumed activity count as a move
     * to foreground.
     */
    public boolean foreground = false;
    public boolean paused = true;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that creates the
     * instance, and creating it fails on a thread without a looper.
     */
    public Handler handler = new Handler();

    /**
     * Copy-on-write, so a listener can add or remove listeners during a notification loop without
     * breaking the iteration.
     */
    public List<LTAppStatusListener> listeners = new CopyOnWriteArrayList<>();
    public Runnable check = new Runnable() {
        @Override
        public void run() {
            // Both flags are needed: a resume after the pause clears paused, and an earlier check
            // may already have cleared foreground.
            if (foreground && paused) {
                foreground = false;
                LTLogUtil.i(TAG, "went background");
                for (LTAppStatusListener l : listeners) {
                    // Each listener is guarded so that one failure does not stop the rest from
                    // being notified.
                    try {
                        l.onBecameBackground();
                    } catch (Exception e) {
                        LTLogUtil.e(TAG, "有异常：" + e);
                    }
                }
            } else {
                LTLogUtil.i(TAG, "still foreground");
            }
        }
    };

    public static LTForegroundCallbacks get(Application application) {
        if (instance == null) {
            init(application);
        }
        return instance;
    }

    public static LTForegroundCallbacks get(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                return init((Application) appContext);
            }
            throw new IllegalStateException(
                    "Foreground is not initialised and cannot obtain the Application object");
        }
        return instance;
    }

    public static LTForegroundCallbacks get() {
        if (instance == null) {
            throw new IllegalStateException(
                    "Foreground is not initialised - invoke "
                            + "at least once with parameterised init/get");
        }
        return instance;
    }

    public static LTForegroundCallbacks init(Application application) {
        // Registering only while instance is null keeps repeated init calls from adding the
        // callback twice.
        if (instance == null) {
            instance = new LTForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    public void addListener(LTAppStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LTAppStatusListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        if (check != null)
            handler.removeCallbacks(check);

        // Only the first resume after background notifies; for example, activity A pauses and B
        // resumes 200 ms later, the check is cancelled and wasBackground is false.
        if (wasBackground) {
            LTLogUtil.i(TAG, "went foreground");
            for (LTAppStatusListener l : listeners) {
                try {
                    l.onBecameForeground(activity);
                } catch (Exception e) {
                    LTLogUtil.e(TAG, "有异常：" + e);
                }
            }
        } else {
            LTLogUtil.i(TAG, "still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (check != null)
            handler.removeCallbacks(check);

        // For example, a pause at t=0 posts the check for t=500; if nothing resumes by then, the
        // check finds paused still true and reports background.
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
