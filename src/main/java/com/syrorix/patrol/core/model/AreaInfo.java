/*
 * Serializable area record with ids, creator fields, a String creation time and the list of
 * PointInfo entries that belong to the area. Its String getters return an empty string for null.
 * getPoints returns the stored list itself, so adding to or removing from it changes this area.
 * points starts as an empty list, but setPoints may replace it with null. isOpen is a separate
 * flag that starts false and changes only through setOpen.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaInfo implements Serializable {

    public static final long serialVersionUID = -4451110865491425607L;

    public String id;

    public String name;

    public String organizationId;

    public String departmentId;

    public String createBy;

    public String modifyBy;

    /**
     * Kept as a String here, unlike the Date creation times in other models; getCreateTime returns
     * an empty string when it is unset.
     */
    public String createTime;

    public ArrayList<PointInfo> points = new ArrayList<>();

    /**
     * Starts false on each new instance and is included when the object is serialized.
     */
    public boolean isOpen = false;

    public String getCreateBy() {
        return createBy==null?"":createBy;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public String getDepartmentId() {
        return departmentId==null?"":departmentId;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getModifyBy() {
        return modifyBy==null?"":modifyBy;
    }

    public String getName() {
        return name==null?"":name;
    }

    public String getOrganizationId() {
        return organizationId==null?"":organizationId;
    }

    /**
     * Returns the live list, not a copy, and may return null after setPoints(null).
     */
    public ArrayList<PointInfo> getPoints() {
        return points;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public AreaInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public AreaInfo setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public AreaInfo setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public AreaInfo setId(String id) {
        this.id = id;
        return this;
    }

    public AreaInfo setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
        return this;
    }

    public AreaInfo setName(String name) {
        this.name = name;
        return this;
    }

    public AreaInfo setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public AreaInfo setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public AreaInfo setPoints(ArrayList<PointInfo> points) {
        this.points = points;
        return this;
    }
}
