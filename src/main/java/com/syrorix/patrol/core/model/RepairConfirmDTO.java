/*
 * Serializable record tying a repairId to its creator, department, organization, a remark and a
 * list of photos. String getters return "" for null fields. No equals or hashCode is declared, so
 * instances compare by identity.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairConfirmDTO implements Serializable {
    public static final long serialVersionUID = -6816274654381146886L;
    public String createBy;
    public String departmentId;
    public String organizationId;
    public String repairId;
    public String remark;
    /**
     * Starts empty, and getPhotos returns this same list, so callers can add photos in place;
     * setPhotos swaps in the caller's list reference without copying it.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public ArrayList<PhotoInfo> getPhotos() {
        return photos;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getRepairId() {
        // Returns "" when no repairId was set.
        return repairId == null ? "" : repairId;
    }

    public RepairConfirmDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public RepairConfirmDTO setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public RepairConfirmDTO setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public RepairConfirmDTO setPhotos(ArrayList<PhotoInfo> photos) {
        this.photos = photos;
        return this;
    }

    public RepairConfirmDTO setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public RepairConfirmDTO setRepairId(String repairId) {
        this.repairId = repairId;
        return this;
    }
}
