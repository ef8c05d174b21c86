/*
 * Holds the fields of one repair as plain strings, plus lists of photos and repair targets. Its
 * setters each return this object, so a caller can fill it in one chained expression. Every String
 * getter turns a null field into an empty string, so readers never see null text. The list getters
 * instead return the stored list itself, which starts empty but becomes whatever a setter passes,
 * null included.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairDTO implements Serializable
{
    /**
     * Pinned so that instances written with Java serialization stay readable after fields change;
     * otherwise the runtime would derive a new value from the class shape.
     */
    public static final long serialVersionUID = -1230108274039621500L;
    public String createBy;
    public String departmentId;
    public String id;
    public String level;
    public String modifyBy;
    public String organizationId;
    /**
     * Starts empty so that a fresh object can be filled through getPhotos without a setter call;
     * targets below works the same way.
     */
    public ArrayList<PhotoInfo> photos = new ArrayList<>();
    public String pointId;
    public String remark;
    public ArrayList<RepairTargetInfo> targets = new ArrayList<>();
    public String typeId;

    public String getCreateBy()
    {
        return null == createBy ? "" : createBy;
    }

    public String getDepartmentId()
    {
        return null == departmentId ? "" : departmentId;
    }

    public String getId()
    {
        return null == id ? "" : id;
    }

    public String getLevel()
    {
        return null == level ? "" : level;
    }

    public String getModifyBy()
    {
        return null == modifyBy ? "" : modifyBy;
    }

    public String getOrganizationId()
    {
        return null == organizationId ? "" : organizationId;
    }

    public ArrayList<PhotoInfo> getPhotos()
    {
        return photos;
    }

    public String getPointId()
    {
        return null == pointId ? "" : pointId;
    }

    public String getRemark()
    {
        return null == remark ? "" : remark;
    }

    public ArrayList<RepairTargetInfo> getTargets()
    {
        return targets;
    }

    public String getTypeId()
    {
        return null == typeId ? "" : typeId;
    }

    public RepairDTO setCreateBy(String createBy)
    {
        this.createBy = createBy;
        return this;
    }

    public RepairDTO setDepartmentId(String departmentId)
    {
        this.departmentId = departmentId;
        return this;
    }

    public RepairDTO setId(String id)
    {
        this.id = id;
        return this;
    }

    public RepairDTO setLevel(String level)
    {
        this.level = level;
        return this;
    }

    public RepairDTO setModifyBy(String modifyBy)
    {
        this.modifyBy = modifyBy;
        return this;
    }

    public RepairDTO setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
        return this;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list also
     * show up in this object.
     */
    public RepairDTO setPhotos(ArrayList<PhotoInfo> photos)
    {
        this.photos = photos;
        return this;
    }

    public RepairDTO setPointId(String pointId)
    {
        this.pointId = pointId;
        return this;
    }

    public RepairDTO setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }

    public RepairDTO setTargets(ArrayList<RepairTargetInfo> targets)
    {
        this.targets = targets;
        return this;
    }

    public RepairDTO setTypeId(String typeId)
    {
        this.typeId = typeId;
        return this;
    }
}
