/*
 * Holds a dish as read back for display: its fields, the dish type name, the like flag and count,
 * timestamps, photo attachments and ingredient lines. Identity is the id alone. Both equals and
 * hashCode go through getId, so two instances with the same id match in sets and maps whatever
 * their name, likes or ingredients. String getters map null to an empty string, Date getters may
 * return null, and setters return this for chaining.
 */
package com.syrorix.pms.core.model.recipe;

import com.syrorix.pms.core.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 菜肴信息
 * */
public class DishInfo implements Serializable {
	public static final long serialVersionUID = 2812034225622555939L;
	
	public String id;
	public String name;
	public String remark;
	public String dishTypeId;
	public String dishTypeName;
	public boolean liked;
	public long likeCount;
	public String schoolId;
	public String modifyBy;
	public String createBy;
	public Date modifyTime;
	public Date createTime;
	/**
	 * Both lists start empty, and their getters return the stored list itself. Changes made
	 * through a getter's result are therefore seen by this instance.
	 */
	public ArrayList<PhotoInfo> attachments = new ArrayList<>();
	public ArrayList<DishIngredientInfo> ingredients = new ArrayList<>();
	
	/**
	 * Returns true for the same reference and false for null or any object that is not a DishInfo;
	 * otherwise it compares ids. Two instances that both have a null id count as equal, because
	 * getId maps null to the same value for each.
	 */
	@Override
		public boolean equals(Object o) {
		if(this == o)
		{
			return true;
		}
		if(!(o instanceof DishInfo))
		{
			return false;
		}
		DishInfo dishInfo = (DishInfo)o;
		return this.getId().equals(dishInfo.getId());
	}
	
	public ArrayList<PhotoInfo> getAttachments() {
		return attachments;
	}
	
	public String getCreateBy() {
		return createBy == null ? "" : createBy;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public String getDishTypeId() {
		return dishTypeId == null ? "" : dishTypeId;
	}
	
	public String getDishTypeName() {
		return dishTypeName == null ? "" : dishTypeName;
	}
	
	public String getId() {
		return id == null ? "" : id;
	}
	
	public ArrayList<DishIngredientInfo> getIngredients() {
		return ingredients;
	}
	
	public long getLikeCount() {
		return likeCount;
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
	
	public String getRemark() {
		return remark == null ? "" : remark;
	}
	
	public String getSchoolId() {
		return schoolId == null ? "" : schoolId;
	}
	
	/**
	 * Hashes the same value that equals compares, which keeps the two consistent. If the id
	 * changes after the object is added to a HashSet or used as a HashMap key, the entry stays
	 * filed under the old hash.
	 */
	@Override
		public int hashCode() {
		return this.getId().hashCode();
	}
	
	public boolean isLiked() {
		return liked;
	}
	
	public DishInfo setAttachments(ArrayList<PhotoInfo> attachments) {
		this.attachments = attachments;
		return this;
	}
	
	public DishInfo setCreateBy(String createBy) {
		this.createBy = createBy;
		return this;
	}
	
	public DishInfo setCreateTime(Date createTime) {
		this.createTime = createTime;
		return this;
	}
	
	public DishInfo setDishTypeId(String dishTypeId) {
		this.dishTypeId = dishTypeId;
		return this;
	}
	
	public DishInfo setDishTypeName(String dishTypeName) {
		this.dishTypeName = dishTypeName;
		return this;
	}
	
	public DishInfo setId(String id) {
		this.id = id;
		return this;
	}
	
	public DishInfo setIngredients(ArrayList<DishIngredientInfo> ingredients) {
		this.ingredients = ingredients;
		return this;
	}
	
	public DishInfo setLikeCount(long likeCount) {
		this.likeCount = likeCount;
		return this;
	}
	
	public DishInfo setLiked(boolean liked) {
		this.liked = liked;
		return this;
	}
	
	public DishInfo setModifyBy(String modifyBy) {
		this.modifyBy = modifyBy;
		return this;
	}
	
	public DishInfo setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
		return this;
	}
	
	public DishInfo setName(String name) {
		this.name = name;
		return this;
	}
	
	public DishInfo setRemark(String remark) {
		this.remark = remark;
		return this;
	}
	
	public DishInfo setSchoolId(String schoolId) {
		this.schoolId = schoolId;
		return this;
	}
}
