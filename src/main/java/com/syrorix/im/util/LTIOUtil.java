/*
 * Closes a Closeable quietly: null is skipped and an IOException from close is swallowed.
 */
package com.syrorix.im.util;

import java.io.Closeable;
import java.io.IOException;

public final class LTIOUtil {
    private LTIOUtil() {
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
