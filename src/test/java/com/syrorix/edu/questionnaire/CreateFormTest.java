package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My forms, from the dashboard: a blank form gets its title, is saved, and is listed under my forms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CreateFormTest extends FormsHost {

    @Test
    public void blankFormSavedAndListed() {
        Activity forms = forms();
        first(myForms(forms), FloatingActionButton.class).performClick();
        Activity create = next(a -> true);
        Activity header = open(create, create.getString(R.string.questionnaire_create_blank));
        first(header.getWindow().getDecorView(), EditText.class).setText("Sports day");
        shadowOf(header).clickMenuItem(R.id.menu_ok);

        Activity edit = next(a -> true);
        waitFor(() -> shows(edit, "Sports day"));
        tap(edit, edit.getString(R.string.save));
        waitFor(() -> !store.where("forms", "title", "Sports day").isEmpty());
        JsonObject saved = store.where("forms", "title", "Sports day").get(0);
        assertEquals("u1", saved.get("createBy").getAsString());
        // Back on my forms, a pull refreshes the list (a save also asks it to, through a shared
        // event that the screens of earlier tests in this process still hold).
        View mine = myForms(forms);
        first(mine, SmartRefreshLayout.class).autoRefresh();
        waitFor(() -> find(mine, "Sports day") != null);
    }
}
