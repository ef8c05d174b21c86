/*
 * Null-tolerant emptiness tests for collections, maps and arrays: a null argument counts as empty,
 * so callers need no separate null check.
 */
package com.syrorix.im.util;

import java.util.Collection;
import java.util.Map;

public final class LTCheckUtils {
    private LTCheckUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }
}
