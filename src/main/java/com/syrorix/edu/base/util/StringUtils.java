/*
 * Helpers for list display: a byte count formatted with a binary unit, and a string comparison
 * that accepts nulls and orders characters that have pinyin against latin letters. compare looks
 * each character up through PinyinUtils and uses toLowerCase to fold latin letters to one case
 * before comparing them.
 */
package com.syrorix.edu.base.util;

import java.util.Locale;

import unnamed.PinyinUtils;

public class StringUtils {

    /**
     * Each step divides by the matching power of 1024 and prints two decimals in the default
     * locale, so 1536 gives "1.50K" and 1023 gives "1023B"; negative sizes fall into the first
     * branch unchanged.
     */
    public static String getFileDisplaySize(long size) {
        if (size < 0x0400L) {
            return size + "B";
        }
        if (size < 0x100000L) {
            return String.format(Locale.getDefault(), "%.2fK", (float) size / 0x0400L);
        }
        if (size < 0x40000000L) {
            return String.format(Locale.getDefault(), "%.2fM", (float) size / 0x100000);
        }
        return String.format(Locale.getDefault(), "%.2fG", (float) size / 0x40000000);
    }


    /**
     * Maps a latin letter to its upper-case form, or -1 for any other character.
     */
    public static int toLowerCase(char ch) {
        if (ch >= 'A' && ch <= 'Z') {
            return ch;
        }
        if (ch >= 'a' && ch <= 'z') {
            return ch - 32;
        }
        return -1;
    }

    public static int compare(String str1, String str2) {
        // Null sorts after any string, and two nulls are equal.
        if (str1 == null && str2 != null) {
            return 1;
        } else if (str1 != null && str2 == null) {
            return -1;
        } else if (str1 == null) {
            return 0;
        }
        int length1 = str1.length();
        int length2 = str2.length();
        int minLength = Math.min(length1, length2);
        for (int i = 0; i < minLength; i++) {
            char char1 = str1.charAt(i);
            char char2 = str2.charAt(i);
            boolean hasPinyin1 = PinyinUtils.hasPinyin(char1);
            boolean hasPinyin2 = PinyinUtils.hasPinyin(char2);
            if (char1 == char2) {
                continue;
            } else if (hasPinyin1 && hasPinyin2) {
                String pinyin1 = PinyinUtils.getPinyin(char1);
                String pinyin2 = PinyinUtils.getPinyin(char2);
                int result = compare(pinyin1, pinyin2);
                if (result == 0) {
                    continue;
                } else {
                    return result;
                }
            } else if (hasPinyin1) {
                String pinyin1 = PinyinUtils.getPinyin(char1);
                int char2ToLowerCase = toLowerCase(char2);
                if (char2ToLowerCase != -1) {
                    if (pinyin1.charAt(0) == (char) char2ToLowerCase) {
                        return 1;
                    } else {
                        return pinyin1.charAt(0) - (char) char2ToLowerCase;
                    }
                } else {
                    return -1;
                }
            } else if (hasPinyin2) {
                int char1ToLowerCase = toLowerCase(char1);
                String pinyin2 = PinyinUtils.getPinyin(char2);
                if (char1ToLowerCase != -1) {
                    if ((char) char1ToLowerCase == pinyin2.charAt(0)) {
                        return -1;
                    } else {
                        return (char) char1ToLowerCase - pinyin2.charAt(0);
                    }
                } else {
                    return 1;
                }
            } else {
                // Latin letters compare without regard to case and come before other characters;
                // two non-letters fall back to raw char order.
                int char1ToLowerCase = toLowerCase(char1);
                int char2ToLowerCase = toLowerCase(char2);
                if (char1ToLowerCase != -1 && char2ToLowerCase != -1) {
                    return char1ToLowerCase - char2ToLowerCase;
                } else if (char1ToLowerCase != -1) {
                    return -1;
                } else if (char2ToLowerCase != -1) {
                    return 1;
                }
                return char1 - char2;
            }
        }
        // Every shared position matched, so the shorter string sorts first.
        return length1 - length2;
    }

}
