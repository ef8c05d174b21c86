/*
 * Converts user ids between the plain form and the form ending in "@" plus the configured app id,
 * and reads a device id when permission allows. Both conversions return the input unchanged when
 * it is null, when BoxStoreHolder has no settings, or when the app id is blank.
 */
package com.syrorix.im.util;

import unnamed.BoxStoreHolder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.syrorix.im.logic.LTIMConfigure;

/**
 * 公用方法工具类
 */
public class LTUtil {
    public static String convertToExtraId(String uid) {
        if (uid == null) return uid;
        LTIMConfigure configure = BoxStoreHolder.getSettings();
        if(configure == null) return uid;
        if(LTStringUtils.isBlank(configure.getAppId())) return uid;
        // With app id "demo", "alice@demo" becomes "alice". An id without the suffix is returned
        // as it is.
        if (uid.contains("@" + configure.getAppId())) {
            uid = uid.replaceAll("@" + configure.getAppId(), "");
        }
        return uid;
    }

    public static String convertToIMId(String uid) {
        if (uid == null) return uid;
        LTIMConfigure configure = BoxStoreHolder.getSettings();
        if(configure == null) return uid;
        if(LTStringUtils.isBlank(configure.getAppId())) return uid;
        // With app id "demo", "alice" becomes "alice@demo". An id that already contains "@demo" is
        // not suffixed a second time.
        if (!uid.contains("@" + configure.getAppId())) {
            uid = uid + "@" + configure.getAppId();
        }
        return uid;
    }

    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Without the READ_PHONE_STATE permission, the method returns null before getDeviceId is
        // ever called.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        String imei = telephonyManager.getDeviceId();
        return imei;
    }
}
