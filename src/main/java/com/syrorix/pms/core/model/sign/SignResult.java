/*
 * Describes the outcome of a single sign-in: its time, its type and its rank among sign-ins, with
 * chained setters.
 */
package com.syrorix.pms.core.model.sign;

import java.io.Serializable;
import java.util.Date;

public class SignResult implements Serializable {
    /**
     * Serialization finds this field even though it is public; keep the value fixed so stored
     * instances stay readable.
     */
    public static final long serialVersionUID = -4787686560916243130L;
    /**
     * 第几个签到
     */
    public int rank;

    /**
     * 签到时间
     */
    public Date signTime;
    /**
     * 签到类型
     */
    public String type;

    public int getRank() {
        return rank;
    }

    public Date getSignTime() {
        return signTime;
    }

    /**
     * A null type comes back as an empty string, while a null signTime comes back as null.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public SignResult setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public SignResult setSignTime(Date signTime) {
        this.signTime = signTime;
        return this;
    }

    public SignResult setType(String type) {
        this.type = type;
        return this;
    }
}
