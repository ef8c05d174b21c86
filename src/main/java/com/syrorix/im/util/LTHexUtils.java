/*
 * Turns a byte array into lowercase hexadecimal text, two characters per byte, high nibble first.
 */
package com.syrorix.im.util;

public final class LTHexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private LTHexUtils() {
    }

    public static String encodeHexStr(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits that the shift spreads from negative bytes, so byte -1
            // gives "ff".
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[data[i] & 0xf];
        }
        return new String(out);
    }
}
