package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

/**
 * My forms, from the dashboard: a blank form gets its title and a question, is saved, and is
 * listed under my forms; a form of mine is copied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CreateFormTest extends FormsHost {

    /** A blank form with a greeting, a text and a multiple-choice question, saved, listed and previewed (its options as check boxes). */
    @Test
    public void blankFormSavedAndListed() {
        Activity forms = forms();
        myForms(forms).findViewById(R.id.fab_add).performClick(); // the create button
        Activity create = next(a -> true);
        Activity header = open(create, create.getString(R.string.questionnaire_create_blank));
        first(header.getWindow().getDecorView(), EditText.class).setText("Sports day");
        shadowOf(header).clickMenuItem(R.id.menu_ok);

        Activity edit = next(a -> true);
        waitFor(() -> shows(edit, "Sports day"));
        // the greeting, set from the form's header, shows on the form
        Activity greeting = open(edit, "Title");
        EditText title = first(greeting.getWindow().getDecorView(), EditText.class);
        ((EditText) ((ViewGroup) title.getParent()).getChildAt(1)).setText("Welcome, parents");
        shadowOf(greeting).clickMenuItem(R.id.menu_ok);
        waitFor(() -> shows(edit, "Welcome, parents") && shows(edit, "Sports day"));
        Activity types = open(edit, edit.getString(R.string.questionnaire_question_add));
        Activity question = open(types, "Text");
        // its kind, picked from the menu under the kind's label, which then names it
        tap(question, "Any text");
        PopupMenu kinds = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(kinds).getOnMenuItemClickListener().onMenuItemClick(kinds.getMenu().getItem(1));
        waitFor(() -> shows(question, "Number"));
        first(question.getWindow().getDecorView(), EditText.class).setText("Favourite sport");
        shadowOf(question).clickMenuItem(R.id.menu_ok);
        waitFor(() -> showsPart(edit, "Favourite sport"));
        // a choice question, switched to multiple choice by the switch that says so
        Activity choice = open(open(edit, edit.getString(R.string.questionnaire_question_add)), "Choice");
        first(choice.getWindow().getDecorView(), EditText.class).setText("Which clubs");
        RecyclerView options = first(choice.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> options.getChildCount() == 2);
        first(options.getChildAt(0), EditText.class).setText("Chess");
        first(options.getChildAt(1), EditText.class).setText("Drama");
        tap(choice, choice.getString(R.string.questionnaire_multi_choice));
        shadowOf(choice).clickMenuItem(R.id.menu_ok);
        waitFor(() -> showsPart(edit, "Which clubs"));
        assertTrue(find(edit.getWindow().getDecorView(), " Chess") instanceof CheckBox);
        tap(edit, edit.getString(R.string.save));
        waitFor(() -> !store.where("forms", "title", "Sports day").isEmpty());
        JsonObject saved = store.where("forms", "title", "Sports day").get(0);
        assertEquals("u1", saved.get("createBy").getAsString());
        assertEquals("Welcome, parents", saved.get("greeting").getAsString());
        JsonObject q = saved.getAsJsonArray("questions").get(0).getAsJsonObject();
        assertEquals("Favourite sport", q.get("content").getAsString());
        assertEquals("digital-text", q.get("typeId").getAsString());
        assertEquals("multi-choice", saved.getAsJsonArray("questions").get(1).getAsJsonObject().get("typeId").getAsString());
        // Back on my forms, a pull refreshes the list (a save also asks it to, through a shared
        // event that the screens of earlier tests in this process still hold).
        View mine = myForms(forms);
        first(mine, SmartRefreshLayout.class).autoRefresh();
        waitFor(() -> find(mine, "Sports day") != null);
        Activity preview = open(forms, "Sports day");
        assertTrue(shown(preview, " Drama") instanceof CheckBox);
    }

    /** Copy, from my forms' row: a new unpublished form of mine with the same questions. */
    @Test
    public void copyForm() {
        JsonObject form = publishedForm(FillFormTest.FORM.replace("Lunch survey", "Field trip"));
        form.addProperty("createBy", "u1");
        Activity forms = forms();
        tapInRow(myForms(forms), "Field trip", forms.getString(R.string.copy));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> store.where("forms", "title", "Field trip").size() == 2);
        List<JsonObject> both = store.where("forms", "title", "Field trip");
        JsonObject copy = both.get(0).get("id").equals(form.get("id")) ? both.get(1) : both.get(0);
        assertEquals("u1", copy.get("createBy").getAsString());
        assertFalse(copy.has("published") && copy.get("published").getAsBoolean());
        assertEquals(2, copy.getAsJsonArray("questions").size());
        assertTrue(copy.get("questions").toString().contains("Rice or noodles"));
    }
}
