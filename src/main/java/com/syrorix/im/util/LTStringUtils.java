/*
 * isEmpty counts null and zero length as empty; isBlank also counts whitespace-only text.
 */
package com.syrorix.im.util;

public final class LTStringUtils {
    private LTStringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
