/*
 * Describes a patrol point as a serializable bean with location, QR code, schedule and completion
 * fields and chained setters. String getters substitute "" for null, dates come back as stored,
 * and completed and schedule default to false and 0. Equality and hashing use only the id read
 * through getId, so two instances with the same id count as one point in sets and map keys,
 * whatever their other fields hold. toString shows just the name.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.Date;

public class PatrolPointInfo implements Serializable {

    public static final long serialVersionUID = 1516554332821043686L;

    public String address;
    public String areaId;
    public String areaName;
    public boolean completed;
    public Date completedTime;
    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String qrCode;
    public String remark;
    /**
     * Plain int, so a schedule that was never set reads as 0.
     */
    public int schedule;
    public String schoolId;
    public String sn;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public Date getCompletedTime() {
        return completedTime;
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

    public int getSchedule() {
        return schedule;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public boolean isCompleted() {
        return completed;
    }

    public PatrolPointInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public PatrolPointInfo setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public PatrolPointInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public PatrolPointInfo setCompleted(boolean completed) {
        this.completed = completed;
        return this;
    }

    public PatrolPointInfo setCompletedTime(Date completedTime) {
        this.completedTime = completedTime;
        return this;
    }

    public PatrolPointInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PatrolPointInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PatrolPointInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PatrolPointInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PatrolPointInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PatrolPointInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PatrolPointInfo setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PatrolPointInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PatrolPointInfo setSchedule(int schedule) {
        this.schedule = schedule;
        return this;
    }

    public PatrolPointInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public PatrolPointInfo setSn(String sn) {
        this.sn = sn;
        return this;
    }

    @Override
    public String toString() {
        // Reads the name field directly rather than through getName, so a missing name prints as
        // name='null' instead of an empty value.
        return "PointInfo{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Hashes getId rather than id, so a null id hashes like "" instead of throwing; this
        // matches equals, which compares the same getter.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof PatrolPointInfo)) return false;

        PatrolPointInfo other = (PatrolPointInfo) obj;
        // A null id and an empty id compare equal here, since both read as "". Changing id while
        // the object is in a HashSet or used as a HashMap key leaves it under the wrong hash.
        return getId().equals(other.getId());
    }
}
