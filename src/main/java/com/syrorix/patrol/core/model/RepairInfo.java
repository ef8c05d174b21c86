/*
 * Carries one repair record in readable form. It shares most string fields with RepairDTO, but
 * holds a PointInfo object where RepairDTO holds a point id, and TargetInfo entries where
 * RepairDTO holds RepairTargetInfo entries. It adds a creator name and phone number, creation and
 * modification dates, and a confirmation object. Getters for String fields return an empty string
 * in place of null. The Date, object and list getters return the stored value unchanged, so
 * getCreateTime, getModifyTime, getConfirm and getPoint can yield null. Each setter returns this,
 * which lets a caller chain assignments.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RepairInfo implements Serializable
{
    /**
     * Nothing inside this class reads these two constants. Any code that compares a value against
     * them must match these exact lowercase strings.
     */
    public static final String COMPLETED = "completed";
    public static final String PENDING = "pending";
    /**
     * Pinned so that serialized records stay compatible when fields are added; it is independent
     * of the value in RepairDTO.
     */
    public static final long serialVersionUID = 1330396577284933968L;

    public ConfirmInfo confirm;
    public String createBy;
    public String createByName;
    public String createByPhoneNumber;
    /**
     * This field may stay null, because getCreateTime returns it as is, unlike the String getters.
     * A caller that formats it must check for null first, and the same holds for modifyTime.
     */
    public Date createTime;
    public String departmentId;
    public String id;
    public String level;
    public String modifyBy;
    public Date modifyTime;
    public ArrayList<PhotoInfo> photos = new ArrayList<>();
    public PointInfo point;
    public String remark;
    /**
     * Holds TargetInfo rather than RepairTargetInfo. Each entry therefore carries an exception
     * flag, remarks and photo strings instead of a target's repair types.
     */
    public ArrayList<TargetInfo> targets = new ArrayList<>();
    public String typeId;
    public String typeName;

    public ConfirmInfo getConfirm()
    {
        return confirm;
    }

    public String getCreateBy()
    {
        return null == createBy ? "" : createBy;
    }

    public String getCreateByName()
    {
        return null == createByName ? "" : createByName;
    }

    public String getCreateByPhoneNumber()
    {
        return null == createByPhoneNumber ? "" : createByPhoneNumber;
    }

    public Date getCreateTime()
    {
        return createTime;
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

    public Date getModifyTime()
    {
        return modifyTime;
    }

    public ArrayList<PhotoInfo> getPhotos()
    {
        return photos;
    }

    public PointInfo getPoint()
    {
        return point;
    }

    public String getRemark()
    {
        return null == remark ? "" : remark;
    }

    public ArrayList<TargetInfo> getTargets()
    {
        return targets;
    }

    public String getTypeId()
    {
        return null == typeId ? "" : typeId;
    }

    public String getTypeName()
    {
        return null == typeName ? "" : typeName;
    }

    public RepairInfo setConfirm(ConfirmInfo confirm)
    {
        this.confirm = confirm;
        return this;
    }

    public RepairInfo setCreateBy(String createBy)
    {
        this.createBy = createBy;
        return this;
    }

    public RepairInfo setCreateByName(String createByName)
    {
        this.createByName = createByName;
        return this;
    }

    public RepairInfo setCreateByPhoneNumber(String createByPhoneNumber)
    {
        this.createByPhoneNumber = createByPhoneNumber;
        return this;
    }

    public RepairInfo setCreateTime(Date createTime)
    {
        this.createTime = createTime;
        return this;
    }

    public RepairInfo setDepartmentId(String departmentId)
    {
        this.departmentId = departmentId;
        return this;
    }

    public RepairInfo setId(String id)
    {
        this.id = id;
        return this;
    }

    public RepairInfo setLevel(String level)
    {
        this.level = level;
        return this;
    }

    public RepairInfo setModifyBy(String modifyBy)
    {
        this.modifyBy = modifyBy;
        return this;
    }

    public RepairInfo setModifyTime(Date modifyTime)
    {
        this.modifyTime = modifyTime;
        return this;
    }

    public RepairInfo setPhotos(ArrayList<PhotoInfo> photos)
    {
        this.photos = photos;
        return this;
    }

    public RepairInfo setPoint(PointInfo point)
    {
        this.point = point;
        return this;
    }

    public RepairInfo setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }

    /**
     * Replaces the list reference. Passing null makes getTargets return null, since that getter
     * has no fallback.
     */
    public RepairInfo setTargets(ArrayList<TargetInfo> targets)
    {
        this.targets = targets;
        return this;
    }

    public RepairInfo setTypeId(String typeId)
    {
        this.typeId = typeId;
        return this;
    }

    public RepairInfo setTypeName(String typeName)
    {
        this.typeName = typeName;
        return this;
    }
}
