package com.syrorix.patrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.view.activity.HomeActivity;
import com.syrorix.util.DoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import cn.com.syrorix.edu.repository.UserProfileServiceImpl;
import cn.com.syrorix.edu.repository2.IResponse;
import retrofit2.Response;
import stub.server.Backend;
import stub.server.Store;
import unnamed.AppManager;
import unnamed.LoginData;
import unnamed.LoginRequest;
import unnamed.TeacherDeptListRepository;

/**
 * Starts the backend stand-in and the app's services as its Application does (AppManager.init),
 * signed in as u1 of the seed, so that the patrol module reads the user, school and permissions
 * from the app's profile (ServiceFactory's UserProfileServiceImpl); then the patrol module gets the
 * app's OkHttpClient and base URL (PatrolService.init) and its screens open as Android opens them,
 * from the module's entry (PatrolService) on. The screen is tall, so that the home's grids and the
 * lists lay out all their rows.
 */
@org.robolectric.annotation.Config(application = android.app.Application.class, qualifiers = "h2000dp")
public abstract class PatrolHost {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
        Application app = ApplicationProvider.getApplicationContext();
        System.setProperty("edu.server", backend.url());
        AppManager.INSTANCE.init(app, "test", null);
        AppManager.INSTANCE.clearUserData();
        Response<IResponse<LoginData>> login = AppManager.INSTANCE.getApiService().login(new LoginRequest("13800000001", "123456")).execute();
        AppManager.INSTANCE.setToken(login.headers().get("Authorization"));
        AppManager.INSTANCE.saveLoginProfile(login.body().data, null);
        // The user's school and department, as the main screen loads them after sign-in. The
        // profile that ServiceFactory made (one per process) follows this AppManager's list, as it
        // does in a process that starts once.
        TeacherDeptListRepository depts = AppManager.INSTANCE.getService(TeacherDeptListRepository.class);
        ((UserProfileServiceImpl) ServiceFactory.instance.userProfileService).teacherDeptProfile = depts.getProfileLiveData();
        depts.refresh(null, null);
        waitFor(() -> !ServiceFactory.instance.userProfileService.getSelectedTeacher().schoolId.isEmpty());
        ServiceFactory.instance.patrolService.init(app, AppManager.INSTANCE.getOkHttpClient(), backend.url() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The screen the host opens the module on: PatrolService.launchPatrol, the patrol home. */
    protected HomeActivity home() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceFactory.instance.patrolService.launchPatrol(host);
        HomeActivity home = next(host, HomeActivity.class);
        waitFor(() -> shows(home, "今日任务"));
        return home;
    }

    /** Taps an item of the patrol home's grids and opens the screen it starts. */
    protected <A extends Activity> A fromHome(String item, Class<A> cls) {
        HomeActivity home = home();
        tap(home, item);
        return next(home, cls);
    }

    /** Opens the screen the given activity started last. */
    protected <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + cls.getName());
        }
        return open(cls, intent);
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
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
        waitFor(() -> shows(a, text));
        View v = text(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text + ": " + texts(a.getWindow().getDecorView()));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
