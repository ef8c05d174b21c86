/*
 * Drives the recipe screens through their UI as a signed-in teacher, with rows seeded into the
 * store first and the rows the app writes read back afterwards. Each test reaches its screen from
 * the dashboard, either directly or through setting, which opens the recipe settings by their menu
 * item and then one of that screen's lists. Taps, clicks and menu items move from screen to
 * screen, next picks up the screen each one opens, and waitFor covers the asynchronous saves and
 * reloads before the asserts.
 */
package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.necer.calendar.WeekCalendar;
import com.syrorix.pms.view.activity.recipe.AddDishActivity;
import com.syrorix.pms.view.activity.recipe.AddMealActivity;
import com.syrorix.pms.view.activity.recipe.DishListActivity;
import com.syrorix.pms.view.activity.recipe.DishSelectActivity;
import com.syrorix.pms.view.activity.recipe.IngredientActivity;
import com.syrorix.pms.view.activity.recipe.MealListActivity;
import com.syrorix.pms.view.activity.recipe.PickIngredientActivity;
import com.syrorix.pms.view.activity.recipe.RecipeActivity;
import com.syrorix.pms.view.activity.recipe.RecipeSettingActivity;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest extends SchoolHost {

    /**
     * A dish picked for the lunch meal type is saved as today's recipe of that meal and then
     * listed on the recipe screen.
     */
    @Test
    public void dishPickedForTodaysLunchIsStoredAndShown() {
        // row only stores strings, so xh is added separately to stay a JSON number.
        JsonObject lunch = row("name", "Lunch", "schoolId", "1001");
        lunch.addProperty("xh", 1);
        // The new id is read from the row that insert returns, so the app's choices can be matched
        // against it.
        String lunchId = Store.str(store.insert("meal_types", lunch), "id");
        String dishId = Store.str(store.insert("dishes", row("name", "Tomato egg", "dishTypeId", "dt2", "schoolId", "1001")), "id");

        RecipeActivity recipes = fromDashboard("Recipes", RecipeActivity.class);
        tap(recipes, "Lunch");
        // Tapping the meal's label selects it, and mealTypeId must now hold the seeded row's id,
        // or the pick below would be saved for another meal.
        assertEquals(lunchId, recipes.mealTypeId);
        click(recipes.findViewById(R.id.fab));
        DishSelectActivity select = next(DishSelectActivity.class);
        tap(select, "Tomato egg");
        // A tap puts the dish into selectedIds, and the done item below saves the ids in that set.
        assertTrue(select.selectedIds.contains(dishId));
        shadowOf(select).clickMenuItem(R.id.action_done);

        // (a recipe screen left open by an earlier test of this process gets the pick too, for its own meal)
        waitFor(() -> !store.where("recipes", "dishId", dishId).stream().noneMatch(x -> lunchId.equals(Store.str(x, "mealTypeId"))));
        // Filtering on the meal as well as the dish skips rows written for other meals;
        // findFirst().get() has a row to find because the wait above held until one existed.
        JsonObject recipe = store.where("recipes", "dishId", dishId).stream().filter(x -> lunchId.equals(Store.str(x, "mealTypeId"))).findFirst().get();
        // The stored day carries a time after the date, so only its first ten characters, the
        // yyyy-MM-dd part, are compared with today's date formatted the same way.
        assertEquals(DateFormat.format("yyyy-MM-dd", new Date()).toString(), Store.str(recipe, "day").substring(0, 10));
        waitFor(() -> shows(recipes, "Tomato egg"));
        // The whole window's texts are the failure message, so a failed check prints what the
        // screen did show.
        assertTrue(texts(recipes.getWindow().getDecorView()), shows(recipes, "Tomato egg"));
    }

    /** The week's menu: the calendar folded to the week, another day tapped, then a meal of it. */
    @Test
    public void weekMenuShowsTheTappedDaysMeals() {
        LocalDate today = LocalDate.now();
        // The day is tomorrow, or yesterday when today is Saturday, so it differs from today and
        // stays on the shown week page when that page ends on Saturday; off the page, indexOf
        // below would give -1 and the tap would miss.
        LocalDate day = today.getDayOfWeek() == DateTimeConstants.SATURDAY ? today.minusDays(1) : today.plusDays(1);
        JsonObject supper = row("name", "Supper", "schoolId", "1001");
        supper.addProperty("xh", 9);
        String supperId = Store.str(store.insert("meal_types", supper), "id");
        String congee = Store.str(store.insert("dishes", row("name", "Congee", "dishTypeId", "dt1", "schoolId", "1001")), "id");
        // day + " 00:00:00" gives a yyyy-MM-dd date from LocalDate.toString followed by a midnight
        // time.
        store.insert("recipes", row("day", day + " 00:00:00", "mealTypeId", supperId, "dishId", congee, "schoolId", "1001"));

        RecipeActivity recipes = fromDashboard("Recipes", RecipeActivity.class);
        click(recipes.arrowImage);
        WeekCalendar week = first(recipes.calendar, WeekCalendar.class);
        // This is the day's position, 0 to 6, among the shown week's dates.
        int cell = week.getCurrPagerDateList().indexOf(day);
        // The touch lands at the centre of that cell: for cell 2 on a 700-pixel-wide week, x is
        // 2.5 * 700 / 7 = 250, and y is half the view's height.
        float x = (cell + 0.5f) * week.getWidth() / 7, y = week.getHeight() / 2f;
        // Both events share one down time, so the view takes them as one gesture, and the up comes
        // 50 ms later.
        long t = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the main looper run the work the tap queued before the meal is tapped.
        idle();
        tap(recipes, "Supper");
        waitFor(() -> shows(recipes, "Congee"));
        // recipes.date must have moved to the tapped day, because the dish shown comes from the
        // seeded row of that day, not of today.
        assertEquals(day, recipes.date);
    }

    /** A meal time added in the settings, with the time picked in the dialog, is stored and listed. */
    @Test
    public void mealTimeAddedInTheSettings() {
        MealListActivity meals = setting("饭点", MealListActivity.class);
        click(meals.findViewById(R.id.fab));
        AddMealActivity add = next(AddMealActivity.class);
        add.nameInput.setText("Tea break");
        // The time text opens a dialog, and its positive button keeps the time it opened with, so
        // the test needs no exact value.
        click(add.timeText);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        String time = add.timeText.getText().toString();
        // The time must be two-digit hours and minutes, as in 08:05, whatever time the dialog
        // offered.
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("meal_types", "name", "Tea break").isEmpty());
        JsonObject meal = store.where("meal_types", "name", "Tea break").get(0);
        assertEquals("1001", Store.str(meal, "schoolId"));
        // The stored mealTime holds the picked time after a space and before a colon, so 08:05
        // must appear as " 08:05:".
        assertTrue(Store.str(meal, "mealTime"), Store.str(meal, "mealTime").contains(" " + time + ":"));
    }

    /** The recipes' settings (the menu's item), then one of its lists. */
    private <A extends Activity> A setting(String item, Class<A> cls) {
        RecipeActivity recipes = fromDashboard("Recipes", RecipeActivity.class);
        // The action_gn item of the recipe screen's menu opens the recipe settings.
        shadowOf(recipes).clickMenuItem(R.id.action_gn);
        RecipeSettingActivity settings = next(RecipeSettingActivity.class);
        // The list is chosen by its row's text, and next then takes the screen it opens as cls.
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
        // Tapping the 荤菜 label selects the dish type, which the assert below expects stored as
        // dt2.
        tap(add, "荤菜");
        click(add.findViewById(R.id.addIngredient));
        PickIngredientActivity pick = next(PickIngredientActivity.class);
        tap(pick, "Tofu");
        RecyclerView rows = add.findViewById(R.id.recyclerView);
        // The ingredient's row must be laid out before its amount field can be found.
        waitFor(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.amount)).setText("200");
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("dishes", "name", "Mapo tofu").isEmpty());
        JsonObject dish = store.where("dishes", "name", "Mapo tofu").get(0);
        assertEquals("dt2", Store.str(dish, "dishTypeId"));
        assertEquals("", Store.str(dish, "remark")); // left as it opened
        assertEquals("1001", Store.str(dish, "schoolId"));
        // The first entry of the dish's ingredients is the picked one, with the typed "200" stored
        // as the number 200.
        JsonObject used = dish.getAsJsonArray("ingredients").get(0).getAsJsonObject();
        assertEquals(tofu, Store.str(used, "ingredientId"));
        assertEquals(200, used.get("amount").getAsInt());
    }

    /** A dish edited with a new amount for its ingredient: the change names the dish's ingredient row. */
    @Test
    public void dishEditedKeepsItsIngredientRow() {
        String beanCurd = Store.str(store.insert("ingredients", row("name", "Bean curd", "schoolId", "1001")), "id");
        // The seeded ingredient row has its own id, di1, apart from the ingredient's id.
        JsonObject used = row("id", "di1", "ingredientId", beanCurd, "unit", "克");
        used.addProperty("amount", 100);
        JsonArray ingredients = new JsonArray();
        ingredients.add(used);
        store.insert("dishes", row("name", "Braised tofu", "dishTypeId", "dt2", "schoolId", "1001")).add("ingredients", ingredients);
        DishListActivity dishes = setting("菜单", DishListActivity.class);
        // The list loads asynchronously, so the tap waits until the dish is shown.
        waitFor(() -> shows(dishes, "Braised tofu"));
        tap(dishes, "Braised tofu");
        AddDishActivity edit = next(AddDishActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.amount)).setText("150");
        click(edit.findViewById(R.id.subButton));
        JsonObject dish = store.where("dishes", "name", "Braised tofu").get(0);
        // dish is read once before the save, and the wait holds until that row has modifyTime set,
        // the mark that the edit was written.
        waitFor(() -> dish.has("modifyTime"));
        JsonObject kept = dish.getAsJsonArray("ingredients").get(0).getAsJsonObject();
        // The edit goes out on the existing row: its id stays di1, its action is "u" and its
        // amount is the new 150.
        assertEquals("di1", Store.str(kept, "id"));
        assertEquals("u", Store.str(kept, "action"));
        assertEquals(150, kept.get("amount").getAsInt());
    }

    /** The school's ingredient list: a new one typed into the add dialog. */
    @Test
    public void ingredientAddedToTheSchoolsList() {
        IngredientActivity ingredients = setting("用料", IngredientActivity.class);
        // Here the floating button opens a dialog, not a screen, so the dialog's own views are
        // searched.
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
