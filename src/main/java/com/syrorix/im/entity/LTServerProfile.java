/*
 * ObjectBox entity for a server profile: a file-server IP and port, a web URL and a to-many link
 * to login addresses. LTServerProfileCursor reads it through the getters and writes the stored id
 * back through setId.
 */
package com.syrorix.im.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;


@Entity
public class LTServerProfile {
    /**
     * Set by LTServerProfileCursor.attachBoxStore on every put, so the loginAddresses relation can
     * reach the store.
     */
    public transient BoxStore __boxStore;
    public long id;
    public String fileIp;
    public String filePort;
    public String webUrl;
    public ToMany<LTLoginAddress> loginAddresses = new ToMany<>(this, LTServerProfile_.loginAddresses);

    public String getFileIp() {
        return fileIp;
    }

    public String getFilePort() {
        return filePort;
    }

    public long getId() {
        return id;
    }

    public ToMany<LTLoginAddress> getLoginAddresses() {
        return loginAddresses;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setId(long id) {
        this.id = id;
    }
}
