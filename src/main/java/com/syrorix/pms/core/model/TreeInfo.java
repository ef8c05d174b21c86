/*
 * Serializable tree node used for both departments and people. It holds identity and display
 * fields, the child lists depts and users, a treeType number and the isOpen expand flag. Equality
 * and hashing depend only on getId(). Two nodes with the same id therefore match in sets, maps and
 * list lookups, whatever their names or children.
 */
package com.syrorix.pms.core.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public class TreeInfo implements Serializable
{
	public static final long serialVersionUID = -4641956440530892757L;

	public String id;
	public String name;
	public String parentId;
	public String photoUrl;
	public String sex;
	public String deptId;
	public int treeType = 0;

	public ArrayList<TreeInfo> depts = new ArrayList<>();
	public ArrayList<TreeInfo> users = new ArrayList<>();
	/**
	 * Expanded state of the node, false by default.
	 */
	public boolean isOpen = false;

	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		else
		{
			if(obj instanceof TreeInfo)
			{
				TreeInfo d = (TreeInfo) obj;
				// A null id compares as "". So two nodes without ids are equal to each other, and
				// also to any node whose id is "".
				return getId().equals(d.getId());
			}
			else
			{
				return false;
			}
		}
	}

	public String getDeptId()
	{
		return null == deptId ? "" : deptId;
	}

	public ArrayList<TreeInfo> getDepts()
	{
		return depts;
	}

	public String getId()
	{
		return null == id ? "" : id;
	}

	public String getName()
	{
		return null == name ? "" : name;
	}

	public String getParentId()
	{
		return null == parentId ? "" : parentId;
	}

	public String getPhotoUrl()
	{
		return null == photoUrl ? "" : photoUrl;
	}

	public String getSex()
	{
		return null == sex ? "" : sex;
	}

	public int getTreeType()
	{
		return treeType;
	}

	public ArrayList<TreeInfo> getUsers()
	{
		return users;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same getId() value that equals compares, which keeps hashing consistent with
		// equality.
		return getId().hashCode();
	}

	public boolean isOpen()
	{
		return isOpen;
	}

	public TreeInfo setDeptId(String deptId)
	{
		this.deptId = deptId;
		return this;
	}

	public TreeInfo setDepts(ArrayList<TreeInfo> depts)
	{
		this.depts = depts;
		return this;
	}

	public TreeInfo setId(String id)
	{
		this.id = id;
		return this;
	}

	public TreeInfo setName(String name)
	{
		this.name = name;
		return this;
	}

	public TreeInfo setOpen(boolean open)
	{
		isOpen = open;
		return this;
	}

	public TreeInfo setParentId(String parentId)
	{
		this.parentId = parentId;
		return this;
	}

	public TreeInfo setPhotoUrl(String photoUrl)
	{
		this.photoUrl = photoUrl;
		return this;
	}

	public TreeInfo setSex(String sex)
	{
		this.sex = sex;
		return this;
	}

	public TreeInfo setTreeType(int treeType)
	{
		this.treeType = treeType;
		return this;
	}

	public TreeInfo setUsers(ArrayList<TreeInfo> users)
	{
		this.users = users;
		return this;
	}

	/**
	 * Returns the name field itself rather than getName(), so the "" fallback is not applied.
	 */
	@Override
	@NonNull
	public String toString()
	{
		return name;
	}

}
