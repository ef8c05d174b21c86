/*
 * Collects what is posted as a class moment: text content, a location given as an address plus
 * lat/lon strings, photo entries, and the classes and share type it is shared with. String getters
 * return "" for null. The two lists start empty, so a fresh object never yields null from them
 * unless a setter is given null.
 */
package com.syrorix.pms.core.model.circle;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassMomentDTO implements Serializable {
    public static final long serialVersionUID = -7337965660339050774L;

    public String address;

    public String content;

    public String lat;

    public String lon;

    public ArrayList<String> photos = new ArrayList<>();

    public ArrayList<String> shareWithClassIds = new ArrayList<>();

    public String shareWithType;

    public String getAddress() { return null == address ? "" : address; }

    public String getContent() { return null == content ? "" : content; }

    public String getLat() { return null == lat ? "" : lat; }

    public String getLon() { return null == lon ? "" : lon; }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public ArrayList<String> getPhotos() { return photos; }

    public ArrayList<String> getShareWithClassIds() { return shareWithClassIds; }

    public String getShareWithType() { return null == shareWithType ? "" : shareWithType; }

    public ClassMomentDTO setAddress(String address) {
        this.address = address;
        return this;
    }

    public ClassMomentDTO setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassMomentDTO setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public ClassMomentDTO setLon(String lon) {
        this.lon = lon;
        return this;
    }

    /**
     * Replaces the list by reference; passing null makes getPhotos return null, since there is no
     * empty-list fallback.
     */
    public ClassMomentDTO setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public ClassMomentDTO setShareWithClassIds(ArrayList<String> shareWithClassIds) {
        this.shareWithClassIds = shareWithClassIds;
        return this;
    }

    public ClassMomentDTO setShareWithType(String shareWithType) {
        this.shareWithType = shareWithType;
        return this;
    }
}
