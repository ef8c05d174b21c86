package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.recipe.AddDishActivity;
import com.syrorix.pms.view.activity.recipe.DishListActivity;
import com.syrorix.pms.view.activity.recipe.DishSelectActivity;
import com.syrorix.pms.view.activity.recipe.IngredientActivity;
import com.syrorix.pms.view.activity.recipe.PickIngredientActivity;
import com.syrorix.pms.view.activity.recipe.RecipeActivity;
import com.syrorix.pms.view.activity.recipe.RecipeSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    /** The recipes' settings (the menu's item), then one of its lists. */
    private <A extends Activity> A setting(String item, Class<A> cls) {
        RecipeActivity recipes = fromDashboard("Recipe title", RecipeActivity.class);
        shadowOf(recipes).clickMenuItem(R.id.action_gn);
        RecipeSettingActivity settings = next(RecipeSettingActivity.class);
        tap(settings, item);
        return next(cls);
    }

    /** A new dish of a type, with a picked ingredient and its amount. */
    @Test
    public void dishAddedWithAnIngredient() {
        String tofu = Store.str(store.insert("ingredients", row("name", "Tofu", "schoolId", "1001")), "id");
        DishListActivity dishes = setting("菜单", DishListActivity.class);
        click(dishes.findViewById(R.id.fab));
        AddDishActivity add = next(AddDishActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText("Mapo tofu");
        tap(add, "荤菜");
        click(add.findViewById(R.id.addIngredient));
        PickIngredientActivity pick = next(PickIngredientActivity.class);
        tap(pick, "Tofu");
        RecyclerView rows = add.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.amount)).setText("200");
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("dishes", "name", "Mapo tofu").isEmpty());
        JsonObject dish = store.where("dishes", "name", "Mapo tofu").get(0);
        assertEquals("dt2", Store.str(dish, "dishTypeId"));
        assertEquals("1001", Store.str(dish, "schoolId"));
        JsonObject used = dish.getAsJsonArray("ingredients").get(0).getAsJsonObject();
        assertEquals(tofu, Store.str(used, "ingredientId"));
        assertEquals(200, used.get("amount").getAsInt());
    }

    /** The school's ingredient list: a new one typed into the add dialog. */
    @Test
    public void ingredientAddedToTheSchoolsList() {
        IngredientActivity ingredients = setting("用料", IngredientActivity.class);
        click(ingredients.findViewById(R.id.fab));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(dialog, EditText.class).setText("Ginger");
        tap(dialog, "添加");
        waitFor(() -> !store.where("ingredients", "name", "Ginger").isEmpty());
        assertEquals("1001", Store.str(store.where("ingredients", "name", "Ginger").get(0), "schoolId"));
        waitFor(() -> shows(ingredients, "Ginger"));
        assertTrue(shows(ingredients, "Ginger"));
    }
}
