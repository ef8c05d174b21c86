/*
 * A process-wide singleton. init runs only once: it sets pushTarget from the lowercased
 * manufacturer name and registers one bridge with PushReceiverRegistry. That bridge forwards each
 * vendor event to every listener added so far. Listeners may be added before or after init, and
 * onSystemPush is forwarded as onOpened.
 */
package com.syrorix.im.push;

import android.app.Application;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.PushManager2;
import unnamed.PushReceiverRegistry;
import unnamed.PushTarget;
import unnamed.ReceiverInfo;

/**
 * Picks the phone maker's push service and hands the vendor receivers' events (through
 * PushReceiverRegistry) to the chat engine's listeners.
 */
public class PushTargetManager {
    public interface OnPushReceiverListener {
        void onMessage(ReceiverInfo receiverInfo);

        void onNotification(ReceiverInfo receiverInfo);

        void onOpened(ReceiverInfo receiverInfo);

        void onRegister(String registerId);
    }

    private static final PushTargetManager INSTANCE = new PushTargetManager();

    /**
     * Guarded by this object's lock in addPushReceiverListener and snapshot.
     */
    public final List<OnPushReceiverListener> listeners = new ArrayList<>();
    public PushTarget pushTarget;
    public boolean initialized;

    public static PushTargetManager getInstance() {
        return INSTANCE;
    }

    /**
     * contains uses equals, so adding the same listener again does nothing.
     */
    public synchronized void addPushReceiverListener(OnPushReceiverListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The target is the maker's service (Xiaomi, Huawei, Meizu, Oppo); other phones have none.
     */
    public PushTarget getPushTarget() {
        // Null until init has run.
        return pushTarget;
    }

    public synchronized void init(Application application) {
        // The flag makes repeated calls no-ops, so the registry gets only one bridge.
        if (initialized) {
            return;
        }
        initialized = true;
        // String.valueOf turns a null manufacturer into "null", which matches no maker.
        // Locale.ROOT keeps the lowering independent of the device language. For example, "Xiaomi"
        // becomes "xiaomi" and picks XIAOMI.
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        // These are substring checks in this order, and the first match wins; no match leaves
        // pushTarget null.
        if (maker.contains("xiaomi")) {
            pushTarget = PushTarget.XIAOMI;
        } else if (maker.contains("huawei")) {
            pushTarget = PushTarget.HUAWEI;
        } else if (maker.contains("meizu")) {
            pushTarget = PushTarget.MEIZU;
        } else if (maker.contains("oppo")) {
            pushTarget = PushTarget.OPPO;
        }
        PushReceiverRegistry.getInstance().addPushReceiverListener(new PushManager2.PushReceiverListener() {
            @Override
            public void onSystemPush(ReceiverInfo receiverInfo) {
                // Iterating a copy lets a listener add listeners during dispatch without a
                // ConcurrentModificationException; a listener added then gets only later events.
                for (OnPushReceiverListener l : snapshot()) {
                    l.onOpened(receiverInfo);
                }
            }

            @Override
            public void onRegistered(String token) {
                for (OnPushReceiverListener l : snapshot()) {
                    l.onRegister(token);
                }
            }

            @Override
            public void onMessage(ReceiverInfo receiverInfo) {
                for (OnPushReceiverListener l : snapshot()) {
                    l.onMessage(receiverInfo);
                }
            }

            @Override
            public void onNotification(ReceiverInfo receiverInfo) {
                for (OnPushReceiverListener l : snapshot()) {
                    l.onNotification(receiverInfo);
                }
            }
        });
    }

    /**
     * The copy is taken under the lock, so callbacks run without holding it.
     */
    private synchronized List<OnPushReceiverListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
