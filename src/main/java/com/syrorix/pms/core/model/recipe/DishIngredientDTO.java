/*
 * One ingredient line of a dish being submitted: which ingredient it is, its name, unit, amount,
 * an xh value and an action string. String getters return an empty string for null, and amount and
 * xh default to 0 on a new instance. Setters return this, so a line can be built in one chained
 * expression.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;

public class DishIngredientDTO implements Serializable {
	public static final long serialVersionUID = -7825312885425684523L;
	
	public String id;
	public String ingredientId;
	public String ingredientName;
	public String unit;
	/**
	 * A primitive double, so it is never null; an amount that was never set reads as 0.0.
	 */
	public double amount;
	public int xh;
	public String action;
	
	public String getAction() {
		return action == null ? "" : action;
	}
	
	public double getAmount() {
		return amount;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public String getIngredientId() {
		return ingredientId == null ? "" : ingredientId;
	}
	
	public String getIngredientName() {
		return ingredientName == null ? "" : ingredientName;
	}
	
	public String getUnit() {
		return unit == null ? "" : unit;
	}
	
	public int getXh() {
		return xh;
	}
	
	public DishIngredientDTO setAction(String action) {
		this.action = action;
		return this;
	}
	
	public DishIngredientDTO setAmount(double amount) {
		this.amount = amount;
		return this;
	}
	
	public DishIngredientDTO setId(String id) {
		this.id = id;
		return this;
	}
	
	public DishIngredientDTO setIngredientId(String ingredientId) {
		this.ingredientId = ingredientId;
		return this;
	}
	
	public DishIngredientDTO setIngredientName(String ingredientName) {
		this.ingredientName = ingredientName;
		return this;
	}
	
	public DishIngredientDTO setUnit(String unit) {
		this.unit = unit;
		return this;
	}
	
	public DishIngredientDTO setXh(int xh) {
		this.xh = xh;
		return this;
	}
}
