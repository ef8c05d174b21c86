package com.syrorix.im.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One silenced chat of the user's config: its type ("chat", "group", "discuss"), its id, and the
 * key "uid:type" it is looked up by.
 */
@Entity
public class LTSilenceConfig {
    @Id
    public long id;
    public String uid;
    public String type;
    public String key;

    public long getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
