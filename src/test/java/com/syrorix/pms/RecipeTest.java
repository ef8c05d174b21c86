package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;

import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.recipe.DishSelectActivity;
import com.syrorix.pms.view.activity.recipe.RecipeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest extends SchoolHost {

    @Test
    public void dishPickedForTodaysLunchIsStoredAndShown() {
        JsonObject lunch = row("name", "Lunch", "schoolId", "1001");
        lunch.addProperty("xh", 1);
        String lunchId = Store.str(store.insert("meal_types", lunch), "id");
        String dishId = Store.str(store.insert("dishes", row("name", "Tomato egg", "dishTypeId", "dt2", "schoolId", "1001")), "id");

        RecipeActivity recipes = fromDashboard("Recipe title", RecipeActivity.class);
        waitFor(() -> lunchId.equals(recipes.mealTypeId));
        click(recipes.findViewById(R.id.fab));
        DishSelectActivity select = next(DishSelectActivity.class);
        tap(select, "Tomato egg");
        assertTrue(select.selectedIds.contains(dishId));
        shadowOf(select).clickMenuItem(R.id.action_done);

        waitFor(() -> !store.where("recipes", "dishId", dishId).isEmpty());
        JsonObject recipe = store.where("recipes", "dishId", dishId).get(0);
        assertEquals(dishId, Store.str(recipe, "dishId"));
        assertEquals(lunchId, Store.str(recipe, "mealTypeId"));
        assertEquals(DateFormat.format("yyyy-MM-dd", new Date()).toString(), Store.str(recipe, "day").substring(0, 10));
        waitFor(() -> shows(recipes, "Tomato egg"));
        assertTrue(texts(recipes.getWindow().getDecorView()), shows(recipes, "Tomato egg"));
    }
}
