package com.syrorix.patrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.repository.UserProfileServiceImpl;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.view.activity.HomeActivity;
import com.syrorix.util.DoubleClickUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppManager;
import unnamed.TeacherDeptListRepository;

/**
 * The app from its start, signed in as the seed's teacher u1 through the login screen (AppStart);
 * the patrol module is opened from the main screen through its entry, PatrolService (its home,
 * then its grid items), and reads user, school and permissions from the app's profile
 * (ServiceFactory's UserProfileServiceImpl). The screen is tall, so that the home's grids and the
 * lists lay out all their rows. The backend is one per process: tests look at what they made.
 */
@Config(qualifiers = "h2000dp")
public abstract class PatrolHost extends AppStart {
    protected MainTeacherActivity main;

    @Before
    public void signInAsU1() {
        Activity first = launch();
        TeacherDeptListRepository depts = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
        if (first instanceof MainTeacherActivity) {
            // An earlier test of this process signed in and the app kept its user; this start's
            // store is new, so the department list is fetched as after a sign-in.
            main = (MainTeacherActivity) first;
            depts.refresh(null, null);
        } else {
            login(first, "13800000001", "123456");
            try {
                main = (MainTeacherActivity) next(a -> a instanceof MainTeacherActivity);
            } catch (AssertionError e) {
                // The login waits for the chat sign-in, which now and then does not answer while
                // the last test's chat session is closing: the user taps login again.
                login(first, "13800000001", "123456");
                main = (MainTeacherActivity) next(a -> a instanceof MainTeacherActivity);
            }
        }
        // ServiceFactory's profile is one per process, made with the first AppManager of this
        // sandbox; it follows this start's department list, as in a process that starts once.
        ((UserProfileServiceImpl) ServiceFactory.instance.userProfileService).teacherDeptProfile = depts.getProfileLiveData();
        waitFor(() -> !ServiceFactory.instance.userProfileService.getSelectedTeacher().schoolId.isEmpty());
    }

    /** The patrol home, opened from the main screen through the module's entry (PatrolService.launchPatrol). */
    protected HomeActivity home() {
        ServiceFactory.instance.patrolService.launchPatrol(main);
        HomeActivity home = next(main, HomeActivity.class);
        waitFor(() -> shows(home, "今日任务"));
        return home;
    }

    /** Taps an item of the patrol home's grids and opens the screen it starts. */
    protected <A extends Activity> A fromHome(String item, Class<A> cls) {
        HomeActivity home = home();
        tap(home, item);
        return next(home, cls);
    }

    /** Waits for the screen the given activity starts (the last one started) and opens it. */
    protected static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                settle(1); // backend answers come on other threads
            } else if (intent.getComponent() == null) {
                intent = null; // a system screen (permission prompt)
            }
        }
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + cls.getName());
        }
        return open(cls, intent);
    }

    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        intent.setClass(ApplicationProvider.getApplicationContext(), cls);
        // The started screen gets its own copy of the extras, as Android hands them over in a
        // parcel (Robolectric would hand over the same objects).
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Runs the main looper, its clock going on (frames lay out new rows), until the condition
     * holds; backend answers come on other threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) settle(1);
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Lets the backend answer for a while (for what must not happen). */
    protected static void settle() {
        settle(50);
    }

    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text is exactly this. */
    protected static TextView text(View root, String text) {
        View v = find(root, text);
        return v instanceof TextView ? (TextView) v : null;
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
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks as a person does: a moment after the last click, so click guards let it through. */
    protected static void click(View v) {
        // The click guard keeps its last time across tests while the clock starts again in each.
        while (DoubleClickUtils.isDoubleClick(0)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.performClick();
        idle();
    }

    /** Taps the view showing the text, or the nearest clickable parent (list rows are clicked as a whole). */
    protected static void tap(Activity a, String text) {
        for (int i = 0; i < 300 && !shows(a, text); i++) settle(1);
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text + ": " + texts(a.getWindow().getDecorView()));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
