package com.syrorix.im.util;

/**
 * Splits a full chat id "user@app/client" into the user id and, when present, the client.
 */
public final class LTProtocolUtil {
    private LTProtocolUtil() {
    }

    public static String[] parseFullId(String fullId) {
        if (fullId == null) {
            return new String[]{null};
        }
        int slash = fullId.indexOf('/');
        if (slash < 0) {
            return new String[]{fullId};
        }
        return new String[]{fullId.substring(0, slash), fullId.substring(slash + 1)};
    }
}
