package com.syrorix.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppManager;
import unnamed.DriveRepository;

/**
 * A file's option panel renames it and deletes it into the space's recycle bin, on the backend and
 * in the folder list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveFileOptionsTest extends DriveHost {

    private DriveFileOptionsViewModel options(DriveListFragment list, String name) {
        DriveItemViewModel item = null;
        for (DriveItemViewModel vm : list.driveListViewModel.itemVMListLiveData.getValue()) {
            if (name.equals(vm.responseData.name)) item = vm;
        }
        item.setClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        DriveFileOptionDialogFragment dialog = (DriveFileOptionDialogFragment) list.getChildFragmentManager().findFragmentByTag("dialog_file_options");
        return ViewModelProviders.of(dialog).get(DriveFileOptionsViewModel.class);
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renamesAndDeletesAFile() throws Exception {
        DriveResponseData space = null;
        for (DriveResponseData d : AppManager.INSTANCE.getService(DriveRepository.class).getRootFolders("u1").execute().body().data) {
            if ("user".equals(d.businessType)) space = d;
        }
        space.id = space.rootId;
        JsonObject file = new JsonObject();
        for (String[] kv : new String[][]{{"name", "report.pdf"}, {"type", "f"}, {"ext", "pdf"}, {"size", "2048"},
                {"parentId", space.rootId}, {"rootId", space.rootId}, {"businessKey", "u1"}, {"businessType", "user"}, {"createBy", "u1"}}) {
            file.addProperty(kv[0], kv[1]);
        }
        store.insert("drive", file);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("extra_data", space);
        PlaceholderActivity.start(host, space.name, DriveListFragment.class, args);
        PlaceholderActivity folder = next(host, PlaceholderActivity.class);
        waitFor(() -> shows(folder, "report.pdf"));
        DriveListFragment list = (DriveListFragment) folder.getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);

        options(list, "report.pdf").renameClicked(null);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText("summary");
        confirm();
        waitFor(() -> "summary".equals(file.get("name").getAsString()));
        assertEquals("summary", file.get("name").getAsString());
        waitFor(() -> shows(folder, "summary.pdf"));
        assertTrue(shows(folder, "summary.pdf"));

        options(list, "summary.pdf").deleteClicked(null);
        confirm();
        waitFor(() -> file.has("deleted") && !shows(folder, "summary.pdf"));
        assertTrue(file.get("deleted").getAsBoolean());
        assertFalse(shows(folder, "summary.pdf"));
    }
}
