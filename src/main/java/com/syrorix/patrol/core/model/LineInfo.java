/*
 * Describes a line as a named, serializable record with organization and department ids, audit
 * fields, an assigned flag and two point lists, one of ids and one of PointInfo objects. Identity
 * is the id alone: equals and hashCode both go through getId, so instances work as hash set
 * members or map keys as long as the id is not changed while stored. String getters map null to an
 * empty string, and the list and Date getters return the field unchanged.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class LineInfo implements Serializable {
    public static final long serialVersionUID = 5648458821926287731L;

    public boolean assigned;
    public String createBy;
    public String createByName;
    public Date createTime;
    public String departmentId;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String organizationId;
    /**
     * pointIds and points are separate lists that nothing here keeps in step; each starts empty,
     * and the getters return the list itself.
     */
    public ArrayList<String> pointIds = new ArrayList<>();
    public ArrayList<PointInfo> points = new ArrayList<>();
    public String remark;

    /**
     * Compares by getId only, so every other field is ignored, and two lines whose ids are both
     * null or empty count as equal because null reads as "". A subclass instance with the same id
     * also matches, since the test is instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LineInfo)) {
            return false;
        }

        LineInfo info = (LineInfo) obj;
        return getId().equals(info.getId());
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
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

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public ArrayList<String> getPointIds() {
        return pointIds;
    }

    public ArrayList<PointInfo> getPoints() {
        return points;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    /**
     * Uses the same getId value as equals, so equal objects get equal hash codes; a null id hashes
     * like "", that is to 0.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isAssigned() {
        return assigned;
    }

    public LineInfo setAssigned(boolean assigned) {
        this.assigned = assigned;
        return this;
    }

    public LineInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public LineInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public LineInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public LineInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public LineInfo setId(String id) {
        this.id = id;
        return this;
    }

    public LineInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public LineInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public LineInfo setName(String name) {
        this.name = name;
        return this;
    }

    public LineInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public LineInfo setPointIds(ArrayList<String> pointIds) {
        this.pointIds = pointIds;
        return this;
    }

    public LineInfo setPoints(ArrayList<PointInfo> points) {
        this.points = points;
        return this;
    }

    public LineInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
