package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My forms: a blank form gets its title, is saved, and is listed under my forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1600dp")
public class CreateFormTest extends FormsHost {

    @Test
    public void blankFormSavedAndListed() {
        PlaceholderActivity create = host(FormCreateBeforeFragment.class, null);
        tap(create, create.getString(R.string.questionnaire_create_blank));
        Activity header = open(shadowOf(create).getNextStartedActivity());
        first(header.getWindow().getDecorView(), EditText.class).setText("Sports day");
        shadowOf(header).clickMenuItem(R.id.menu_ok);

        Activity edit = open(shadowOf(header).getNextStartedActivity());
        waitFor(() -> shows(edit, "Sports day"));
        tap(edit, edit.getString(R.string.save));
        waitFor(() -> !backend.store.all("forms").isEmpty());
        JsonObject saved = backend.store.all("forms").get(0);
        assertEquals("Sports day", saved.get("title").getAsString());
        assertEquals("u1", saved.get("createBy").getAsString());

        PlaceholderActivity mine = host(MyFormListFragment.class, null);
        waitFor(() -> shows(mine, "Sports day"));
        tap(mine, "Sports day");
    }
}
