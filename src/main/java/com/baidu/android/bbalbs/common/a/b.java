/*
 * Converts between raw bytes and Base64 text. Encoding takes the input three bytes at a time,
 * turns each group into four alphabet characters, and pads a short tail with '='. Decoding first
 * trims trailing whitespace and counts the '=' at the end. It then maps each remaining character
 * back to six bits, emitting three bytes per four characters plus one or two bytes for a padded
 * tail.
 */
package com.baidu.android.bbalbs.common.a;

import java.io.UnsupportedEncodingException;

// Base64 encoding (with a line break every 76 characters) and decoding
public final class b {
    /**
     * The index is a six-bit value from 0 to 63 and the entry is its output character. Only the
     * encoder reads this table, and the decoder maps characters back with arithmetic on character
     * ranges.
     */
    public static final byte[] a = {(byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+', (byte) '/'};
    /**
     * ASCII code of '='. It is written where a final group has one or two input bytes, and it is
     * counted from the end when decoding.
     */
    private static final byte EQUALS_SIGN = 61;

    /**
     * Builds the String from the output bytes in the named charset, and an unknown charset name
     * throws UnsupportedEncodingException. An empty array gives an empty string.
     */
    public static String a(byte[] source, String encoding) throws UnsupportedEncodingException {
        int len43 = (source.length * 4) / 3;
        // The buffer holds four thirds of the input, plus one slot per 76-character line for its
        // newline, plus three spare slots so the padded tail fits. For 2 input bytes that is 2 + 0
        // + 3 = 5 slots, and the tail uses 4 of them.
        byte[] outBuff = new byte[len43 + (len43 / 76 + 3)];
        int srcPos = 0;
        int outPos = 0;
        // This is the largest multiple of three not above the length. The loop takes only full
        // groups, and the switch handles the 1 or 2 bytes left over.
        int len2 = source.length - (source.length % 3);
        int lineLength = 0;
        while (srcPos < len2) {
            // Bytes are masked with 255 before a right shift because Java bytes are signed. The
            // four indices are the group's 24 bits taken six at a time.
            outBuff[outPos++] = a[(source[srcPos] & 255) >> 2];
            outBuff[outPos++] = a[((source[srcPos] & 3) << 4) | ((source[srcPos + 1] & 255) >> 4)];
            outBuff[outPos++] = a[((source[srcPos + 1] & 15) << 2) | ((source[srcPos + 2] & 255) >> 6)];
            outBuff[outPos++] = a[source[srcPos + 2] & 63];
            lineLength += 4;
            // A newline (byte 10) follows every 76 output characters, which is every 19 groups. If
            // the last full group completes a line, a newline comes before the tail.
            if (lineLength == 76) {
                outBuff[outPos++] = 10;
                lineLength = 0;
            }
            srcPos += 3;
        }
        switch (source.length % 3) {
            case 1:
                // One leftover byte gives two characters and two '='. For the byte 0x4D, 77 >> 2 =
                // 19 gives 'T' and (77 & 3) << 4 = 16 gives 'Q', so the output is "TQ==".
                outBuff[outPos++] = a[(source[srcPos] & 255) >> 2];
                outBuff[outPos++] = a[(source[srcPos] & 3) << 4];
                outBuff[outPos++] = EQUALS_SIGN;
                outBuff[outPos++] = EQUALS_SIGN;
                break;
            case 2:
                // Two leftover bytes give three characters and one '='. Their 16 bits fill 18
                // positions, and the last two bits are zero.
                outBuff[outPos++] = a[(source[srcPos] & 255) >> 2];
                outBuff[outPos++] = a[((source[srcPos] & 3) << 4) | ((source[srcPos + 1] & 255) >> 4)];
                outBuff[outPos++] = a[(source[srcPos + 1] & 15) << 2];
                outBuff[outPos++] = EQUALS_SIGN;
                break;
        }
        // Only the first outPos bytes are used, because spare slots can stay unfilled.
        return new String(outBuff, 0, outPos, encoding);
    }

    public static byte[] a(byte[] source) {
        return a(source, source.length);
    }

    /**
     * Decodes the first len bytes. Newline, carriage return, space and tab are skipped wherever
     * they appear, and '=' is accepted only at the end. Any other character outside the alphabet
     * makes the result null.
     */
    public static byte[] a(byte[] source, int len) {
        // This upper bound counts whitespace and padding as data, so it can only overestimate.
        // Input shorter than four bytes returns an empty array without being read.
        int maxLen = len / 4 * 3;
        if (maxLen == 0) {
            return new byte[0];
        }
        byte[] outBuff = new byte[maxLen];
        int padding = 0;
        // Scan backwards, skipping trailing whitespace and counting trailing '=' padding
        while (true) {
            // Each pass looks at the last byte of the shrinking window. Whitespace is dropped, '='
            // is counted into padding and dropped, and the first other byte starts decoding with
            // len still covering that byte.
            byte last = source[len - 1];
            if (last != 10 && last != 13 && last != 32 && last != 9) {
                if (last != EQUALS_SIGN) {
                    int outPos = 0;
                    int bits = 0;
                    int charCount = 0;
                    for (int i = 0; i < len; i++) {
                        int ch = source[i];
                        if (ch != 10 && ch != 13 && ch != 32 && ch != 9) {
                            // These ranges map characters back to table positions: 'A'..'Z' minus
                            // 65 gives 0..25, 'a'..'z' minus 71 gives 26..51, '0'..'9' plus 4
                            // gives 52..61, and '+' and '/' give 62 and 63.
                            if (ch >= 65 && ch <= 90) {
                                ch -= 65;
                            } else if (ch >= 97 && ch <= 122) {
                                ch -= 71;
                            } else if (ch >= 48 && ch <= 57) {
                                ch += 4;
                            } else if (ch == 43) {
                                ch = 62;
                            } else {
                                if (ch != 47) {
                                    return null;
                                }
                                ch = 63;
                            }
                            // bits keeps growing past 24 bits, but only its low 24 bits are read,
                            // so older characters drop out through the masks.
                            bits = (byte) ch | bits << 6;
                            // On the fourth character of each group (count 3, 7, 11, and so on)
                            // the low 24 bits hold that group, which is written out as three bytes
                            // with the high byte first.
                            if (charCount % 4 == 3) {
                                outBuff[outPos++] = (byte) ((0xff0000 & bits) >> 16);
                                outBuff[outPos++] = (byte) ((0xff00 & bits) >> 8);
                                outBuff[outPos++] = (byte) (bits & 0xff);
                            }
                            charCount++;
                        }
                    }
                    // A padded tail leaves one or two characters pending in the low bits, and
                    // shifting left by six bits per '=' lines them up as a full group. For "TQ=="
                    // padding is 2 and bits is 19 << 6 | 16 = 1232; shifting by 12 gives 0x4D0000,
                    // so one byte, 0x4D, is written.
                    if (padding > 0) {
                        int shifted = bits << padding * 6;
                        outBuff[outPos++] = (byte) ((shifted & 0xff0000) >> 16);
                        // One '=' leaves three characters, 18 bits, which hold two bytes, while
                        // two '=' leave bits for only one byte.
                        if (padding == 1) {
                            outBuff[outPos++] = (byte) ((shifted & 0xff00) >> 8);
                        }
                    }
                    // The copy is trimmed to the bytes actually written, because maxLen counted
                    // whitespace and padding as if they were data.
                    byte[] out = new byte[outPos];
                    System.arraycopy(outBuff, 0, out, 0, outPos);
                    return out;
                }
                padding++;
            }
            len--;
        }
    }
}
