/*
 * Describes a stored ingredient: its name and school id, plus who created it and last changed it,
 * and when. Identity is the id only: equals and hashCode both use getId, so a fetched copy equals
 * any other instance with that id, whatever its name or timestamps. String getters return an empty
 * string for null, and the Date getters return null when unset.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;
import java.util.Date;

public class IngredientInfo implements Serializable {
	public static final long serialVersionUID = -6671607349762947314L;
	
	public String createBy;
	public Date createTime;
	public String id;
	public String modifyBy;
	public Date modifyTime;
	public String name;
	public String schoolId;
	
	/**
	 * Returns true for the same reference and false for null or any object that is not an
	 * IngredientInfo; otherwise it compares the id strings.
	 */
	@Override
		public boolean equals(Object o) {
		if(this == o)
		{
			return true;
		}
		if(!(o instanceof IngredientInfo))
		{
			return false;
		}
		IngredientInfo ingredientInfo = (IngredientInfo)o;
		return this.getId().equals(ingredientInfo.getId());
	}
	
	public String getCreateBy() {
		return createBy == null ? "" : createBy;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public String getModifyBy() {
		return modifyBy == null ? "" : modifyBy;
	}
	
	public Date getModifyTime() {
		return modifyTime;
	}
	
	public String getName() {
		return name == null ? "" : name;
	}
	
	public String getSchoolId() {
		return schoolId == null ? "" : schoolId;
	}
	
	/**
	 * Must stay in step with equals, and both read getId. Changing the id while the object sits in
	 * a hash collection strands the entry under its old hash.
	 */
	@Override
		public int hashCode() {
		return this.getId().hashCode();
	}
	
	public IngredientInfo setCreateBy(String createBy) {
		this.createBy = createBy;
		return this;
	}
	
	public IngredientInfo setCreateTime(Date createTime) {
		this.createTime = createTime;
		return this;
	}
	
	public IngredientInfo setId(String id) {
		this.id = id;
		return this;
	}
	
	public IngredientInfo setModifyBy(String modifyBy) {
		this.modifyBy = modifyBy;
		return this;
	}
	
	public IngredientInfo setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
		return this;
	}
	
	public IngredientInfo setName(String name) {
		this.name = name;
		return this;
	}
	
	public IngredientInfo setSchoolId(String schoolId) {
		this.schoolId = schoolId;
		return this;
	}
}
