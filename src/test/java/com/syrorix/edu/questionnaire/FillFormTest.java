package com.syrorix.edu.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Forms to fill, from the dashboard: the list shows the form sent to the teacher, who answers it and submits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FillFormTest extends FormsHost {
    static final String FORM = "{title:'Lunch survey',greeting:'Tell us',questions:["
            + "{id:'q1',typeId:'single-line-text',content:'Your name',required:true},"
            + "{id:'q2',typeId:'single-choice',content:'Rice or noodles',required:true,options:[{id:'o1',content:'Rice'},{id:'o2',content:'Noodles'}]}]}";

    @Test
    public void fillAndSubmit() {
        JsonObject form = publishedForm(FORM.replace("]}]}", "]},{id:'q3',typeId:'scale',content:'How tasty',required:false}]}"));
        Activity forms = forms();
        waitFor(() -> shows(forms, "Lunch survey"));
        Activity fill = open(forms, "Lunch survey");
        waitFor(() -> shows(fill, "1. Your name *"));
        tap(fill, "Submit");
        assertTrue(shows(fill, fill.getString(R.string.questionnaire_valid_required_questions)));
        assertTrue("a required answer is missing: nothing is sent", answers(form).isEmpty());

        EditText name = first(fill.getWindow().getDecorView(), EditText.class);
        name.setText("Wang");
        tap(fill, " Noodles");
        RecyclerView stars = first((View) shown(fill, "3. How tasty").getParent(), RecyclerView.class);
        stars.getChildAt(3).performClick();
        tap(fill, "Submit");
        waitFor(() -> !answers(form).isEmpty());
        JsonObject answer = answers(form).get(0);
        assertEquals(form.get("id").getAsString(), answer.get("formId").getAsString());
        assertEquals("u1", answer.get("userId").getAsString());
        assertTrue(answer.toString(), answer.toString().contains("Wang") && answer.toString().contains("o2")
                && answer.toString().contains("{\"id\":\"q3\",\"typeId\":\"scale\",\"content\":\"4\"}"));
    }

    /** A phone-number answer that is not a phone number stops the submission with the format message. */
    @Test
    public void badPhoneNumberIsNotSent() {
        JsonObject form = publishedForm("{title:'Contact',questions:[{id:'q1',typeId:'phone-number-text',content:'Your phone',required:true}]}");
        Activity forms = forms();
        waitFor(() -> shows(forms, "Contact"));
        Activity fill = open(forms, "Contact");
        waitFor(() -> shows(fill, "1. Your phone *"));

        first(fill.getWindow().getDecorView(), EditText.class).setText("12ab");
        tap(fill, "Submit");
        assertTrue(shows(fill, fill.getString(R.string.questionnaire_valid_error_format)));
        assertTrue(answers(form).isEmpty());
    }

    /** Editing the answer after a refused submission takes the field's error away. */
    @Test
    public void editingClearsTheError() {
        publishedForm("{title:'Phone check',questions:[{id:'q1',typeId:'phone-number-text',content:'Your phone',required:true}]}");
        Activity forms = forms();
        waitFor(() -> shows(forms, "Phone check"));
        Activity fill = open(forms, "Phone check");
        waitFor(() -> shows(fill, "1. Your phone *"));

        EditText phone = first(fill.getWindow().getDecorView(), EditText.class);
        phone.setText("12ab");
        tap(fill, "Submit");
        waitFor(() -> phone.getError() != null);
        phone.setText("12abc");
        waitFor(() -> phone.getError() == null);
    }

    /** A multi-choice question that has no options leaves the other answers to be sent. */
    @Test
    public void choiceWithoutOptions() {
        JsonObject form = publishedForm("{title:'Open extras',questions:[{id:'q1',typeId:'single-line-text',content:'Your name',required:true},"
                + "{id:'q2',typeId:'multi-choice',content:'Extras',required:false}]}");
        Activity forms = forms();
        waitFor(() -> shows(forms, "Open extras"));
        Activity fill = open(forms, "Open extras");
        waitFor(() -> shows(fill, "1. Your name *"));

        first(fill.getWindow().getDecorView(), EditText.class).setText("Li");
        tap(fill, "Submit");
        waitFor(() -> !answers(form).isEmpty());
        assertTrue(answers(form).get(0).toString().contains("Li"));
    }

    /** A date picked in the date dialog and a county picked level by level from the backend's regions are sent. */
    @Test
    public void dateAndAddress() {
        JsonObject form = publishedForm("{title:'Trip',questions:[{id:'q1',typeId:'date',content:'Day',required:true},"
                + "{id:'q2',typeId:'address-county',content:'Where',required:true}]}");
        Activity forms = forms();
        waitFor(() -> shows(forms, "Trip"));
        Activity fill = open(forms, "Trip");
        waitFor(() -> shows(fill, "1. Day *"));

        tap(fill, fill.getString(R.string.select_date));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(2026, 11, 24);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(fill, fill.getString(R.string.questionnaire_location_select_province), "East Province");
        pick(fill, fill.getString(R.string.questionnaire_location_select_city), "Harbour City");
        pick(fill, fill.getString(R.string.questionnaire_location_select_county), "Old Town County");
        tap(fill, "Submit");
        waitFor(() -> !answers(form).isEmpty());
        String answer = answers(form).get(0).toString();
        assertTrue(answer, answer.contains("2026-12-24 00:00:00") && answer.contains("East Province,Harbour City,Old Town County"));
    }

    /** Taps the location level showing label and picks the option from its popup list. */
    static void pick(Activity fill, String label, String option) {
        waitFor(() -> shows(fill, label));
        ShadowApplication app = shadowOf(fill.getApplication());
        PopupWindow before = app.getLatestPopupWindow();
        tap(fill, label);
        waitFor(() -> app.getLatestPopupWindow() != before && find(app.getLatestPopupWindow().getContentView(), option) != null);
        tap(app.getLatestPopupWindow().getContentView(), option);
        waitFor(() -> shows(fill, option));
    }

    /** A picker whose options are set by hand, tapped before they are set: nothing opens and nothing crashes. */
    @Test
    public void pickerTappedBeforeItsOptions() {
        SpinnerPopupListHelper<String, String> picker = new SpinnerPopupListHelper<>(value -> { });
        picker.selectList(new View(ApplicationProvider.getApplicationContext()));
        assertNull(picker.getSelectedValue());
    }

    /** A form already answered shows the "other" text that was chosen, not the first one's. */
    @Test
    public void answeredOtherText() {
        JsonObject form = publishedForm("{title:'Drinks done',questions:[{id:'q1',typeId:'multi-choice',content:'Drink',required:false,"
                + "extras:[{name:'custom',value:'1'}],options:[{id:'o1',content:'Milk'},{id:'-1',content:'Soup'},{id:'-1',content:'Tea',selected:true}]}]}");
        store.insert("answers", JsonParser.parseString("{formId:'" + form.get("id").getAsString() + "',userId:'u1'}").getAsJsonObject());
        Activity forms = forms();
        waitFor(() -> shows(forms, "Drinks done"));
        Activity fill = open(forms, "Drinks done");
        waitFor(() -> showsPart(fill, "1. Drink"));
        assertTrue(shows(fill, "Tea"));
    }
}
