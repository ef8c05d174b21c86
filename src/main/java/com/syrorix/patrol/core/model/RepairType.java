/*
 * Describes one repair type with its name, remark, audit ids and a list of TreeInfo users;
 * RepairTargetInfo holds these in its types list. As in that class, equality and hashing use only
 * the null-mapped id, and each setter returns this for chaining.
 */
package com.syrorix.patrol.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairType implements Serializable
{
    public static final long serialVersionUID = -4677978095106385857L;
    public String action;
    public String createBy;
    public String id;
    public String modifyBy;
    public String name;
    public String organizationId;
    public String remark;
    public ArrayList<TreeInfo> users = new ArrayList<>();

    /**
     * Matches on id alone, so a type with a null id equals any other type with a null id. A list's
     * contains or remove finds an entry by id even when the names differ.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (!(o instanceof RepairType))
        {
            return false;
        }
        return ((RepairType) o).getId().equals(this.getId());
    }

    public String getAction()
    {
        return null == action ? "" : action;
    }

    public String getCreateBy()
    {
        return null == createBy ? "" : createBy;
    }

    public String getId()
    {
        return null == id ? "" : id;
    }

    public String getModifyBy()
    {
        return null == modifyBy ? "" : modifyBy;
    }

    public String getName()
    {
        return null == name ? "" : name;
    }

    public String getOrganizationId()
    {
        return null == organizationId ? "" : organizationId;
    }

    public String getRemark()
    {
        return null == remark ? "" : remark;
    }

    public ArrayList<TreeInfo> getUsers()
    {
        return users;
    }

    /**
     * Derived from getId so that equal objects share a hash. If the id changes after insertion
     * into a hash-based collection, the entry can no longer be found by lookup.
     */
    @Override
    public int hashCode()
    {
        return this.getId().hashCode();
    }

    public RepairType setAction(String action)
    {
        this.action = action;
        return this;
    }

    public RepairType setCreateBy(String createBy)
    {
        this.createBy = createBy;
        return this;
    }

    public RepairType setId(String id)
    {
        this.id = id;
        return this;
    }

    public RepairType setModifyBy(String modifyBy)
    {
        this.modifyBy = modifyBy;
        return this;
    }

    public RepairType setName(String name)
    {
        this.name = name;
        return this;
    }

    public RepairType setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
        return this;
    }

    public RepairType setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }

    public RepairType setUsers(ArrayList<TreeInfo> users)
    {
        this.users = users;
        return this;
    }
}
