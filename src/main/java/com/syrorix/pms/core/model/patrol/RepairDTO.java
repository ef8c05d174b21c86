/*
 * Holds a repair submission: an id, a remark, a user id and a list of PhotoDTO entries. The photo
 * list starts empty so callers can add to getPhotos() without calling a setter first. String
 * getters return an empty string for a null field.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairDTO implements Serializable {

    public static final long serialVersionUID = 3698437562710433253L;

    public String id;
    public List<PhotoDTO> photos = new ArrayList<>();
    public String remark;
    public String userId;

    public String getId() {
        return id == null ? "" : id;
    }

    public List<PhotoDTO> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public RepairDTO setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Replaces the list reference, so passing null makes getPhotos return null instead of the
     * empty default.
     */
    public RepairDTO setPhotos(List<PhotoDTO> photos) {
        this.photos = photos;
        return this;
    }

    public RepairDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public RepairDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
