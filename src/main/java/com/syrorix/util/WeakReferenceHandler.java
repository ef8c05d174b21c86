package com.syrorix.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its callback weakly, so a pending message does not keep the
 * owner alive; messages that arrive after the owner is gone are dropped.
 */
public class WeakReferenceHandler extends Handler {

    public interface Callback {
        /** activity is the callback itself when it is an Activity, else null. */
        void handleMessage(Activity activity, Message msg);
    }

    private final WeakReference<Callback> callback;

    public WeakReferenceHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback c = callback.get();
        if (c != null) {
            c.handleMessage(c instanceof Activity ? (Activity) c : null, msg);
        }
    }
}
