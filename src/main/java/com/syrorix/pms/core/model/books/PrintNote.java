/*
 * Accumulates byte chunks to print, kept in the order they are added, and encodes strings to
 * GB2312 bytes first.
 */
package com.syrorix.pms.core.model.books;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PrintNote {
    public ArrayList<byte[]> mArr = new ArrayList<byte[]>();

    public PrintNote add(String s) {
        // Null and empty input is skipped, so no zero-length chunk enters the list.
        if (null == s || 0 == s.length()) {
            return this;
        }
        try {
            // If the JVM has no GB2312 charset, the exception is swallowed and the string is
            // simply not added.
            mArr.add(s.getBytes("gb2312"));
        } catch (UnsupportedEncodingException e) {
        }
        return this;
    }

    public PrintNote add(byte[] buffer) {
        if (null != buffer && 0 != buffer.length) {
            // Stores the array itself, not a copy, so later changes to it show in the list.
            mArr.add(buffer);
        }
        return this;
    }

    public void clear() {
        this.mArr.clear();
    }

    /**
     * Returns the live list, so changes made by the caller affect this note.
     */
    public ArrayList<byte[]> getArrayList() {
        return mArr;
    }

    public int getSize() {
        return mArr.size();
    }
}
