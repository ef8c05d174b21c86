/*
 * Carries one meal entry: a day, a meal type id and the ids of the dishes in it, with setters that
 * return this for chaining.
 */
package com.syrorix.pms.core.model.recipe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecipeDTO implements Serializable {
    public static final long serialVersionUID = -6438673131504988591L;

    public Date day;
    /**
     * Starts empty, but setDishIds stores the caller's list as is, so it may become null or be
     * shared with the caller.
     */
    public List<String> dishIds = new ArrayList<>();
    public String mealTypeId;

    public Date getDay() {
        return day;
    }

    public List<String> getDishIds() {
        return dishIds;
    }

    public String getMealTypeId() {
        return mealTypeId == null ? "" : mealTypeId;
    }

    public RecipeDTO setDay(Date day) {
        this.day = day;
        return this;
    }

    public RecipeDTO setDishIds(List<String> dishIds) {
        this.dishIds = dishIds;
        return this;
    }

    public RecipeDTO setMealTypeId(String mealTypeId) {
        this.mealTypeId = mealTypeId;
        return this;
    }
}
