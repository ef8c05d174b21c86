package com.syrorix.patrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.util.DoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stub.server.Backend;
import stub.server.Store;

/**
 * Starts the backend stand-in and the patrol module the way its host does (PatrolService.init with
 * the app's OkHttpClient and base URL), then opens patrol screens as Android opens them.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class)
public abstract class PatrolHost {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
        ServiceFactory.instance.patrolService.init(ApplicationProvider.getApplicationContext(), new OkHttpClient(), backend.url() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        intent.setClass(ApplicationProvider.getApplicationContext(), cls);
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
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

    /** The first view under root showing exactly this text. */
    protected static TextView text(View root, String text) {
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

    protected static boolean shows(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks as a person does: a moment after the last click, so click guards let it through. */
    protected static void click(View v) {
        // The click guard keeps its last time across tests while the clock starts again in each.
        while (DoubleClickUtils.isDoubleClick(0)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        v.performClick();
        idle();
    }

    /** Taps the view showing the text, or the nearest clickable parent (list rows are clicked as a whole). */
    protected static void tap(Activity a, String text) {
        View v = text(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
