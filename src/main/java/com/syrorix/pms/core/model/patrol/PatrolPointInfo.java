/*
 * Describes one patrol point as a serializable record with text fields such as id, school, name,
 * area and address, plus a schedule number, creation and change times, audit names and a
 * completion flag. Identity rests on the id alone: equals and hashCode both go through getId, so
 * the object behaves consistently in hash sets and maps keyed by id. String getters map null to an
 * empty string, Date getters return the stored object itself, and setters return this for
 * chaining.
 */
package com.syrorix.pms.core.model.patrol;

import java.io.Serializable;
import java.util.Date;

public class PatrolPointInfo implements Serializable {

    public static final long serialVersionUID = 1516554332821043686L;
    /**
     * These fields are public, so callers may write them directly and skip the setters, but reads
     * through the getters still see "" for null.
     */
    public String id, sn, qrCode, schoolId, name, areaId, areaName, address, remark;
    public int schedule;
    public Date createTime, modifyTime;
    public String createBy, modifyBy;
    public boolean completed;

    public PatrolPointInfo() {
        super();
    }

    /**
     * Two points are equal when their ids match after null becomes "". A point with a null id
     * therefore equals one with an empty id, and two points with no id equal each other. Every
     * other field, completed included, is ignored. Because the check uses instanceof, a subclass
     * instance can equal a plain one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PatrolPointInfo))
            return false;

        PatrolPointInfo pointInfo = (PatrolPointInfo) o;

        return getId().equals(pointInfo.getId());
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

    /**
     * Returns the stored Date rather than a copy, so changing it through this reference changes
     * this point's time too.
     */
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

    /**
     * Built from getId so it stays in step with equals: equal ids give equal hashes, and a null id
     * hashes like "", to 0.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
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

    /**
     * Shows only the name and reads the field directly, so a missing name prints as null rather
     * than as an empty string.
     */
    @Override
    public String toString() {
        return "PointInfo{" +
                "name='" + name + '\'' +
                '}';
    }
}
