/*
 * Serializable like record with id, user id and photo URL, stored in ClassCircleInfo's likes list;
 * getters return "" for null and setters chain.
 */
package com.syrorix.pms.core.model.circle;

import java.io.Serializable;

/**
 * Equality is by reference, so finding a like for a given user means comparing getUserId() values.
 */
public class LikeInfo implements Serializable{

    public static final long serialVersionUID = -2698119001931264691L;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getPhotoUrl() {
        return photoUrl == null ? "" : photoUrl;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public LikeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public LikeInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public LikeInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String id;
    public String photoUrl;
    public String userId;
}
