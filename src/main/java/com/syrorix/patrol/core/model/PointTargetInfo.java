/*
 * Serializable target record like PointTargetDTO, except that its types are held as full
 * PointTypeInfo objects instead of id strings. String getters map null to ""; Date getters return
 * null when unset. With no equals or hashCode, two instances with the same id are still distinct
 * in sets and maps.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PointTargetInfo implements Serializable {
    public static final long serialVersionUID = -3832112264215954792L;
    public String organizationId;
    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String remark;
    /**
     * Starts empty; getTypes returns this same list, so callers can add types in place.
     */
    public ArrayList<PointTypeInfo> types = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        // Returns null when unset; there is no empty default for Date fields.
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

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public ArrayList<PointTypeInfo> getTypes() {
        return types;
    }

    public PointTargetInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTargetInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTargetInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PointTargetInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTargetInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTargetInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointTargetInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTargetInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PointTargetInfo setTypes(ArrayList<PointTypeInfo> types) {
        // Replaces the list with the caller's reference, so the caller and this object share it
        // afterwards.
        this.types = types;
        return this;
    }
}
