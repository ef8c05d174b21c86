package com.syrorix.edu.questionnaire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherProfile;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stub.server.Backend;
import stub.server.Store;
import unnamed.AppManager;
import unnamed.BaseListRepository;
import unnamed.RepositoryConfig;
import unnamed.ServerEnvironment;

/**
 * Signs in the seed's teacher u1 on AppManager the way a login leaves it (profile, API service
 * against the stubs/ backend) and opens forms screens in the app's screen host.
 */
public abstract class FormsHost {
    protected Backend backend;

    @Before
    public void signIn() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
        System.setProperty("edu.server", backend.url());
        Application app = ApplicationProvider.getApplicationContext();
        AppManager m = AppManager.INSTANCE;
        m.application = app;
        m.okHttpClient = new OkHttpClient();
        MyProfile profile = new MyProfile();
        profile.userId = "u1";
        profile.teacher.setTarget(new TeacherProfile());
        m.profile = profile;
        // AppManager.initApiService's service; on a phone Retrofit answers on the main thread, here
        // it is told to.
        Handler main = new Handler(Looper.getMainLooper());
        m.apiService = new Retrofit.Builder()
                .baseUrl(ServerEnvironment.INSTANCE.getConfig(app).getBaseUrl())
                .client(m.okHttpClient)
                .callbackExecutor(main::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RepositoryConfig.class);
        // The repositories AppManager.init makes (it also opens the ObjectBox stores, left out here).
        for (Class<? extends BaseListRepository> cls : m.serviceClasses) {
            try {
                m.services.put(cls, cls.getConstructor(RepositoryConfig.class).newInstance(m.apiService));
            } catch (ReflectiveOperationException e) {
                // AppManager.init skips a repository that cannot be made, too.
            }
        }
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("edu.server");
        AppManager.INSTANCE.profile = null;
    }

    /** A form as the create screen saves it, stored and published to department d2 (u1's). */
    protected JsonObject publishedForm(String json) {
        JsonObject form = JsonParser.parseString(json).getAsJsonObject();
        form.addProperty("createBy", "u9");
        form.addProperty("published", true);
        form.addProperty("recycling", true);
        form.addProperty("createTime", "2026-12-01 08:00:00");
        form.add("departmentIds", JsonParser.parseString("[\"d2\"]"));
        return backend.store.insert("forms", form);
    }

    protected PlaceholderActivity host(Class<? extends Fragment> fragment, Bundle args) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlaceholderActivity.start(caller, "Forms", fragment, args);
        return open(shadowOf(caller).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    protected <A extends Activity> A open(Intent intent) {
        Class<A> cls;
        try {
            cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Runs the main looper until the condition holds (answers come from the backend on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root with exactly this text. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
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

    /** The first view of that class under root. */
    protected static <V extends View> V first(View root, Class<V> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = first(g.getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    static String dump(View v, String indent) {
        StringBuilder b = new StringBuilder(indent + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " (hidden)") + "\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
        }
        return b.toString();
    }

    protected static boolean shows(Activity a, String text) {
        idle();
        return text(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view showing the text, or the nearest clickable parent of it (a list row). */
    protected static void tap(Activity a, String text) {
        View v = text(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("nothing shows " + text + ":\n" + dump(a.getWindow().getDecorView(), ""));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
