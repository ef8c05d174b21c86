/*
 * Loads UTF-8 properties files from the Android assets into plain String maps. The three named
 * accessors differ only in which file they read. Every call opens and reads the file again,
 * because nothing is cached.
 */
package com.syrorix.im.pinyin;

import unnamed.BoxStoreHolder;


import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LTPinyinResource {


    public static Map<String, String> getChineseResource() {
        return getResource("chinese.properties");
    }

    public static Map<String, String> getMutilPinyinResource() {
        return getResource("mutil_pinyin.properties");
    }

    public static Map<String, String> getPinyinResource() {
        return getResource("pinyin.properties");
    }

    /**
     * The context comes from BoxStoreHolder, so it must be set before any resource is requested.
     */
    public static Map<String, String> getResource(String fileName) {
        Properties prop = new Properties();
        Map<String, String> map = new HashMap<String, String>();
        try {
            InputStream in = BoxStoreHolder.getContext().getAssets().open(fileName);
            // Reading through a UTF-8 reader keeps non-ASCII keys and values intact.
            // Properties.load(InputStream) would decode them as ISO-8859-1.
            prop.load(new InputStreamReader(in, "UTF-8"));
            for (Enumeration<?> enu = prop.propertyNames(); enu.hasMoreElements();) {
                String key = (String) enu.nextElement();
                map.put(key, prop.getProperty(key));
            }
            in.close();
            return map;
        } catch (IOException e) {
            // An IOException, such as one for an asset that does not exist, reaches callers as the
            // unchecked LTPinyinException.
            throw new LTPinyinException(e);
        }

    }

}
