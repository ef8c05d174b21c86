/*
 * Holds one photo's state for the view: a flag saying whether a photo is set, and the photo's file
 * path.
 */
package com.syrorix.photo;

public class PhotoInfo {
    public boolean hasPhoto = false;
    public String path;

    public String getPath() {
        return path;
    }

    public boolean hasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
