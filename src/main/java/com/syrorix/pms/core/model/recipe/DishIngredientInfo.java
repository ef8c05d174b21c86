/*
 * Mirrors DishIngredientDTO field for field and holds an ingredient line of a dish as read back;
 * DishInfo keeps a list of these. Getters map null strings to an empty string, and setters return
 * this for chaining.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;

public class DishIngredientInfo implements Serializable {
	public static final long serialVersionUID = -6671607349762947314L;
	
	/**
	 * There is no equals or hashCode override, so two lines are compared by reference even when
	 * their ids match.
	 */
	public String id;
	public String ingredientId;
	public String ingredientName;
	public String unit;
	public double amount;
	/**
	 * Primitive int, so it defaults to 0 and cannot show that no value was given; amount likewise
	 * defaults to 0.0.
	 */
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
	
	public DishIngredientInfo setAction(String action) {
		this.action = action;
		return this;
	}
	
	public DishIngredientInfo setAmount(double amount) {
		this.amount = amount;
		return this;
	}
	
	public DishIngredientInfo setId(String id) {
		this.id = id;
		return this;
	}
	
	public DishIngredientInfo setIngredientId(String ingredientId) {
		this.ingredientId = ingredientId;
		return this;
	}
	
	public DishIngredientInfo setIngredientName(String ingredientName) {
		this.ingredientName = ingredientName;
		return this;
	}
	
	public DishIngredientInfo setUnit(String unit) {
		this.unit = unit;
		return this;
	}
	
	public DishIngredientInfo setXh(int xh) {
		this.xh = xh;
		return this;
	}
}
