/*
 * Holds rows of string maps, with a lookup that returns null when the index is out of range, the
 * key is null or empty, the row is null, or the key is absent.
 */
package com.syrorix.net.model;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public class Data extends ArrayList<ArrayMap<String,String>> {
    public String get(int idx,String key){
        if (idx>=0&&idx<size()&&!TextUtils.isEmpty(key)) {
            ArrayMap<String, String> stringStringArrayMap = get(idx);
            if (stringStringArrayMap == null)
                return null;
            return stringStringArrayMap.get(key);
        }else {
            return null;
        }
    }
}
