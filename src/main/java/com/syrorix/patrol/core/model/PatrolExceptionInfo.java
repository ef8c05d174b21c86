/*
 * Holds one patrol exception record as a serializable data object with public fields and chained
 * accessors. Each String getter turns a null field into "". The Date and photo-list getters return
 * the field unchanged, so they can return null once a setter has stored null. Every setter returns
 * the same instance, so several values can be set in one chained expression.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PatrolExceptionInfo implements Serializable {

    /**
     * Fixed serialization id, so instances written earlier still deserialize after fields are
     * added; changing it makes previously serialized data fail to load into this class.
     */
    public static final long serialVersionUID = -2860499828184301018L;
    public String id;
    public String createBy;
    public String createByName;
    public Date createTime;
    public String hospitalId;
    public String hospitalName;
    public String pointId;
    public String pointName;
    /**
     * Starts as an empty list, so getPhotos returns a non-null list until setPhotos replaces it.
     * The getter hands out this same list rather than a copy.
     */
    public ArrayList<String> photos = new ArrayList<>();
    public String remark;
    public String targetId;
    public String targetName;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    /**
     * Returns the stored Date object itself, which may be null; a caller that mutates it changes
     * this record as well.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getHospitalId() {
        return hospitalId == null ? "" : hospitalId;
    }

    public String getHospitalName() {
        return hospitalName == null ? "" : hospitalName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this record
     * directly.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public String getTargetName() {
        return targetName == null ? "" : targetName;
    }

    public PatrolExceptionInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PatrolExceptionInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public PatrolExceptionInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PatrolExceptionInfo setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
        return this;
    }

    public PatrolExceptionInfo setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public PatrolExceptionInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Keeps the given list reference as is; passing null here makes getPhotos return null from
     * then on.
     */
    public PatrolExceptionInfo setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public PatrolExceptionInfo setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public PatrolExceptionInfo setPointName(String pointPark) {
        this.pointName = pointPark;
        return this;
    }

    public PatrolExceptionInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolExceptionInfo setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public PatrolExceptionInfo setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

}
