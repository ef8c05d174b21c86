/*
 * Holds one patrol record, including the PointInfo it refers to and the PatrolExceptionInfo
 * entries attached to it. Null String fields read back as "" through their getters, while
 * createTime, point and exceptions are returned exactly as stored. Setters return this so calls
 * can be chained.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PatrolInfo implements Serializable {

    /**
     * Java serialization writes every non-null referenced field, so the nested point and exception
     * objects must be serializable too for a whole record to be written.
     */
    public static final long serialVersionUID = -1883960135601416636L;

    public String id;
    public Date createTime;
    public String createBy;
    public String createByName;
    public String hospitalId;
    public String hospitalName;
    public PointInfo point;
    public String remark;
    /**
     * Starts empty so a fresh record reports no exceptions instead of null; getExceptions exposes
     * this same list, so edits through it change the record.
     */
    public ArrayList<PatrolExceptionInfo> exceptions = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public ArrayList<PatrolExceptionInfo> getExceptions() {
        return exceptions;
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

    public PointInfo getPoint() {
        return point;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public PatrolInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PatrolInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public PatrolInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * Replaces the list reference; null here makes getExceptions return null.
     */
    public PatrolInfo setExceptions(ArrayList<PatrolExceptionInfo> exceptions) {
        this.exceptions = exceptions;
        return this;
    }

    public PatrolInfo setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
        return this;
    }

    public PatrolInfo setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public PatrolInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolInfo setPoint(PointInfo point) {
        this.point = point;
        return this;
    }

    public PatrolInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

}
