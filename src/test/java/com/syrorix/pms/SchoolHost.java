package com.syrorix.pms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.syrorix.util.DoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stub.server.Backend;
import stub.server.Store;
import unnamed.NamedValue;
import unnamed.ServiceLocator;

/**
 * Starts the backend stand-in and the school module as the app's start does
 * (ServiceLocator's SchoolServiceImpl.init with the OkHttpClient and base URL), signed in as u1 of
 * the seed, then opens the screens the module's launch methods start. The screen is tall, so that
 * lists lay out more than their first rows.
 */
@Config(qualifiers = "h2000dp")
public abstract class SchoolHost {
    protected Backend backend;
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        store = Store.seeded();
        backend = new Backend(store).start(0);
        // The session the app's profile hands over (CloudAccess), given as init's extra values.
        // The app's client sends the signed-in user's token (AppManager's interceptor).
        String token = store.signIn(store.find("users", "u1"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().addHeader("Authorization", "Bearer " + token).build())).build();
        ServiceLocator.instance.schoolService.init(ApplicationProvider.getApplicationContext(), client,
                backend.url() + "/",
                new NamedValue("user_id", "u1"), new NamedValue("user_name", "Li Ming"),
                new NamedValue("school_code", "1001"), new NamedValue("school_name", "Sunrise Primary School"),
                new NamedValue("dept_id", "d2"), new NamedValue("dept_name", "Teaching Office"),
                new NamedValue("permissions", permissions()));
    }

    /** The signed-in user's permissions, as a JSON array. */
    protected String permissions() {
        return "[\"admin-sign\",\"admin-leave\",\"admin-recipe\",\"admin-patrol\"]";
    }

    @After
    public void stopBackend() {
        backend.stop();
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

    /** Opens the screen the given activity started last. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + cls.getName());
        }
        return open(cls, intent);
    }

    /** Runs the main looper until the condition holds (answers come from the backend on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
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
