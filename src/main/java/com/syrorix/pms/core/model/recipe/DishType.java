/*
 * Holds a dish type as an id, a name and an action string. Equality and hashing use only getId, so
 * types with the same id are interchangeable as set members or map keys. Getters return an empty
 * string for null fields.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;

public class DishType implements Serializable {
	public String id;
	public String name;
	public String action;
	
	/**
	 * Two instances with null ids on both sides count as equal, since getId turns null into the
	 * same value for each.
	 */
	@Override
		public boolean equals(Object o) {
		if(this == o)
		{
			return true;
		}
		if(!(o instanceof DishType))
		{
			return false;
		}
		DishType other = (DishType)o;
		return this.getId().equals(other.getId());
	}
	
	public String getAction() {
		return action == null ? "" : action;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public String getName() {
		return name == null ? "" : name;
	}
	
	@Override
		public int hashCode() {
		return this.getId().hashCode();
	}
	
	public DishType setAction(String action) {
		this.action = action;
		return this;
	}
	
	public DishType setId(String id) {
		this.id = id;
		return this;
	}
	
	public DishType setName(String name) {
		this.name = name;
		return this;
	}
}
