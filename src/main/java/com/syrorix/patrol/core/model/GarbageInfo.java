/*
 * Carries a garbage record together with its creator and modifier ids, creator name, times, point
 * and photos, and can be serialized. String getters replace null with an empty string. The Date,
 * PointInfo and list getters return the field as it is, so they yield null when the Date or point
 * field was never set, or after any setter stores null.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class GarbageInfo implements Serializable {
    public static final long serialVersionUID = -5310505198853284625L;

    public String createBy;
    public String createByName;
    /**
     * Unlike the String fields, createTime and modifyTime get no default, so getCreateTime and
     * getModifyTime return null until they are set.
     */
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    /**
     * getPhotos returns this list itself, not a copy, so edits made through it show up here.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();
    public PointInfo point;
    public String remark;
    public String type;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public PointInfo getPoint() {
        return point;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public GarbageInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public GarbageInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public GarbageInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public GarbageInfo setId(String id) {
        this.id = id;
        return this;
    }

    public GarbageInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public GarbageInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public GarbageInfo setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    /**
     * Stores the given PointInfo reference, so later changes to that object are seen through
     * getPoint.
     */
    public GarbageInfo setPoint(PointInfo point) {
        this.point = point;
        return this;
    }

    public GarbageInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public GarbageInfo setType(String type) {
        this.type = type;
        return this;
    }
}
