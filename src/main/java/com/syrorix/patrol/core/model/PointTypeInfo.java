/*
 * Holds a type with timestamps and three lists of TreeInfo entries: users, manUsers and ordUsers.
 * The class never fills these lists or keeps them in step; each is set and read on its own, and
 * each getter returns the stored list itself. Equality and hash code use getId only.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PointTypeInfo implements Serializable {
    /**
     * Same value as in PointTypeDTO and PointTypeInfoEX; it only governs this class's serialized
     * form.
     */
    public static final long serialVersionUID = 3809603886726256256L;
    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String organizationId;
    /**
     * Each of the three lists starts empty and is separate, so adding an entry to one leaves the
     * other two unchanged.
     */
    public ArrayList<TreeInfo> users = new ArrayList<>();
    public ArrayList<TreeInfo> manUsers = new ArrayList<>();
    public ArrayList<TreeInfo> ordUsers = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointTypeInfo)) return false;
        PointTypeInfo other = (PointTypeInfo) obj;
        // Compares ids only; the user lists and names play no part.
        return this.getId().equals(other.getId());
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        // Returns null when unset, unlike the String getters here.
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<TreeInfo> getManUsers() {
        return manUsers;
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

    public ArrayList<TreeInfo> getOrdUsers() {
        return ordUsers;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public ArrayList<TreeInfo> getUsers() {
        return users;
    }

    @Override
    public int hashCode() {
        // Derived from getId so it agrees with equals.
        return getId().hashCode();
    }

    public PointTypeInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointTypeInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointTypeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public PointTypeInfo setManUsers(ArrayList<TreeInfo> manUsers) {
        this.manUsers = manUsers;
        return this;
    }

    public PointTypeInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointTypeInfo setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointTypeInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointTypeInfo setOrdUsers(ArrayList<TreeInfo> ordUsers) {
        this.ordUsers = ordUsers;
        return this;
    }

    public PointTypeInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointTypeInfo setUsers(ArrayList<TreeInfo> users) {
        // Stores the caller's list reference; setting null makes getUsers return null.
        this.users = users;
        return this;
    }
}
