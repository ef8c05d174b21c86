/*
 * Describes an order with its area, organization, point, target, creator, photos and a list of
 * OrderNodeInfo task entries, as a serializable object. equals and hashCode look only at the id,
 * read through getId, so null and empty ids match each other. String getters map null to an empty
 * string, while getCreateTime and the list getters return the stored value or reference unchanged.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderInfo implements Serializable {
    public static final long serialVersionUID = 4967302227671302663L;

    public String areaId;
    public String areaName;
    public String createBy;
    public String createByName;
    public Date createTime;
    public String id;
    public String organizationId;
    public String organizationName;
    /**
     * Holds photos as plain strings, unlike the PhotoInfo lists of the garbage types; it starts
     * empty, and getPhotos hands out this same list.
     */
    public List<String> photos = new ArrayList<>();
    public String pointAddress;
    public String pointId;
    public String pointName;
    public String remark;
    public String targetId;
    public String targetName;
    /**
     * Each OrderNodeInfo here keeps its own photos and comments. This list starts empty, and
     * setTasks swaps in the given list reference, null included, which getTasks then returns.
     */
    public List<OrderNodeInfo> tasks = new ArrayList<>();

    /**
     * Two orders are equal when getId returns the same string, whatever their other fields hold;
     * for example, orders with id null and id "" are equal because getId turns null into "".
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OrderInfo)) {
            return false;
        }

        OrderInfo info = (OrderInfo) obj;
        return getId().equals(info.getId());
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

    public String getCreateByName() {
        return createByName == null ? "" : createByName;
    }

    /**
     * Returns null when no creation time was set, so callers that format it need a null check.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getOrganizationId() {
        return organizationId == null ? "" : organizationId;
    }

    public String getOrganizationName() {
        return organizationName == null ? "" : organizationName;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getPointAddress() {
        return pointAddress == null ? "" : pointAddress;
    }

    public String getPointId() {
        return pointId == null ? "" : pointId;
    }

    public String getPointName() {
        return pointName == null ? "" : pointName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public String getTargetName() {
        return targetName == null ? "" : targetName;
    }

    public List<OrderNodeInfo> getTasks() {
        return tasks;
    }

    /**
     * Hashes the same getId value that equals compares, so equal orders share a hash code.
     * Changing the id of an order already held as a HashSet member or HashMap key leaves it under
     * the old hash, and it can no longer be found.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public OrderInfo setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public OrderInfo setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public OrderInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public OrderInfo setCreateByName(String createByName) {
        this.createByName = createByName;
        return this;
    }

    public OrderInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public OrderInfo setId(String id) {
        this.id = id;
        return this;
    }

    public OrderInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public OrderInfo setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
        return this;
    }

    public OrderInfo setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public OrderInfo setPointAddress(String pointAddress) {
        this.pointAddress = pointAddress;
        return this;
    }

    public OrderInfo setPointId(String pointId) {
        this.pointId = pointId;
        return this;
    }

    public OrderInfo setPointName(String pointName) {
        this.pointName = pointName;
        return this;
    }

    public OrderInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderInfo setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public OrderInfo setTargetName(String targetName) {
        this.targetName = targetName;
        return this;
    }

    public OrderInfo setTasks(List<OrderNodeInfo> tasks) {
        this.tasks = tasks;
        return this;
    }
}
