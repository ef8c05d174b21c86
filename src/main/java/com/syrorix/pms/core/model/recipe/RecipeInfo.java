/*
 * Places one dish on a day under a meal type, and carries the meal type's name and the full
 * DishInfo rather than just its id; MealTypeInfo keeps a list of these. getDish and getDay return
 * null when unset, unlike the string getters, which return an empty string.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;
import java.util.Date;

/**
 * 菜谱信息
 * */
public class RecipeInfo implements Serializable {
	public static final long serialVersionUID = -663898008161283463L;
	
	public String id;
	public Date day;
	public String mealTypeId;
	public String mealTypeName;
	/**
	 * Holds the exact DishInfo reference passed to setDish, so later edits to that dish are
	 * visible here.
	 */
	public DishInfo dish;
	
	public Date getDay() {
		return day;
	}
	
	public DishInfo getDish() {
		return dish;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public String getMealTypeId() {
		return mealTypeId == null ? "" : mealTypeId;
	}
	
	public String getMealTypeName() {
		return mealTypeName == null ? "" : mealTypeName;
	}
	
	public RecipeInfo setDay(Date day) {
		this.day = day;
		return this;
	}
	
	public RecipeInfo setDish(DishInfo dish) {
		this.dish = dish;
		return this;
	}
	
	public RecipeInfo setId(String id) {
		this.id = id;
		return this;
	}
	
	public RecipeInfo setMealTypeId(String mealTypeId) {
		this.mealTypeId = mealTypeId;
		return this;
	}
	
	public RecipeInfo setMealTypeName(String mealTypeName) {
		this.mealTypeName = mealTypeName;
		return this;
	}
}
