package com.syrorix.commontools.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class SystemInfoUtils {
    /**
     * An id of this device for reports. Apps may no longer read the IMEI, so this is the device's
     * ANDROID_ID, or "" when there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
