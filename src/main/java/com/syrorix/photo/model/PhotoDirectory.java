/*
 * Model of a photo folder: id, name, date added, cover path, selection flag and the Photo entries
 * it holds. addPhoto and setPhotos both drop entries whose path PhotoUtils.fileIsExists rejects.
 * equals and hashCode build on id and name, which decides how folders compare and how
 * PopupDirectoryListAdapter derives row ids.
 */
package com.syrorix.photo.model;

import android.text.TextUtils;

import com.syrorix.photo.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoDirectory {

    public String id;
    public String name;
    public long dateAdded;
    public String coverPath;
    /**
     * Starts empty so getPhotos and getPhotoPaths work before setPhotos is called.
     */
    public List<Photo> photos = new ArrayList<>();
    public boolean selected = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<String> getPhotoPaths() {

        // Paths keep the order of photos; the capacity matches the photo count.
        List<String> photoPaths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            photoPaths.add(photo.getPath());
        }
        return photoPaths;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        if (null == photos) {
            // A null argument keeps the current list.
            return;
        }
        // index only advances when the current photo is kept
        int index = 0;
        // The loop runs once per original element while index only moves past kept ones; for [a,
        // missing, b]: i=0 keeps a (index 1), i=1 removes missing at index 1 leaving [a, b], i=2
        // keeps b (index 2).
        for (int i = 0, size = photos.size(); i < size; i++) {
            Photo photo = photos.get(index);
            if (null != photo // in case there is some error
                    && PhotoUtils.fileIsExists(photo.getPath())) { // not a file
                index++;
            } else {
                photos.remove(index);
            }
        }
        // The caller's list, filtered in place, becomes this folder's list, so the caller's later
        // changes show here too.
        this.photos = photos;
    }

    public void addPhoto(int imageId, String imagePath) {
        // In case there is a damaged photo
        if (PhotoUtils.fileIsExists(imagePath)) {
            photos.add(new Photo(imageId, imagePath));
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PhotoDirectory)) {
            return false;
        }
        PhotoDirectory that = (PhotoDirectory) object;
        boolean hasId = !TextUtils.isEmpty(this.id);
        boolean thatHasId = !TextUtils.isEmpty(that.id);
        // Two folders are equal only when both have non-empty ids and the ids and names match, so
        // two instances with empty ids are never equal.
        if (hasId && thatHasId) {
            // equals if id and name is equals
            if (!TextUtils.equals(this.id, that.id)) {
                return false;
            }
            return TextUtils.equals(this.name, that.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Without an id the hash falls back to the name; with both, it is 31 * id.hashCode() +
        // name.hashCode().
        if (TextUtils.isEmpty(this.id)) {
            if (TextUtils.isEmpty(this.name)) {
                return 0;
            }
            return this.name.hashCode();
        } else {
            int hashCode = this.id.hashCode();
            if (TextUtils.isEmpty(this.name)) {
                return hashCode;
            }
            hashCode = 31 * hashCode + this.name.hashCode();
            return hashCode;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
