/*
 * Mutable holder for a photo's local file path, remote URL, id and a has-photo flag. Setters
 * return this so calls can be chained, and the string getters return an empty string in place of
 * null.
 */
package com.syrorix.photo.activity;

public class NetPhotoInfo {
    public boolean hasPhoto=false;
    public String filePath;
    public String photoUrl;
    public String id;

    public boolean hasPhoto() {
        return hasPhoto;
    }

    public NetPhotoInfo setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
        return this;
    }

    /**
     * Never returns null: an unset path reads as "".
     */
    public String getFilePath() {
        if(filePath==null){
            return "";
        }
        return filePath;
    }

    public NetPhotoInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Never returns null: an unset URL reads as "".
     */
    public String getPhotoUrl() {
        if(photoUrl==null){
            return "";
        }
        return photoUrl;
    }

    public NetPhotoInfo setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    /**
     * Never returns null: an unset id reads as "".
     */
    public String getId() {
        if(id==null){
            return "";
        }
        return id;
    }

    public NetPhotoInfo setId(String id) {
        this.id = id;
        return this;
    }
}
