/*
 * Holds the fields of one garbage record as a serializable object with public fields, null-safe
 * getters and chained setters. Each String getter turns a null field into an empty string, while
 * the photo getter hands back the same list object that the field holds.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GarbageDTO implements Serializable {
    public static final long serialVersionUID = 6129329920804126698L;

    public String createBy;
    public String id;
    public String modifyBy;
    public String pointId;
    public String remark;
    /**
     * Starts as an empty list, so getPhotos returns non-null until setPhotos stores null; callers
     * that add to the returned list change this object's own list.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();
    public String type;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Each setter stores the argument as given and returns this, so calls can be chained, e.g. new
     * GarbageDTO().setPointId(p).setType(t).
     */
    public GarbageDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public GarbageDTO setId(String id) {
        this.id = id;
        return this;
    }

    public GarbageDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public GarbageDTO setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public GarbageDTO setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public GarbageDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public GarbageDTO setType(String type) {
        this.type = type;
        return this;
    }
}
