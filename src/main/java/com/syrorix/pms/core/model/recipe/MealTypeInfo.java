/*
 * Represents a school's meal type together with the recipe entries served under it, held as a list
 * of RecipeInfo in dishes. Here xh is a String, while the ingredient and recipe-dish classes keep
 * an int xh; getXh returns an empty string when it is null. There is no equals override, so
 * instances compare by reference. Setters return this for chaining.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class MealTypeInfo implements Serializable {
	public static final long serialVersionUID = -144412285275503655L;
	
	public String id;
	public String name;
	public String xh;
	public String schoolId;
	public String modifyBy;
	public String createBy;
	public Date createTime;
	public Date modifyTime;
	/**
	 * The getters return mealTime, createTime and modifyTime as stored. They may be null, and the
	 * same Date objects are shared with the caller rather than copied.
	 */
	public Date mealTime;
	/**
	 * Starts empty. getDishes returns this same list, and setDishes swaps it for the list given,
	 * which may be null.
	 */
	public ArrayList<RecipeInfo> dishes = new ArrayList<>();
	
	public String getCreateBy() {
		return createBy == null ? "" : createBy;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public ArrayList<RecipeInfo> getDishes() {
		return dishes;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public Date getMealTime() {
		return mealTime;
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
	
	public String getXh() {
		return xh == null ? "" : xh;
	}
	
	public MealTypeInfo setCreateBy(String createBy) {
		this.createBy = createBy;
		return this;
	}
	
	public MealTypeInfo setCreateTime(Date createTime) {
		this.createTime = createTime;
		return this;
	}
	
	public MealTypeInfo setDishes(ArrayList<RecipeInfo> dishes) {
		this.dishes = dishes;
		return this;
	}
	
	public MealTypeInfo setId(String id) {
		this.id = id;
		return this;
	}
	
	public MealTypeInfo setMealTime(Date mealTime) {
		this.mealTime = mealTime;
		return this;
	}
	
	public MealTypeInfo setModifyBy(String modifyBy) {
		this.modifyBy = modifyBy;
		return this;
	}
	
	public MealTypeInfo setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
		return this;
	}
	
	public MealTypeInfo setName(String name) {
		this.name = name;
		return this;
	}
	
	public MealTypeInfo setSchoolId(String schoolId) {
		this.schoolId = schoolId;
		return this;
	}
	
	public MealTypeInfo setXh(String xh) {
		this.xh = xh;
		return this;
	}
}
