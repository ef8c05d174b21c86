/*
 * Describes a patrol point: address and area fields, creation and modification details, a QR code
 * value, a serial and the TargetInfo items attached to it. Every String getter maps a null field
 * to an empty string, while the Date and list getters return the field as stored, so callers must
 * null-check those. Setters return this so calls can be chained. Equality and hashing rest on the
 * id alone, so two points with the same id, or both without one, count as one point in sets and
 * maps.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class PointInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable while the field layout stays compatible;
     * changing it makes objects serialized earlier fail to deserialize.
     */
    public static final long serialVersionUID = 2138665583677682966L;

    public String address;
    public String areaId;
    public String areaName;
    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String qrCode;
    public String remark;
    public String schoolId;
    public String sn;
    /**
     * Null until set; getTargets returns this same list, so edits made through it change this
     * point.
     */
    public ArrayList<TargetInfo> targets;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointInfo)) return false;
        PointInfo info = (PointInfo) obj;
        return getId().equals(info.getId());
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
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

    public String getName() {
        return name == null ? "" : name;
    }

    public String getQrCode() {
        return qrCode == null ? "" : qrCode;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public ArrayList<TargetInfo> getTargets() {
        return targets;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public PointInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public PointInfo setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public PointInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public PointInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PointInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointInfo setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PointInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PointInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public PointInfo setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public PointInfo setTargets(ArrayList<TargetInfo> targets) {
        this.targets = targets;
        return this;
    }

    @Override
    public String toString() {
        return "PointInfo{name='" + name + "'}";
    }
}
