package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppManager;
import unnamed.Dept;
import unnamed.FormRequest;
import unnamed.Question;

/** Publish settings: a new form sent to a department is published and reaches its members' forms to fill. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublishFormTest extends FormsHost {

    @Test
    public void publishToDepartment() throws IOException {
        FormRequest form = new FormRequest();
        form.title = "Staff meeting";
        Question q = new Question();
        q.typeId = "single-line-text";
        q.content = "Topics";
        form.questions = new ArrayList<>(Collections.singletonList(q));
        Bundle args = new Bundle();
        args.putSerializable("extra_data", form);
        PlaceholderActivity publish = host(PublishSetFragment.class, args);

        publish.findViewById(R.id.btn_form_publish_set_publish).performClick();
        idle();
        assertTrue("no target chosen: nothing is sent", backend.store.all("forms").isEmpty());

        // What the department picker hands back (request 24).
        Dept dept = new Dept();
        dept.id = "d2";
        dept.name = "Teaching office";
        publish.fragment.onActivityResult(24, Activity.RESULT_OK,
                new Intent().putExtra("extra_data", new ArrayList<>(Collections.singletonList(dept))));
        assertTrue(shows(publish, "Teaching office"));
        publish.findViewById(R.id.btn_form_publish_set_publish).performClick();
        waitFor(() -> !backend.store.all("forms").isEmpty());
        JsonObject saved = backend.store.all("forms").get(0);
        assertTrue(saved.get("published").getAsBoolean());
        assertEquals("u1", saved.get("createBy").getAsString());

        // Wang Fang (u2, department d2) now has it to fill.
        assertEquals("Staff meeting", AppManager.INSTANCE.getApiService().listQuestionnaires(null, "u2", null, false, null, true,
                null, null, null, 1, 10).execute().body().data.get(0).title);
    }
}
