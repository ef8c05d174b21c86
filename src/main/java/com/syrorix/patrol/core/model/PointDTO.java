/*
 * Holds one point record as a serializable value with setters that return this, so calls can be
 * chained. Each String getter returns an empty string in place of a null field. Equality and hash
 * code both come from getId() alone, so a HashSet or HashMap keeps one entry per id. All instances
 * whose id is null or empty count as the same point.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointDTO implements Serializable {
    /**
     * Pins the serialized form of this class; PointInfo declares the same number.
     */
    public static final long serialVersionUID = 5858360118637167931L;
    public String areaId;
    public String id;
    public String address;
    public String createBy;
    public String departmentId;
    public String modifyBy;
    public String qrCode;
    public String name;
    public String organizationId;
    /**
     * A primitive int, so it reads 0 until setXh is called.
     */
    public int xh;
    /**
     * Starts as an empty list, and getTypeIds returns this same list, so adding to the result
     * changes the object.
     */
    public ArrayList<String> typeIds = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PointDTO)) return false;
        PointDTO other = (PointDTO) obj;
        // Goes through getId, so a null id acts as "": an object with id null equals one with id
        // "", and this line cannot throw on a null id.
        return this.getId().equals(other.getId());
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAreaId() {
        return areaId == null ? "" : areaId;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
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

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getQrCode() {
        return qrCode == null ? "" : qrCode;
    }

    public ArrayList<String> getTypeIds() {
        return typeIds;
    }

    public int getXh() {
        return xh;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals because both read getId, so null and empty ids hash alike.
        return getId().hashCode();
    }

    public PointDTO setAddress(String address) {
        this.address = address;
        return this;
    }

    public PointDTO setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public PointDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public PointDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public PointDTO setId(String id) {
        this.id = id;
        return this;
    }

    public PointDTO setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public PointDTO setName(String name) {
        this.name = name;
        return this;
    }

    public PointDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public PointDTO setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public PointDTO setTypeIds(ArrayList<String> typeIds) {
        // Stores the given reference as is; after setTypeIds(null), getTypeIds returns null.
        this.typeIds = typeIds;
        return this;
    }

    public PointDTO setXh(int xh) {
        this.xh = xh;
        return this;
    }
}
