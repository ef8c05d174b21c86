/*
 * Carries a point record with its area name, string timestamps, an assigned flag and its type
 * objects. It follows the same pattern as PointDTO: null String fields read back as empty strings,
 * and setters return this for chaining. equals and hashCode rely only on getId, so collections of
 * these objects deduplicate by id whatever the other fields hold, such as name or assigned.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointInfo implements Serializable {
    /**
     * Same value as PointDTO's serialVersionUID; it only fixes the stream format of this class.
     */
    public static final long serialVersionUID = 5858360118637167931L;
    public String action;
    public String areaId;
    public String areaName;
    public String createBy;
    /**
     * The timestamps are Strings here, so getCreateTime and getModifyTime return "" when unset
     * rather than null, unlike the Date timestamps in PointTargetInfo.
     */
    public String createTime;
    public String departmentId;
    public String modifyBy;
    public String modifyTime;
    public String organizationId;
    public String qrCode;
    public String address;
    /**
     * Kept as a field separate from qrCode; each getter maps its own null to "" on its own, so
     * setting one never fills the other.
     */
    public String unencryptedQrCode;
    public String id;
    public String name;
    /**
     * Defaults to false and is read directly by isAssigned, with no null case.
     */
    public boolean assigned;
    /**
     * Holds full PointTypeInfo objects rather than ids; getTypes returns this live list, so edits
     * through the getter change this object.
     */
    public ArrayList<PointTypeInfo> types = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointInfo)) return false;
        PointInfo other = (PointInfo) obj;
        // Compares ids only: two objects with the same id but different names or assigned flags
        // are equal, and objects with null or "" ids all match each other.
        return this.getId().equals(other.getId());
    }

    public String getAction() {
        return action == null ? "" : action;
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

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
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

    public String getModifyTime() {
        return modifyTime == null ? "" : modifyTime;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getQrCode() {
        return qrCode == null ? "" : qrCode;
    }

    public ArrayList<PointTypeInfo> getTypes() {
        return types;
    }

    public String getUnencryptedQrCode() {
        return unencryptedQrCode == null ? "" : unencryptedQrCode;
    }

    @Override
    public int hashCode() {
        // Derived from getId, like equals, so equal objects always share a hash code.
        return getId().hashCode();
    }

    public boolean isAssigned() {
        return assigned;
    }

    public PointInfo setAction(String action) {
        this.action = action;
        return this;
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

    public PointInfo setAssigned(boolean assigned) {
        this.assigned = assigned;
        return this;
    }

    public PointInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public PointInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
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

    public PointInfo setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public PointInfo setName(String name) {
        this.name = name;
        return this;
    }

    public PointInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointInfo setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PointInfo setTypes(ArrayList<PointTypeInfo> types) {
        // Keeps the caller's list reference, so later changes to that list show through getTypes;
        // passing null makes getTypes return null.
        this.types = types;
        return this;
    }

    public PointInfo setUnencryptedQrCode(String unencryptedQrCode) {
        this.unencryptedQrCode = unencryptedQrCode;
        return this;
    }
}
