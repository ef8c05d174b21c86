package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Results, from my forms: my published form's count screen counts the answers given and each
 * choice (its pie chart too), and a text question's count opens the list of the answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CountFormTest extends FormsHost {

    /** An answer with a name for q1 and one option of q2, as the fill screen sends it. */
    static void answer(JsonObject form, String userId, String name, String optionId) {
        store.insert("answers", JsonParser.parseString("{formId:'" + form.get("id").getAsString() + "',userId:'" + userId
                + "',createTime:'2026-12-02 09:00:00',questions:[{id:'q1',typeId:'single-line-text',content:'" + name + "'},"
                + "{id:'q2',typeId:'single-choice',options:[{id:'" + optionId + "'}]}]}").getAsJsonObject());
    }

    @Test
    public void countsAnswersPerChoice() {
        JsonObject form = publishedForm(FillFormTest.FORM.replace("Lunch survey", "Canteen vote"));
        form.addProperty("createBy", "u1");
        answer(form, "u1", "Wang", "o2");
        answer(form, "u2", "Li", "o2");

        Activity forms = forms();
        tapInRow(myForms(forms), "Canteen vote", forms.getString(R.string.count));
        Activity count = next(a -> true);
        waitFor(() -> showsPart(count, "Rice or noodles"));
        assertTrue(shows(count, count.getString(R.string.person_count, "2")));
        assertEquals("2", choiceCount(count, "Noodles"));
        assertEquals("0", choiceCount(count, "Rice"));
        click(count.findViewById(R.id.rb_form_count_radio_pie_chart));
        waitFor(() -> first(count.getWindow().getDecorView(), PieChart.class) != null);
        IPieDataSet pie = first(count.getWindow().getDecorView(), PieChart.class).getData().getDataSetByIndex(0);
        for (int i = 0; i < pie.getEntryCount(); i++) {
            PieEntry slice = pie.getEntryForIndex(i);
            assertEquals(slice.getLabel(), slice.getLabel().equals("Noodles") ? 1f : 0f, slice.getValue(), 0f);
        }

        Activity detail = open(count, count.getString(R.string.questionnaire_person_count_answer, 2));
        waitFor(() -> shows(detail, "Wang"));
        assertTrue(shows(detail, "Li"));
    }

    /** The count shown beside a choice on the count screen. */
    static String choiceCount(Activity a, String choice) {
        ViewGroup row = (ViewGroup) shown(a, choice).getParent();
        return ((TextView) row.getChildAt(0)).getText().toString();
    }
}
