package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;

import unnamed.AppManager;
import unnamed.SurveySubmission;

/** Results: my published form's count screen counts the answers given and each choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1600dp")
public class CountFormTest extends FormsHost {

    void answer(String formId, String userId, String optionId) throws IOException {
        SurveySubmission.SurveyOption option = new SurveySubmission.SurveyOption(optionId, null);
        SurveySubmission.SurveyQuestion q = new SurveySubmission.SurveyQuestion("q2", "single-choice", null, null, Collections.singletonList(option));
        assertTrue(AppManager.INSTANCE.getApiService().submitAnswers(formId, new SurveySubmission(userId, Collections.singletonList(q))).execute().body().isOk());
    }

    @Test
    public void countsAnswersPerChoice() throws IOException {
        JsonObject form = publishedForm(FillFormTest.FORM);
        form.addProperty("createBy", "u1");
        answer(form.get("id").getAsString(), "u1", "o2");
        answer(form.get("id").getAsString(), "u2", "o2");

        PlaceholderActivity mine = host(MyFormListFragment.class, null);
        waitFor(() -> shows(mine, "Lunch survey"));
        tap(mine, mine.getString(R.string.count));
        Activity count = open(shadowOf(mine).getNextStartedActivity());
        waitFor(() -> shows(count, "Rice or noodles"));
        assertTrue(shows(count, count.getString(R.string.person_count, "2")));
        assertEquals("2", choiceCount(count, "Noodles"));
        assertEquals("0", choiceCount(count, "Rice"));
    }

    /** The count shown beside a choice on the count screen. */
    static String choiceCount(Activity a, String choice) {
        ViewGroup row = (ViewGroup) text(a.getWindow().getDecorView(), choice).getParent();
        return ((TextView) row.getChildAt(0)).getText().toString();
    }
}
