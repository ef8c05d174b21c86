/*
 * Puts a 2048-byte pdf into the user's space in the stub store and opens that space's list. It
 * then renames the file through its option panel's input dialog and deletes it. Each step is
 * checked both in the stored record and in the visible list.
 */
package com.syrorix.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A file's option panel renames it and deletes it into the space's recycle bin, on the backend and
 * in the folder list.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveFileOptionsTest extends DriveHost {

    /**
     * Clicks the newest dialog's positive button, then drains the main looper so the click's
     * handlers run before the test starts polling.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renamesAndDeletesAFile() throws Exception {
        JsonObject file = storeFile(space("user"), "report.pdf", "pdf", 2048);
        DriveListFragment list = openSpace("user");
        waitFor(() -> shows(list.getActivity(), "report.pdf"));

        tap(options(list, "report.pdf"), "Rename");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText("summary");
        confirm();
        // The dialog takes "summary" with no extension; the record stores "summary", while the
        // list shows "summary.pdf".
        waitFor(() -> "summary".equals(file.get("name").getAsString()));
        assertEquals("summary", file.get("name").getAsString());
        waitFor(() -> shows(list.getActivity(), "summary.pdf"));
        assertTrue(shows(list.getActivity(), "summary.pdf"));

        tap(options(list, "summary.pdf"), "Delete");
        confirm();
        // Deleting leaves the record in the store with a "deleted" flag, so the wait needs both
        // that flag and the row gone from the list.
        waitFor(() -> file.has("deleted") && !shows(list.getActivity(), "summary.pdf"));
        assertTrue(file.get("deleted").getAsBoolean());
        assertFalse(shows(list.getActivity(), "summary.pdf"));
    }
}
