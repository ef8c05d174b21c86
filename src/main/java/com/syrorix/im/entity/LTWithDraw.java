/*
 * Plain holder for four String values, fromUid, toUid, ts and withdrawId, with a no-argument
 * constructor, getters and setters. The fields are also public, so they can be read or set
 * directly as well.
 */
package com.syrorix.im.entity;

public class LTWithDraw {

    public String fromUid;

    public String toUid;

    public String ts;

    public String withdrawId;

    public LTWithDraw(){}

    public String getFromUid() {
        return fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public String getTs() {
        return ts;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }
}
