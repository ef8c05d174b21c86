/*
 * Flat record pairing a type id and name with an action string and audit fields. Identity here
 * rests on typeId: equals and hashCode both read getTypeId, which maps null to "". As a result,
 * two records for the same type match even when action or typeName differ.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.Date;

public class PointTypeInfoEX implements Serializable {
    public static final long serialVersionUID = 3809603886726256256L;
    public String action;
    public String createBy;
    public Date createTime;
    public String modifyBy;
    public Date modifyTime;
    public String organizationId;
    public String typeId;
    public String typeName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointTypeInfoEX)) return false;
        PointTypeInfoEX other = (PointTypeInfoEX) obj;
        // For example, a record with typeId "a" and action "add" equals one with typeId "a" and
        // action "del", so a HashSet keeps only the first one added.
        return this.getTypeId().equals(other.getTypeId());
    }

    public String getAction() {
        return action == null ? "" : action;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        // Returns null when unset; only the String getters have an empty default.
        return createTime;
    }

    public String getModifyBy() {
        return modifyBy == null ? "" : modifyBy;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    @Override
    public int hashCode() {
        // Hashes getTypeId so it agrees with equals; null and "" type ids collide on purpose of
        // that mapping.
        return getTypeId().hashCode();
    }

    public PointTypeInfoEX setAction(String action) {
        this.action = action;
        return this;
    }

    public PointTypeInfoEX setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTypeInfoEX setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTypeInfoEX setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTypeInfoEX setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTypeInfoEX setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTypeInfoEX setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public PointTypeInfoEX setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }
}
