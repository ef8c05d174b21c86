/*
 * Describes one repair target with its name, position and organization ids, audit fields and the
 * list of repair types attached to it. Identity rests on the id alone: equals and hashCode both go
 * through getId. Two objects with the same id are therefore interchangeable in sets and maps,
 * whatever their other fields hold. String getters map null to an empty string, while the Date
 * getters and getTypes return the stored value.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RepairTargetInfo implements Serializable
{
    public static final long serialVersionUID = -2126699305735663490L;
    public String action;
    public String createBy;
    public Date createTime;
    public String id;
    public String modifyBy;
    public Date modifyTime;
    public String name;
    public String organizationId;
    public String positionId;
    /**
     * Starts empty and is handed out directly by getTypes, so adding a RepairType through that
     * getter changes this target.
     */
    public ArrayList<RepairType> types = new ArrayList<>();

    /**
     * Compares only ids via getId, so two targets whose ids are both null count as equal, because
     * each maps to the empty string. Instances of subclasses also pass the instanceof check.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (!(o instanceof RepairTargetInfo))
        {
            return false;
        }
        return ((RepairTargetInfo) o).getId().equals(this.getId());
    }

    public String getAction()
    {
        return null == action ? "" : action;
    }

    public String getCreateBy()
    {
        return null == createBy ? "" : createBy;
    }

    public Date getCreateTime()
    {
        return createTime;
    }

    public String getId()
    {
        return null == id ? "" : id;
    }

    public String getModifyBy()
    {
        return null == modifyBy ? "" : modifyBy;
    }

    public Date getModifyTime()
    {
        return modifyTime;
    }

    public String getName()
    {
        return null == name ? "" : name;
    }

    public String getOrganizationId()
    {
        return null == organizationId ? "" : organizationId;
    }

    public String getPositionId()
    {
        return null == positionId ? "" : positionId;
    }

    public ArrayList<RepairType> getTypes()
    {
        return types;
    }

    /**
     * Hashes the same null-mapped id that equals compares, which keeps the two methods consistent.
     * If the id changes after the object is placed in a HashSet, the object stays in its old
     * bucket and lookups miss it, so set the id before inserting.
     */
    @Override
    public int hashCode()
    {
        return this.getId().hashCode();
    }

    public RepairTargetInfo setAction(String action)
    {
        this.action = action;
        return this;
    }

    public RepairTargetInfo setCreateBy(String createBy)
    {
        this.createBy = createBy;
        return this;
    }

    public RepairTargetInfo setCreateTime(Date createTime)
    {
        this.createTime = createTime;
        return this;
    }

    public RepairTargetInfo setId(String id)
    {
        this.id = id;
        return this;
    }

    public RepairTargetInfo setModifyBy(String modifyBy)
    {
        this.modifyBy = modifyBy;
        return this;
    }

    public RepairTargetInfo setModifyTime(Date modifyTime)
    {
        this.modifyTime = modifyTime;
        return this;
    }

    public RepairTargetInfo setName(String name)
    {
        this.name = name;
        return this;
    }

    public RepairTargetInfo setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
        return this;
    }

    public RepairTargetInfo setPositionId(String positionId)
    {
        this.positionId = positionId;
        return this;
    }

    public RepairTargetInfo setTypes(ArrayList<RepairType> types)
    {
        this.types = types;
        return this;
    }
}
