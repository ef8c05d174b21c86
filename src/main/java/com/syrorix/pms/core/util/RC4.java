/*
 * Both methods apply the same keystream XOR, so running the output again with the same key gives
 * back the input bytes. Text is converted to and from bytes as UTF-8.
 */
package com.syrorix.pms.core.util;

import java.nio.charset.StandardCharsets;

/** The RC4 stream cipher over UTF-8 text, for the signed QR codes (leave passes, contact cards). */
public class RC4 {

    public static byte[] encryRC4Byte(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        return rc4(data.getBytes(StandardCharsets.UTF_8), key);
    }

    public static String decryRC4(byte[] data, String key) {
        if (data == null || key == null) {
            return null;
        }
        return new String(rc4(data, key), StandardCharsets.UTF_8);
    }

    private static byte[] rc4(byte[] input, String key) {
        // The key must have at least one byte, because an empty key makes i % k.length divide by
        // zero.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // & 0xff turns a signed key byte such as -1 into 255 and keeps j in 0..255. For
            // example, with key byte 65 on the first pass, j becomes 0 + 0 + 65 = 65 and s[0]
            // swaps with s[65].
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[input.length];
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            // Each output byte is the input byte XOR the next keystream byte, so out has the same
            // length as input.
            out[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
