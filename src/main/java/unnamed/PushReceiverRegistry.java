/*
 * Process-wide registry that fans push events out to PushReceiverListener instances. Listeners are
 * added without duplicates and removed under one lock. Each dispatch method calls one callback on
 * every listener: token receipt goes to onRegistered, message clicks to onSystemPush, opened
 * notifications to onNotification and arrived messages to onMessage.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushReceiverRegistry {
    public List<PushManager2.PushReceiverListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * registry.
     */
    public static volatile PushReceiverRegistry instance;

    public static PushReceiverRegistry getInstance() {
        if (instance == null) {
            synchronized (PushReceiverRegistry.class) {
                if (instance == null) {
                    instance = new PushReceiverRegistry();
                }
            }
        }
        return instance;
    }

    public void addPushReceiverListener(PushManager2.PushReceiverListener pushReceiverListener) {
        synchronized (this.lock) {
            // contains detects duplicates through equals, so a listener registered twice still
            // gets one callback per event.
            if (!this.listeners.contains(pushReceiverListener)) {
                this.listeners.add(pushReceiverListener);
            }
        }
    }

    public void removePushReceiverListener(PushManager2.PushReceiverListener pushReceiverListener) {
        synchronized (this.lock) {
            // Removing a listener that was never added does nothing.
            this.listeners.remove(pushReceiverListener);
        }
    }

    public void dispatchTokenReceived(String message) {
        synchronized (this.lock) {
            // Listeners run on the calling thread with lock held. Iteration runs over a snapshot, so a
            // callback that adds or removes a listener does not disturb the current dispatch.
            for (PushManager2.PushReceiverListener listener : new ArrayList<>(this.listeners)) {
                listener.onRegistered(message);
            }

        }
    }

    public void dispatchMessageClicked(Context context, ReceiverInfo info) {
        synchronized (this.lock) {
            for (PushManager2.PushReceiverListener listener : new ArrayList<>(this.listeners)) {
                listener.onSystemPush(info);
            }

        }
    }

    public void dispatchNotificationOpened(Context context, ReceiverInfo info) {
        synchronized (this.lock) {
            for (PushManager2.PushReceiverListener listener : new ArrayList<>(this.listeners)) {
                listener.onNotification(info);
            }

        }
    }

    public void dispatchMessageArrived(Context context, ReceiverInfo message) {
        synchronized (this.lock) {
            for (PushManager2.PushReceiverListener listener : new ArrayList<>(this.listeners)) {
                listener.onMessage(message);
            }

        }
    }

    public void handleCommand(ApplicationHolder holder) {

    }

}
