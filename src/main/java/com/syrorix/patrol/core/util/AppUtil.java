package com.syrorix.patrol.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The patrol module's helpers: the school module's AppUtil, plus the forms the patrol screens call
 * without a Context.
 */
public class AppUtil extends com.syrorix.pms.core.util.AppUtil {

    /** "今天", "昨天", "MM-dd" within this year, else "yyyy-MM-dd"; "" for no date. */
    public static CharSequence getDateStr(Date date) {
        if (date == null) {
            return "";
        }
        Calendar today = startOfDay(new Date());
        Calendar day = startOfDay(date);
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        if (diff == 0) {
            return "今天";
        }
        if (diff > 0 && diff <= 86400000L) {
            return "昨天";
        }
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                ? DateFormat.format("MM-dd", date) : DateFormat.format("yyyy-MM-dd", date);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The point code carried by a scanned point QR code ("edu#patrol#" and the code in Base64), or
     * "" when the text is no point code.
     */
    public static String getPointCode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String[] parts = text.split("#");
        if (parts.length != 3 || !"edu".equalsIgnoreCase(parts[0]) || !"patrol".equalsIgnoreCase(parts[1])) {
            return "";
        }
        try {
            return new String(Base64.decode(parts[2], Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Turns an implicit service intent into an explicit one naming the one service that answers
     * it; null when none or several do.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name));
        return explicitIntent;
    }
}
