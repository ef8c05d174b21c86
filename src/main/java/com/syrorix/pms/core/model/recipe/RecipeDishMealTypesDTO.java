/*
 * Links one dish to one meal type on one day for a school, with dishId and mealTypeId held as ids
 * rather than loaded objects. String getters return an empty string for null, and getDay may
 * return null. xh defaults to 0, and setters return this, so a link can be built in one chained
 * call.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;
import java.util.Date;

public class RecipeDishMealTypesDTO implements Serializable {
	public static final long serialVersionUID = -6726698824921167113L;
	
	public String id;
	/**
	 * A java.util.Date holds an instant, so any time of day set here is kept along with the date.
	 */
	public Date day;
	public String mealTypeId;
	public String dishId;
	/**
	 * Primitive int, so 0 is both the default and a value a caller may set; it cannot show that xh
	 * was never given.
	 */
	public int xh;
	public String schoolId;
	public String modifyBy;
	public String createBy;
	
	public String getCreateBy() {
		return createBy == null ? "" : createBy;
	}
	
	public Date getDay() {
		return day;
	}
	
	public String getDishId() {
		return dishId == null ? "" : dishId;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public String getMealTypeId() {
		return mealTypeId == null ? "" : mealTypeId;
	}
	
	public String getModifyBy() {
		return modifyBy == null ? "" : modifyBy;
	}
	
	public String getSchoolId() {
		return schoolId == null ? "" : schoolId;
	}
	
	public int getXh() {
		return xh;
	}
	
	public RecipeDishMealTypesDTO setCreateBy(String createBy) {
		this.createBy = createBy;
		return this;
	}
	
	public RecipeDishMealTypesDTO setDay(Date day) {
		this.day = day;
		return this;
	}
	
	public RecipeDishMealTypesDTO setDishId(String dishId) {
		this.dishId = dishId;
		return this;
	}
	
	public RecipeDishMealTypesDTO setId(String id) {
		this.id = id;
		return this;
	}
	
	public RecipeDishMealTypesDTO setMealTypeId(String mealTypeId) {
		this.mealTypeId = mealTypeId;
		return this;
	}
	
	public RecipeDishMealTypesDTO setModifyBy(String modifyBy) {
		this.modifyBy = modifyBy;
		return this;
	}
	
	public RecipeDishMealTypesDTO setSchoolId(String schoolId) {
		this.schoolId = schoolId;
		return this;
	}
	
	public RecipeDishMealTypesDTO setXh(int xh) {
		this.xh = xh;
		return this;
	}
}
