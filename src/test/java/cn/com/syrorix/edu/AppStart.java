package cn.com.syrorix.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.ui.main.MainTeacherActivity;


import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.Backend;
import stub.server.Store;

/**
 * The sign-in test host: the stubs/ backend in-process, started before the Application (so its
 * setting, edu.server, points the app at it), the real ICustomApplication and launcher, and the
 * login screen's own fields and button. Tests extend it, sign in and go on from the main screen.
 */
public abstract class AppStart {
    /** One backend for the tests of this process's sandbox; what a test creates stays for the next. */
    protected static Backend backend;
    protected static Store store;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            store = Store.seeded();
            backend = new Backend(store).start(0);
        }
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    /** The app's services and chat client are one per process: the session ends with the test, as the app's logout ends it. */
    @After
    public void logout() {
        new LogoutReceiver().onReceive(ApplicationProvider.getApplicationContext(), new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher and returns the login screen it opens (no one signed in). */
    protected static Activity launch() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityClass(launcher), launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the splash shows for a second
        return next(a -> true);
    }

    /** Signs in as the seed's teacher through the login screen and returns the main screen. */
    protected static MainTeacherActivity signIn() {
        Activity login = launch();
        login(login, "13800000001", "123456");
        return (MainTeacherActivity) next(a -> a instanceof MainTeacherActivity);
    }

    /** Password login on the login screen: switches to account mode if needed, types and taps login. */
    protected static void login(Activity login, String account, String password) {
        TextView mode = login.findViewById(R.id.switchModeText);
        if (login.getString(R.string.login_with_account).contentEquals(mode.getText())) mode.performClick();
        ((EditText) login.findViewById(R.id.accountEdit)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEdit)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Taps the view showing this text (a dashboard item, tab, menu row...) and returns the screen it starts. */
    protected static Activity open(Activity from, String text) {
        tap(from, text);
        return next(a -> true);
    }

    /** Taps the view showing this text, or the clickable view around it. */
    protected static void tap(Activity on, String text) {
        View view = find(on.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits (backend answers come on other threads) for a started screen that matches and opens it. */
    protected static Activity next(java.util.function.Predicate<Activity> wanted) {
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                sleep();
                continue;
            }
            if (intent.getComponent() == null) continue; // a system screen (permission prompt)
            Activity a = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            if (wanted.test(a)) return a;
        }
        throw new AssertionError("no screen opened");
    }

    /** Opens a main screen tab as a tap on it does (TabWidget's click listener; Robolectric's TabHost shadow lays the tabs out without it). */
    protected static void tab(MainTeacherActivity main, String tag) {
        waitFor(() -> find(main.getWindow().getDecorView(), tag) != null);
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished screen's result back to the screen that started it for one, as the system does. */
    protected static void result(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the dialog on show (a confirmation). */
    protected static void tapDialogOk() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
