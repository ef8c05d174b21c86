/*
 * Process-wide singleton that sets up the picker's logging and foreground tracking once and
 * answers whether the app is in the background. init must run before isBackground gives a real
 * answer. After init, every foreground or background change sends a broadcast whose action is the
 * package name plus ".picker.statuschange".
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syrorix.component.common.lifecycle.ForegroundCallbacks;

import timber.log.Timber;
import unnamed.LogConfigs;
import unnamed.LogSetup;

public class GLPickerApp {
    public static final String TAG = "GLPickerApp";
    public static volatile GLPickerApp app;
    public boolean mInit;

    /**
     * Double-checked locking on the volatile field creates only one instance even with concurrent
     * first calls.
     */
    public static GLPickerApp get() {
        if (app == null) {
            synchronized (GLPickerApp.class) {
                if (app == null) {
                    app = new GLPickerApp();
                }
            }
        }
        return app;
    }

    public void init(Application application) {
        Timber.tag(TAG).d("init: " + mInit);
        // Repeated init calls return early, so the listener is not registered twice.
        if (mInit) return;
        LogSetup.install(LogConfigs.create(application));
        ForegroundCallbacks.init(application);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.AppStatusListener() {
            @Override
            public void onBecameForeground(Activity activity) {
                // Both transitions send the same action without extras, so receivers must query
                // isBackground to learn the new state.
                Intent it = new Intent(application.getPackageName() + ".picker.statuschange");
                application.sendBroadcast(it);
            }

            @Override
            public void onBecameBackground() {
                Intent it = new Intent(application.getPackageName() + ".picker.statuschange");
                application.sendBroadcast(it);
            }
        });
        mInit = true;
        Timber.tag(TAG).d("init end");
    }

    public boolean isBackground() {
        // Before init it reports background, since no tracking is installed yet.
        if (!mInit) return true;
        return ForegroundCallbacks.get().isBackground();
    }
}
