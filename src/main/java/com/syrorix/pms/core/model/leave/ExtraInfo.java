/*
 * Carries a trip's way plus its start and destination region and detailed address, as serializable
 * fields with a fixed serialVersionUID. Setters store any value, null included, and return this so
 * calls can be chained. Getters turn a null field into an empty string, so readers never see null
 * through them.
 */
package com.syrorix.pms.core.model.leave;

import java.io.Serializable;

public class ExtraInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the class changes compatibly.
     * Changing it makes previously serialized data fail to load.
     */
    public static final long serialVersionUID = 1450578988887956264L;

    public String way;

    /**
     * ：出行地点区域；
     */
    public String fromRegion;

    /**
     * ：出行地点详细地址；
     */
    public String fromDetailAddress;

    /**
     * ：目的地点区域；
     */
    public String toRegion;

    /**
     * ：目的地址详细地址。
     */
    public String toDetailAddress;

    public String getFromDetailAddress() {
        return fromDetailAddress == null ? "" : fromDetailAddress;
    }

    public String getFromRegion() {
        return fromRegion == null ? "" : fromRegion;
    }

    public String getToDetailAddress() {
        return toDetailAddress == null ? "" : toDetailAddress;
    }

    public String getToRegion() {
        return toRegion == null ? "" : toRegion;
    }

    public String getWay() {
        return way == null ? "" : way;
    }


    public ExtraInfo setFromDetailAddress(String fromDetailAddress) {
        this.fromDetailAddress = fromDetailAddress;
        return this;
    }

    public ExtraInfo setFromRegion(String fromRegion) {
        this.fromRegion = fromRegion;
        return this;
    }

    public ExtraInfo setToDetailAddress(String toDetailAddress) {
        this.toDetailAddress = toDetailAddress;
        return this;
    }

    public ExtraInfo setToRegion(String toRegion) {
        this.toRegion = toRegion;
        return this;
    }

    public ExtraInfo setWay(String way) {
        this.way = way;
        return this;
    }
}
