package com.syrorix.drive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.drive.oss.EduOSSClientFactory;

import org.junit.After;
import org.junit.Before;

import unnamed.AppManager;
import unnamed.DriveRepository;

/**
 * The drive's jobs from the start: the real Application, signed in through the login screen (the
 * sign-in host), then the drive's root screen and the screens it opens, tapped as a user taps.
 */
public abstract class DriveHost extends AppStart {
    protected Application app;
    protected MainTeacherActivity main;

    @Before
    public void signInFirst() {
        app = ApplicationProvider.getApplicationContext();
        AppManager.INSTANCE.clearUserData(); // AppManager is one per process: an earlier test's sign-in stays in it
        main = signIn();
    }

    @After
    public void stop() {
        EduOSSClientFactory.instance = null; // its LiveData and records belong to this test's Application
    }

    /**
     * Opens the drive's root screen (the user's spaces) from the main screen. Nothing in the
     * program opens it (no menu or route leads to it), so the host
     * starts it as the drive starts its own screens: a SimpleFragment of DriveMainListViewModel.
     */
    protected PlaceholderActivity openDrive() {
        SimpleFragment.start(main, "Drive", R.layout.layout_list_live_binding_swipe,
                com.syrorix.databindingtools.BR.liveVM, DriveMainListViewModel.class, new Bundle());
        return (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
    }

    /** Opens the drive, then taps the space of this type (user, class or school); gives its folder list. */
    protected DriveListFragment openSpace(String businessType) throws Exception {
        String name = space(businessType).name;
        PlaceholderActivity root = openDrive();
        tap(root, name);
        return folder(next(a -> a instanceof PlaceholderActivity));
    }

    protected static DriveListFragment folder(Activity screen) {
        return (DriveListFragment) ((PlaceholderActivity) screen).getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);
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

    /** Opens the option panel of the listed item with the name (its "more" button); gives the panel's views. */
    protected static View options(DriveListFragment list, String name) {
        DriveItemViewModel item = null;
        for (DriveItemViewModel vm : list.driveListViewModel.itemVMListLiveData.getValue()) {
            if (name.equals(vm.responseData.name)) item = vm;
        }
        item.setClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("dialog_file_options")).getDialog().getWindow().getDecorView();
    }
}
