package com.syrorix.im.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A chat socket address handed out at login; main marks the one to try first.
 */
@Entity
public class LTLoginAddress {
    @Id
    public long id;
    public String ip;
    public int port;
    public boolean main;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }
}
