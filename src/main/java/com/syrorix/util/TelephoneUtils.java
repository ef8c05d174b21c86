package com.syrorix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtils {
    /**
     * The device id of the phone; null without a telephony service. Throws SecurityException
     * without READ_PHONE_STATE (and on Android 10+), which the callers catch.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getDeviceId();
    }
}
