/*
 * Key/value string pair kept as an ObjectBox entity, with _id as its store id; either string may
 * be null.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

@Entity
public class SimpleCache {
    public long _id;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String key;

    public String value;

    public SimpleCache() {
    }

    public SimpleCache(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
