/*
 * Validates mainland Chinese mobile numbers and resident ID numbers by their format only.
 */
package com.syrorix.commontools;

import android.telephony.PhoneNumberUtils;

import androidx.annotation.Nullable;

import java.util.Calendar;

public class PatternUtils {
    public static boolean isPhoneNo(String phoneNo) {
        if (phoneNo == null) {
            return false;
        }
        // Separators are stripped first, so "138-0000-0000" is checked as "13800000000": a 1, then
        // 3, 4, 5, 7 or 8, then nine more digits, 11 in all.
        String temp = getClearedPhoneNumber(phoneNo);
        String pattern = "[1][34578]\\d{9}";
        return temp.matches(pattern);
    }
    
    @Nullable
    public static String getClearedPhoneNumber(String phoneNo) {
        if (phoneNo == null) {
            return null;
        }
        return PhoneNumberUtils.stripSeparators(phoneNo);
    }
    /**
     * ts is the reference time in milliseconds, and its year caps the birth year.
     */
    public static boolean isChinaId(String id,long ts) {
        if (id == null) {
            return false;
        }
        int length = id.length();
        if (length!=15&&length!=18) {
            return false;
        }
        if (id.length() == 15) {
            // A 15-character ID only has to be all digits; no date is checked.
            return id.matches("\\d{15}");
        }
        if (!id.substring(0, 6).matches("\\d{6}")) {
            return false;
        }
        try {
            // Characters 7 to 14 are read as year, month and day; the day is checked only against
            // 1 to 31, not against the length of its month.
            int year = Integer.parseInt(id.substring(6, 10));
            int month = Integer.parseInt(id.substring(10,12));
            int day = Integer.parseInt(id.substring(12, 14));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ts);
            if (year<=1850||year>calendar.get(Calendar.YEAR)) {
                return false;
            }
            if (month<1||month>12) {
                return false;
            }
            if (day<1||day>31) {
                return false;
            }
            // The last four characters must be three digits followed by a digit or an X, matched
            // by format alone.
            return id.substring(14).matches("\\d{3}(\\d|X|x)");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
