package com.syrorix.drive;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.drive.recycle.RecycleItemViewModel;
import com.syrorix.drive.recycle.RecycleListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppManager;
import unnamed.DriveRepository;

/**
 * The folder list's recycle bin lists the space's deleted files, and a confirmed restore brings one
 * back into its folder on the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveRecycleTest extends DriveHost {

    private static boolean deleted(JsonObject row) {
        return row.has("deleted") && row.get("deleted").getAsBoolean();
    }

    @Test
    public void restoresADeletedFile() throws Exception {
        DriveResponseData space = null;
        for (DriveResponseData d : AppManager.INSTANCE.getService(DriveRepository.class).getRootFolders("u1").execute().body().data) {
            if ("school".equals(d.businessType)) space = d;
        }
        space.id = space.rootId;
        JsonObject file = new JsonObject();
        for (String[] kv : new String[][]{{"name", "old-notes.txt"}, {"type", "f"}, {"ext", "txt"}, {"size", "12"},
                {"parentId", space.rootId}, {"rootId", space.rootId}, {"businessKey", "s1"}, {"businessType", "school"},
                {"createBy", "u1"}, {"modifyTime", "2026-12-16 08:00:00"}}) {
            file.addProperty(kv[0], kv[1]);
        }
        file.addProperty("deleted", true);
        store.insert("drive", file);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("extra_data", space);
        PlaceholderActivity.start(host, space.name, DriveListFragment.class, args);
        PlaceholderActivity folder = next(host, PlaceholderActivity.class);
        DriveListFragment list = (DriveListFragment) folder.getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_recycle));
        PlaceholderActivity bin = next(folder, PlaceholderActivity.class);
        Fragment screen = bin.getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);
        RecycleListViewModel recycle = ViewModelProviders.of(screen).get(RecycleListViewModel.class);
        waitFor(() -> recycle.items.getValue() != null && !recycle.items.getValue().isEmpty());
        RecycleItemViewModel item = (RecycleItemViewModel) recycle.items.getValue().get(0);

        item.setLifecycleOwner(screen);
        item.recoverClicked(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !deleted(file));
        assertFalse(deleted(file));
    }
}
