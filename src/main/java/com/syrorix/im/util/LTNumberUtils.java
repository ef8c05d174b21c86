package com.syrorix.im.util;

/**
 * Numbers from protocol texts, with a fallback for anything that is no number.
 */
public final class LTNumberUtils {
    private LTNumberUtils() {
    }

    public static int convertToint(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static long convertTolong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
