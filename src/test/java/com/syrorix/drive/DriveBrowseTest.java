package com.syrorix.drive;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drive's root screen lists the signed-in teacher's spaces (own, class, school); a space opens
 * its folder list, where the upload sheet's "Create folder" makes a folder on the backend and
 * lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveBrowseTest extends DriveHost {

    @Test
    public void rootListsTheSpacesAndASpaceTakesANewFolder() {
        PlaceholderActivity root = openDrive();
        waitFor(() -> shows(root, "Li Ming") && shows(root, "Class 1") && shows(root, "Sunrise Primary School"));

        tap(root, "Class 1");
        Activity folder = next(a -> a instanceof PlaceholderActivity);
        folder(folder).binding.fab.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Create folder");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText("Lesson plans");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shows(folder, "Lesson plans"));
        assertTrue(shows(folder, "Lesson plans"));
        assertNotNull(store.first("drive", "name", "Lesson plans"));
    }

    @Test
    public void aSpaceWithNoQuotaIsListed() throws Exception {
        JsonObject classRoot = store.first("drive", "id", space("class").id);
        classRoot.addProperty("total", 0);
        try {
            PlaceholderActivity root = openDrive();
            waitFor(() -> shows(root, "Class 1"));
            assertTrue(shows(root, "Li Ming"));
        } finally {
            classRoot.remove("total"); // the backend gives the space its usual quota again
        }
    }
}
