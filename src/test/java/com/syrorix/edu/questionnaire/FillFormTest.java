package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Forms to fill: the list shows the form sent to the teacher, who answers it and submits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1600dp")
public class FillFormTest extends FormsHost {
    static final String FORM = "{title:'Lunch survey',greeting:'Tell us',questions:["
            + "{id:'q1',typeId:'single-line-text',content:'Your name',required:true},"
            + "{id:'q2',typeId:'single-choice',content:'Rice or noodles',required:true,options:[{id:'o1',content:'Rice'},{id:'o2',content:'Noodles'}]}]}";

    @Test
    public void fillAndSubmit() {
        JsonObject form = publishedForm(FORM.replace("]}]}", "]},{id:'q3',typeId:'scale',content:'How tasty',required:false}]}"));
        PlaceholderActivity list = host(FormListFragment.class, null);
        waitFor(() -> shows(list, "Lunch survey"));
        tap(list, "Lunch survey");

        PlaceholderActivity fill = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> shows(fill, "Your name"));
        tap(fill, "Submit");
        assertTrue(shows(fill, fill.getString(R.string.questionnaire_valid_required_questions)));
        assertTrue("a required answer is missing: nothing is sent", backend.store.all("answers").isEmpty());

        EditText name = first(fill.getWindow().getDecorView(), EditText.class);
        name.setText("Wang");
        tap(fill, " Noodles");
        RecyclerView stars = first((View) text(fill.getWindow().getDecorView(), "3. How tasty").getParent(), RecyclerView.class);
        stars.getChildAt(3).performClick();
        tap(fill, "Submit");
        waitFor(() -> !backend.store.all("answers").isEmpty());
        JsonObject answer = backend.store.all("answers").get(0);
        assertEquals(form.get("id").getAsString(), answer.get("formId").getAsString());
        assertEquals("u1", answer.get("userId").getAsString());
        assertTrue(answer.toString(), answer.toString().contains("Wang") && answer.toString().contains("o2")
                && answer.toString().contains("{\"id\":\"q3\",\"typeId\":\"scale\",\"content\":\"4\"}"));
    }

    /** A phone-number answer that is not a phone number stops the submission with the format message. */
    @Test
    public void badPhoneNumberIsNotSent() {
        publishedForm("{title:'Contact',questions:[{id:'q1',typeId:'phone-number-text',content:'Your phone',required:true}]}");
        PlaceholderActivity list = host(FormListFragment.class, null);
        waitFor(() -> shows(list, "Contact"));
        tap(list, "Contact");
        PlaceholderActivity fill = open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> shows(fill, "1. Your phone *"));

        first(fill.getWindow().getDecorView(), EditText.class).setText("12ab");
        tap(fill, "Submit");
        assertTrue(shows(fill, fill.getString(R.string.questionnaire_valid_error_format)));
        assertTrue(backend.store.all("answers").isEmpty());
    }
}
