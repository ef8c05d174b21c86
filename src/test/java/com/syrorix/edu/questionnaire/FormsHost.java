package com.syrorix.edu.questionnaire;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

/**
 * Forms from the start: signs in as the seed's teacher u1 through the login screen and opens the
 * dashboard's questionnaires item (its first tab lists the forms to fill, its second "我的" my forms).
 * The backend's store is shared by the tests of a run, so each test uses its own form titles.
 */
@Config(shadows = FormsHost.ParcelingInstrumentation.class)
public abstract class FormsHost extends AppStart {

    /**
     * Android parcels a started screen's extras as it starts it, so a caller may change the objects
     * it handed over right after (the template screens clear a form's id only for the start);
     * Robolectric keeps the objects, so they are parceled here at that moment.
     */
    @Implements(Instrumentation.class)
    public static class ParcelingInstrumentation extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return super.execStartActivity(who, contextThread, token, target, copy, requestCode, options);
        }
    }

    /** The questionnaires screen, opened from the main screen's dashboard. */
    protected static Activity forms() {
        return forms(signIn());
    }

    /** The questionnaires screen of the seed's teacher who signs in with this account. */
    protected static Activity forms(String account) {
        Activity login = launch();
        login(login, account, "123456");
        return forms(mainScreen());
    }

    private static Activity forms(MainTeacherActivity main) {
        String item = main.getString(cn.com.syrorix.edu.R.string.text_questions_nire);
        waitFor(() -> find(main.getWindow().getDecorView(), item) != null);
        return open(main, item);
    }

    /** A form as the create screen saves it, stored and published to department d2 (u1's). */
    protected static JsonObject publishedForm(String json) {
        JsonObject form = JsonParser.parseString(json).getAsJsonObject();
        form.addProperty("createBy", "u9");
        form.addProperty("published", true);
        form.addProperty("recycling", true);
        form.addProperty("createTime", "2026-12-01 08:00:00");
        form.add("departmentIds", JsonParser.parseString("[\"d2\"]"));
        return store.insert("forms", form);
    }

    protected static List<JsonObject> answers(JsonObject form) {
        return store.where("answers", "formId", form.get("id").getAsString());
    }

    /** Whether a shown text contains part (a question shows with its number and type). */
    protected static boolean showsPart(Activity a, String part) {
        return dump(a.getWindow().getDecorView(), "").contains(part);
    }

    /** The forms screen's second tab, my forms (the page with the create button), shown. */
    protected static View myForms(Activity forms) {
        tap(forms, "我的");
        View page = first(forms.getWindow().getDecorView(), FloatingActionButton.class);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        return page;
    }

    /** Taps the view showing text in the list row that shows title. */
    protected static void tapInRow(View list, String title, String text) {
        waitFor(() -> find(list, title) != null);
        View row = find(list, title);
        View target = null;
        while (target == null && row != list) {
            row = (View) row.getParent();
            target = find(row, text);
        }
        if (target == null) throw new AssertionError("no " + text + " beside " + title + ":\n" + dump(list, ""));
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        waitFor(() -> true);
    }

    static String dump(View v, String indent) {
        StringBuilder b = new StringBuilder(indent + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " (hidden)") + "\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
        }
        return b.toString();
    }
}
