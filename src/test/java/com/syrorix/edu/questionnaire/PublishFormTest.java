/*
 * Drives the publish screen reached from a form's row in my forms, for two accounts. Each test
 * inserts an unpublished form into the store and opens publish settings from that form's row. It
 * then chooses a target in a picker activity, brings the picker's choice back to the publish
 * screen and presses publish. The assertions read the object that insert returned: first its
 * published flag, then the id list written for the chosen route, classIds for the class picker and
 * departmentIds for the department tree.
 */
package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Publish settings, from my forms: a new form sent to the teacher's class is published and reaches the class's forms to fill;
 * one who may publish inside the school picks departments instead (the SELECT_DEPT route).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PublishFormTest extends FormsHost {

    @Test
    public void publishToClass() throws Exception {
        JsonObject form = store.insert("forms", JsonParser.parseString("{title:'Staff meeting',createBy:'u1',published:false,"
                + "createTime:'2026-12-01 08:00:00',questions:[{id:'q1',typeId:'single-line-text',content:'Topics'}]}").getAsJsonObject());
        Activity forms = forms();
        tapInRow(myForms(forms), "Staff meeting", forms.getString(R.string.questionnaire_goto_publish));
        Activity publish = next(a -> true);

        // Publish is pressed before any range is chosen, so that the later success shows the
        // picked class is what lets the form go out.
        publish.findViewById(R.id.btn_form_publish_set_publish).performClick();
        waitFor(() -> true);
        assertFalse("no target chosen: nothing is sent", form.get("published").getAsBoolean());

        // For u1 the range label opens the class picker straight away, with no route chooser in
        // between.
        publish.findViewById(R.id.label_form_publish_set_range).performClick();
        Activity picker = next(a -> true);
        assertTrue(shows(picker, picker.getString(cn.com.syrorix.edu.R.string.notice_select_class)));
        // the picker lists the teacher's class; it is checked and handed back
        waitFor(() -> shows(picker, "Class 1"));
        tap(picker, "Class 1");
        shadowOf(picker).clickMenuItem(cn.com.syrorix.edu.R.id.action_done);
        // Robolectric's receiveResult delivers the picker's result intent to the publish activity;
        // without this step the chosen class never reaches the publish screen.
        shadowOf(publish).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> shows(publish, "Class 1"));
        publish.findViewById(R.id.btn_form_publish_set_publish).performClick();
        waitFor(() -> form.get("published").getAsBoolean());
        // The class the teacher ticked is stored by its id, c1, as a one-element array.
        assertEquals("[\"c1\"]", form.get("classIds").toString());
    }

    /** The seed's teacher u2 may publish inside the school. */
    @Test
    public void publishToDeptPickedFromTheDeptTree() {
        JsonObject form = store.insert("forms", JsonParser.parseString("{title:'Sports day',createBy:'u2',published:false,"
                + "createTime:'2026-12-01 08:00:00',questions:[{id:'q1',typeId:'single-line-text',content:'Events'}]}").getAsJsonObject());
        // Uses a different account from the first test, whose school-wide rights make the range
        // label open a chooser of routes instead of the class picker.
        Activity forms = forms("13800000002");
        tapInRow(myForms(forms), "Sports day", forms.getString(R.string.questionnaire_goto_publish));
        Activity publish = next(a -> true);
        publish.findViewById(R.id.label_form_publish_set_range).performClick();
        // The chooser is the latest AlertDialog, and its ListView holds one row per route.
        android.widget.ListView targets = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        targets.performItemClick(targets.getChildAt(0), 0, 0); // "to departments"
        Activity picker = next(a -> true);
        tap(picker, "Sunrise Primary School");
        shadowOf(picker).clickMenuItem(cn.com.syrorix.edu.R.id.action_done);
        result(picker, publish);
        waitFor(() -> shows(publish, "Sunrise Primary School"));
        publish.findViewById(R.id.btn_form_publish_set_publish).performClick();
        waitFor(() -> form.get("published").getAsBoolean());
        // The school picked at the top of the department tree is stored by its id, d1.
        assertEquals("[\"d1\"]", form.get("departmentIds").toString());
    }
}
