/*
 * Carries a patrol point in a flat form with most of PointInfo's fields, but with no area name or
 * serial, and with targets held as plain strings rather than TargetInfo objects. String getters
 * turn null into an empty string, while Date and list getters pass null through. Setters return
 * this for chaining. It does not override equals or hashCode, so two instances are equal only when
 * they are the same object.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PointInfoDTO implements Serializable {
    public static final long serialVersionUID = -3700189980361734511L;

    public String address;
    public String areaId;
    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String qrCode;
    public String remark;
    public String schoolId;
    /**
     * Targets held as plain strings, in list order; null until setTargets is called.
     */
    public ArrayList<String> targets;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAreaId() {
        return areaId == null ? "" : areaId;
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

    /**
     * Returns the list itself, or null when none was set, whereas the String getters never return
     * null.
     */
    public ArrayList<String> getTargets() {
        return targets;
    }

    public PointInfoDTO setAddress(String address) {
        this.address = address;
        return this;
    }

    public PointInfoDTO setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public PointInfoDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointInfoDTO setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointInfoDTO setId(String id) {
        this.id = id;
        return this;
    }

    public PointInfoDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointInfoDTO setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointInfoDTO setName(String name) {
        this.name = name;
        return this;
    }

    public PointInfoDTO setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PointInfoDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PointInfoDTO setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public PointInfoDTO setTargets(ArrayList<String> targets) {
        this.targets = targets;
        return this;
    }
}
