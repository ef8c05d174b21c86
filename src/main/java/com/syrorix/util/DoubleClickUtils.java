package com.syrorix.util;

import android.os.SystemClock;

/**
 * Guards click handlers: a click that comes within the interval of the previous accepted one is a
 * double click and is to be ignored.
 */
public class DoubleClickUtils {
    private static final long DEFAULT_INTERVAL = 800L;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isDoubleClick(long interval) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
