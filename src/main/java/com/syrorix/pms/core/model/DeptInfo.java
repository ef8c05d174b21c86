/*
 * Serializable department record with id, name, parent id, parent name and school id. Each getter
 * returns "" in place of null, so callers can compare or display the values without null checks.
 * Each setter returns this, so setters can be chained.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;

public class DeptInfo implements Serializable
{
	public static final long serialVersionUID = -2977373708383221315L;

	public String id;

	public String name;//名字

	public String parentId;

	public String parentName;

	public String schoolId;//学校id

	public String getId()
	{
		// Because of this fallback, an unset id and an empty id look the same to callers.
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

	public String getParentName()
	{
		return null == parentName ? "" : parentName;
	}

	public String getSchoolId()
	{
		return null == schoolId ? "" : schoolId;
	}

	public DeptInfo setId(String id)
	{
		this.id = id;
		return this;
	}

	public DeptInfo setName(String name)
	{
		this.name = name;
		return this;
	}

	public DeptInfo setParentId(String parentId)
	{
		this.parentId = parentId;
		return this;
	}

	public DeptInfo setParentName(String parentName)
	{
		this.parentName = parentName;
		return this;
	}

	public DeptInfo setSchoolId(String schoolId)
	{
		this.schoolId = schoolId;
		return this;
	}

}
