/*
 * Serializable holder for one long serverTime value with a chained setter; the value is 0 until
 * set.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;

public class PreferencesInfo implements Serializable {
    public static final long serialVersionUID = -5615638514562102312L;
    public long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public PreferencesInfo setServerTime(long serverTime) {
        this.serverTime = serverTime;
        return this;
    }
}
