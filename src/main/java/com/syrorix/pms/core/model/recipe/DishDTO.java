/*
 * Carries a dish's editable fields, its ingredient lines and its photos as plain serializable data
 * with public fields. The string getters turn a null field into an empty string. The two list
 * getters hand back the stored list itself. Each setter returns the same instance so calls can be
 * chained, for example new DishDTO().setName(n).setSchoolId(s).
 */
package com.syrorix.pms.core.model.recipe;

import com.syrorix.pms.core.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DishDTO implements Serializable {
	public static final long serialVersionUID = 2812034225622555939L;
	
	public String id;
	public String name;
	public String remark;
	public String dishTypeId;
	public String schoolId;
	public String modifyBy;
	public String createBy;
	/**
	 * Starts as an empty list, so a new instance can be added to without calling a setter.
	 * setIngredients can replace it, even with null, and getIngredients then returns that value
	 * unchanged.
	 */
	public ArrayList<DishIngredientDTO> ingredients = new ArrayList<>();
	/**
	 * Follows the same rule as ingredients: it starts empty and getPhotos returns it exactly as
	 * stored.
	 */
	public ArrayList<PhotoInfo> photos = new ArrayList<>();
	
	public String getCreateBy() {
		return createBy == null ? "" : createBy;
	}
	
	public String getDishTypeId() {
		return dishTypeId == null ? "" : dishTypeId;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public ArrayList<DishIngredientDTO> getIngredients() {
		return ingredients;
	}
	
	public String getModifyBy() {
		return modifyBy == null ? "" : modifyBy;
	}
	
	public String getName() {
		return name == null ? "" : name;
	}
	
	public ArrayList<PhotoInfo> getPhotos() {
		return photos;
	}
	
	public String getRemark() {
		return remark == null ? "" : remark;
	}
	
	public String getSchoolId() {
		return schoolId == null ? "" : schoolId;
	}
	
	public DishDTO setCreateBy(String createBy) {
		this.createBy = createBy;
		return this;
	}
	
	public DishDTO setDishTypeId(String dishTypeId) {
		this.dishTypeId = dishTypeId;
		return this;
	}
	
	public DishDTO setId(String id) {
		this.id = id;
		return this;
	}
	
	public DishDTO setIngredients(ArrayList<DishIngredientDTO> ingredients) {
		this.ingredients = ingredients;
		return this;
	}
	
	public DishDTO setModifyBy(String modifyBy) {
		this.modifyBy = modifyBy;
		return this;
	}
	
	public DishDTO setName(String name) {
		this.name = name;
		return this;
	}
	
	public DishDTO setPhotos(ArrayList<PhotoInfo> photos) {
		this.photos = photos;
		return this;
	}
	
	public DishDTO setRemark(String remark) {
		this.remark = remark;
		return this;
	}
	
	public DishDTO setSchoolId(String schoolId) {
		this.schoolId = schoolId;
		return this;
	}
}
