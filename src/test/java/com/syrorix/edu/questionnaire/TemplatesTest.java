package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Templates: the teacher's template is listed, opens with its questions, and is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1600dp")
public class TemplatesTest extends FormsHost {

    @Test
    public void listOpenAndDelete() {
        JsonObject template = publishedForm(FillFormTest.FORM);
        template.addProperty("template", true);
        template.addProperty("createBy", "u1");

        PlaceholderActivity create = host(FormCreateBeforeFragment.class, null);
        tap(create, create.getString(R.string.questionnaire_create_from_template));
        Activity templates = open(shadowOf(create).getNextStartedActivity());
        waitFor(() -> shows(templates, "Lunch survey"));
        tap(templates, "Lunch survey");

        Activity detail = open(shadowOf(templates).getNextStartedActivity());
        waitFor(() -> shows(detail, "Rice or noodles"));
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.store.find("forms", template.get("id").getAsString()) == null);
        assertNull(backend.store.find("forms", template.get("id").getAsString()));
    }
}
