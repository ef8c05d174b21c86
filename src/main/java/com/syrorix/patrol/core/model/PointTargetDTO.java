/*
 * Serializable record of a target with its organization, the users who created and changed it,
 * timestamps, a remark and the ids of its types. String getters map null to an empty string, while
 * the two Date getters return the field as is, so callers must null-check createTime and
 * modifyTime. No equals or hashCode is declared, so instances compare by identity.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PointTargetDTO implements Serializable {
    public static final long serialVersionUID = 4677026996462345950L;
    public String organizationId;
    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String remark;
    /**
     * Starts empty so getTypeIds is non-null until setTypeIds replaces it; the getter hands back
     * this live list.
     */
    public ArrayList<String> typeIds = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        // Returns null when unset, unlike the String getters in this class.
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

    public ArrayList<String> getTypeIds() {
        return typeIds;
    }

    public PointTargetDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTargetDTO setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTargetDTO setId(String id) {
        this.id = id;
        return this;
    }

    public PointTargetDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTargetDTO setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTargetDTO setName(String name) {
        this.name = name;
        return this;
    }

    public PointTargetDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTargetDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PointTargetDTO setTypeIds(ArrayList<String> typeIds) {
        // Stores the caller's list reference without copying it.
        this.typeIds = typeIds;
        return this;
    }
}
