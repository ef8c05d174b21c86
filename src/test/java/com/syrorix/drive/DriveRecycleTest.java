/*
 * A file row is stored already flagged as deleted. The test then selects the folder list's recycle
 * menu item and reads the recycle screen's view model directly to find that row. It starts the
 * restore on that item, confirms the alert dialog's positive button, and polls the stored row
 * until its deleted flag clears.
 */
package com.syrorix.drive;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.drive.recycle.RecycleItemViewModel;
import com.syrorix.drive.recycle.RecycleListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The folder list's recycle bin lists the space's deleted files, and a confirmed restore brings one
 * back into its folder on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveRecycleTest extends DriveHost {

    /**
     * A row with no "deleted" property counts as not deleted, so the check passes whether the
     * restore clears the flag or removes it.
     */
    private static boolean deleted(JsonObject row) {
        return row.has("deleted") && row.get("deleted").getAsBoolean();
    }

    @Test
    public void restoresADeletedFile() throws Exception {
        JsonObject file = storeFile(space("school"), "old-notes.txt", "txt", 12);
        file.addProperty("deleted", true);
        DriveListFragment list = openSpace("school");

        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_recycle));
        PlaceholderActivity bin = (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
        Fragment screen = bin.getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);
        // The view model is scoped to the recycle fragment, so this returns the instance that
        // screen itself fills.
        RecycleListViewModel recycle = ViewModelProviders.of(screen).get(RecycleListViewModel.class);
        waitFor(() -> recycle.items.getValue() != null && !recycle.items.getValue().isEmpty());
        RecycleItemViewModel item = null;
        for (Object row : recycle.items.getValue()) {
            if ("old-notes.txt".equals(((RecycleItemViewModel) row).responseData.name)) item = (RecycleItemViewModel) row;
        }
        // The item is given the screen as its lifecycle owner before recoverClicked is called
        // directly, since no row view is clicked here.
        item.setLifecycleOwner(screen);
        item.recoverClicked(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work posted by the confirm click, so the restore request starts
        // before the polling begins.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !deleted(file));
        assertFalse(deleted(file));
    }
}
