/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the raw 16-byte digest; an absent MD5
 * provider becomes an unchecked exception.
 */
package com.syrorix.im.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LTMD5 {
    private LTMD5() {
    }

    public static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
