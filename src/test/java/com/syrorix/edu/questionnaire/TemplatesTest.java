/*
 * Drives the questionnaire screens through Robolectric to check form templates, starting each time
 * from the create button on the user's own forms list. The first test publishes a template, opens
 * it from the template list, and deletes it through the detail menu and a confirmation dialog,
 * then waits until the backend store no longer holds it. The second test opens the existing "Open
 * day" template, uses it, and saves. It then checks the second stored form with that title: its
 * owner, that it is not a template, and its questions.
 */
package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Templates, from my forms' create button: the teacher's template is listed, opens with its
 * questions, and is deleted; a template's use button starts a new form of mine from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TemplatesTest extends FormsHost {

    @Test
    public void listOpenAndDelete() {
        // Only the title is replaced, so the detail screen is expected to show the original form's
        // own question text.
        JsonObject template = publishedForm(FillFormTest.FORM.replace("Lunch survey", "Picnic plan"));
        // The template flag marks this published form as a template rather than an ordinary form.
        template.addProperty("template", true);
        template.addProperty("createBy", "u1");

        Activity forms = forms();
        first(myForms(forms), FloatingActionButton.class).performClick();
        // The predicate accepts any activity, so this is simply whichever screen the create button
        // started.
        Activity create = next(a -> true);
        Activity templates = open(create, create.getString(R.string.questionnaire_create_from_template));
        waitFor(() -> shows(templates, "Picnic plan"));
        Activity detail = open(templates, "Picnic plan");
        waitFor(() -> showsPart(detail, "Rice or noodles"));
        // Deletion is a menu item followed by a confirmation dialog, and only the positive button
        // goes on to delete.
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete reaches the store asynchronously, so the test polls by the template's own id
        // before asserting.
        waitFor(() -> store.find("forms", template.get("id").getAsString()) == null);
        assertNull(store.find("forms", template.get("id").getAsString()));
    }

    /** From the seed's template: its detail's use button opens the editor with its questions, saved as a new form of mine. */
    @Test
    public void formFromTemplate() {
        Activity forms = forms();
        first(myForms(forms), FloatingActionButton.class).performClick();
        Activity create = next(a -> true);
        Activity templates = open(create, create.getString(R.string.questionnaire_create_from_template));
        waitFor(() -> shows(templates, "Open day"));
        Activity detail = open(templates, "Open day");
        Activity edit = open(detail, detail.getString(R.string.use));
        waitFor(() -> showsPart(edit, "What did you like most"));
        tap(edit, edit.getString(R.string.save));
        // Two records share the title afterwards: the template itself and the form made from it.
        waitFor(() -> store.where("forms", "title", "Open day").size() == 2);
        // Index 1 assumes the new form is stored after the template it was made from.
        JsonObject made = store.where("forms", "title", "Open day").get(1);
        assertEquals("u1", made.get("createBy").getAsString());
        // This passes whether the flag is absent or present and false.
        assertFalse(made.has("template") && made.get("template").getAsBoolean());
        // The two questions of the template are expected to carry over into the new form.
        assertEquals(2, made.getAsJsonArray("questions").size());
    }
}
