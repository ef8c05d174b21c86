/*
 * Serializable pair of post id and user id with null-to-"" getters and chainable setters; it has
 * no equals or hashCode, so two instances with the same ids are still unequal.
 */
package com.syrorix.pms.core.model.circle;

import java.io.Serializable;

public class LikeDTO implements Serializable{
    public static final long serialVersionUID = -8396819170567605430L;

    public String getClassMomentId() {
        return classMomentId == null ? "" : classMomentId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public LikeDTO setClassMomentId(String classMomentId) {
        this.classMomentId = classMomentId;
        return this;
    }

    public LikeDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String classMomentId;
    public String userId;
}
