package com.syrorix.pms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;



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
        Activity first = launch();
        MainTeacherActivity m;
        if (first instanceof MainTeacherActivity) {
            m = (MainTeacherActivity) first;
        } else {
            login(first, "13800000001", "123456");
            m = (MainTeacherActivity) AppStart.next(a -> a instanceof MainTeacherActivity);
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
        waitFor(() -> shows(main, item));
        tap(main, item);
        Activity a = AppStart.next(x -> true);
        if (!cls.isInstance(a)) throw new AssertionError("opened " + a + ", not " + cls.getName());
        return cls.cast(a);
    }

    protected static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        intent.setClass(ApplicationProvider.getApplicationContext(), cls);
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Waits for the screen the given activity starts next and opens it (system screens, such as a permission prompt, are passed over). */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        Intent intent = started[0];
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + cls.getName());
        }
        return open(cls, intent);
    }

    /** Runs the main looper until the condition holds (answers come from the backend on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is exactly this. */
    protected static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The texts the screen shows, for failure messages. */
    protected static String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) return "";
        if (root instanceof TextView) return "[" + ((TextView) root).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) b.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return b.toString();
    }

    protected static boolean shows(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks as a person does: a moment after the last click, so click guards let it through. */
    protected static void click(View v) {
        while (DoubleClickUtils.isDoubleClick(0)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        v.performClick();
        idle();
    }

    /** Taps the view showing the text, or the nearest clickable parent (list rows are clicked as a whole). */
    protected static void tap(Activity a, String text) {
        waitFor(() -> shows(a, text));
        View v = text(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text + ": " + texts(a.getWindow().getDecorView()));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
