package com.syrorix.pms;

import android.app.Activity;
import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.syrorix.util.SharedPreferenceUtils;

import org.robolectric.annotation.Config;

/**
 * The school jobs from the start: the app signed in through its login screen (AppStart: the
 * backend stand-in, the real ICustomApplication, whose login hands the session to the
 * reflection-loaded SchoolServiceImpl), then the job opened by tapping its dashboard item. The
 * screen is tall, so that lists lay out more than their first rows.
 */
@Config(qualifiers = "h2000dp")
public abstract class SchoolHost extends AppStart {
    protected MainTeacherActivity main;

    /**
     * Starts the app from its launcher and signs in as the seed's teacher through the login screen;
     * when an earlier test of this process signed in, the app restores that session and opens the
     * main screen itself.
     */
    protected MainTeacherActivity signedIn() {
        return signedIn("13800000001");
    }

    /** Signs in with this seed account (password 123456), or restores the session of an earlier test. */
    protected MainTeacherActivity signedIn(String account) {
        Activity first = launch();
        MainTeacherActivity m;
        if (first instanceof MainTeacherActivity) {
            m = (MainTeacherActivity) first;
        } else {
            login(first, account, "123456");
            m = mainScreen();
        }
        // The main screen fetches the teacher's school and department; the app hands them on to
        // the module (ICustomApplication.schoolSession) once they are there.
        Application app = ApplicationProvider.getApplicationContext();
        AppStart.waitFor(() -> !SharedPreferenceUtils.get(app, "school_code", "").isEmpty());
        return m;
    }

    /** Signs in and taps the main screen's dashboard item with this text; gives the screen it opens. */
    protected <A extends Activity> A fromDashboard(String item, Class<A> cls) {
        main = signedIn();
        tap(main, item);
        return next(cls);
    }

    protected static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

}
