/*
 * Serializable confirmation entry with an id, remark, creator name and phone number, creation time
 * and attached photos. String getters return an empty string for null. The Date and the photos
 * list are returned as stored, so the time may be null and edits to the returned list change this
 * entry. photos starts empty, but setPhotos may replace it with null.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ConfirmInfo implements Serializable {


    public static final long serialVersionUID = 7803692277284176778L;

    public String id;

    public String remark;

    public String createByName;

    public String createByPhoneNumber;

    /**
     * No null fallback here; a confirmation without a time gives null from getCreateTime.
     */
    public Date createTime;

    public ArrayList<PhotoInfo> photos = new ArrayList<>();


    public String getCreateByName() {
        return createByName==null?"":createByName;
    }

    public String getCreateByPhoneNumber() {
        return createByPhoneNumber==null?"":createByPhoneNumber;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id==null?"":id;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public ConfirmInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public ConfirmInfo setCreateByPhoneNumber(String createByPhoneNumber) {
        this.createByPhoneNumber = createByPhoneNumber;
        return this;
    }

    public ConfirmInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ConfirmInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ConfirmInfo setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public ConfirmInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
