/*
 * Holds a unit's id and name; getters return an empty string for null, and setters return this for
 * chaining.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;

public class DishUnitInfo implements Serializable {
	public static final long serialVersionUID = -8806555185054850053L;
	
	public String id;
	public String name;
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public String getName() {
		return name == null ? "" : name;
	}
	
	public DishUnitInfo setId(String id) {
		this.id = id;
		return this;
	}
	
	public DishUnitInfo setName(String name) {
		this.name = name;
		return this;
	}
}
