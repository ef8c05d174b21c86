package com.syrorix.drive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.test.core.app.ApplicationProvider;

import android.os.Bundle;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import com.syrorix.drive.oss.EduOSSClientFactory;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import retrofit2.Response;
import stub.server.Backend;
import stub.server.Store;
import unnamed.AppManager;
import unnamed.DriveRepository;
import unnamed.LoginData;
import unnamed.LoginRequest;

/**
 * Starts the backend stand-in and the app's services as its Application does (AppManager.init),
 * signed in as u1 of the seed, and opens the screens the drive starts.
 */
public abstract class DriveHost {
    // The app's services are one per process (AppManager.INSTANCE), so the backend and the
    // sign-in are too.
    protected static Backend backend;
    protected static Store store;
    protected Application app;

    @Before
    public void signIn() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        if (backend != null) return;
        store = Store.seeded();
        backend = new Backend(store).start(0);
        System.setProperty("edu.server", backend.url());
        AppManager.INSTANCE.init(app, app.getPackageName(), null);
        AppManager.INSTANCE.clearUserData(); // signed out: another test class may have left its profile in this process
        Response<IResponse<LoginData>> login = AppManager.INSTANCE.getApiService().login(new LoginRequest("13800000001", "123456")).execute();
        AppManager.INSTANCE.setToken(login.headers().get("Authorization"));
        AppManager.INSTANCE.saveLoginProfile(login.body().data, null);
    }

    @After
    public void stop() {
        EduOSSClientFactory.instance = null;
    }

    /** The signed-in user's space of the given type, as the drive's root lists it (its root folder). */
    protected static DriveResponseData space(String businessType) throws Exception {
        for (DriveResponseData d : AppManager.INSTANCE.getService(DriveRepository.class).getRootFolders("u1").execute().body().data) {
            if (businessType.equals(d.businessType)) {
                d.id = d.rootId;
                return d;
            }
        }
        throw new AssertionError("no " + businessType + " space");
    }

    /** A file row of the given size stored straight on the backend, in the folder. */
    protected static JsonObject storeFile(DriveResponseData folder, String name, String ext, int size) {
        JsonObject file = new JsonObject();
        for (String[] kv : new String[][]{{"name", name}, {"type", "f"}, {"ext", ext}, {"size", String.valueOf(size)},
                {"parentId", folder.id}, {"rootId", folder.rootId}, {"businessKey", folder.businessKey},
                {"businessType", folder.businessType}, {"createBy", "u1"}, {"modifyTime", "2026-12-16 08:00:00"}}) {
            file.addProperty(kv[0], kv[1]);
        }
        return store.insert("drive", file);
    }

    /** Opens a folder's list as the drive opens it (PlaceholderActivity hosting DriveListFragment). */
    protected static DriveListFragment openFolder(DriveResponseData folder) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("extra_data", folder);
        PlaceholderActivity.start(host, folder.name, DriveListFragment.class, args);
        PlaceholderActivity screen = next(host, PlaceholderActivity.class);
        return (DriveListFragment) screen.getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);
    }

    /** Runs the main looper until the condition holds (answers come from the backend on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the given activity started last. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started");
        A a = (A) Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    protected static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The texts the screen shows, for a failure message. */
    protected static String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) return "";
        if (root instanceof TextView) return "[" + ((TextView) root).getText() + "]";
        StringBuilder out = new StringBuilder();
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.append(texts(g.getChildAt(i)));
        }
        return out.toString();
    }

    protected static boolean shows(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    protected static void tap(Activity a, String text) {
        waitFor(() -> shows(a, text));
        tap(a.getWindow().getDecorView(), text);
    }

    protected static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the option panel of the listed item with the name (its "more" button). */
    protected static DriveFileOptionsViewModel options(DriveListFragment list, String name) {
        DriveItemViewModel item = null;
        for (DriveItemViewModel vm : list.driveListViewModel.itemVMListLiveData.getValue()) {
            if (name.equals(vm.responseData.name)) item = vm;
        }
        item.setClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        DriveFileOptionDialogFragment dialog = (DriveFileOptionDialogFragment) list.getChildFragmentManager().findFragmentByTag("dialog_file_options");
        return ViewModelProviders.of(dialog).get(DriveFileOptionsViewModel.class);
    }
}
