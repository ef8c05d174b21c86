/*
 * Pairs a point id with a serial value; both getters return an empty string in place of null, and
 * the setters return this for chaining.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;

public class PointTargetInfoDTO implements Serializable {
    public static final long serialVersionUID = 53528812662360900L;

    public String pointId;
    public String sn;

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public PointTargetInfoDTO setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public PointTargetInfoDTO setSn(String sn) {
        this.sn = sn;
        return this;
    }
}
