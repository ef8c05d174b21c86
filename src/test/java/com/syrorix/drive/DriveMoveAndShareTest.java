/*
 * Each test seeds rows straight into the backend store with storeFile, opens a space's folder list
 * through DriveHost, works the file's option panel by tapping visible text, and then polls the
 * store rows until they change. The move test walks the folder picker down into the target folder
 * and confirms there. The share test opens the share-space dialog nested inside the option panel,
 * picks a class, and confirms in the picker. The assertions read the store rows, not the screen,
 * so they check what reached the backend.
 */
package com.syrorix.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/**
 * A file's option panel moves it into another folder of its space through the folder picker, and
 * shares (copies) a file of the user's own space into a class space picked from the share spaces.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveMoveAndShareTest extends DriveHost {

    @Test
    public void movesAFileIntoAFolder() throws Exception {
        DriveResponseData space = space("school");
        JsonObject file = storeFile(space, "agenda.txt", "txt", 64);
        // storeFile always writes a file row, so the returned row is marked type "d" below, which
        // lets the picker list Archive as a folder to enter.
        JsonObject archive = storeFile(space, "Archive", "", 0);
        archive.addProperty("type", "d");
        DriveListFragment list = openSpace("school");
        // options() reads the list's loaded item view models, so the row must be on screen first;
        // without it the search finds no item and setClicked fails on null.
        waitFor(() -> shows(list.getActivity(), "agenda.txt"));

        tap(options(list, "agenda.txt"), "Move");
        // Each picker level is a new PlaceholderActivity: tapping Archive opens one more, showing
        // that folder, where "Move to here" confirms the move.
        PlaceholderActivity picker = (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
        tap(picker, "Archive");
        PlaceholderActivity inArchive = (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
        tap(inArchive, "Move to here");
        // The move request finishes off the main thread, so the stored file's parentId is polled
        // until it holds the Archive row's id.
        waitFor(() -> Store.str(archive, "id").equals(Store.str(file, "parentId")));
        assertEquals(Store.str(archive, "id"), Store.str(file, "parentId"));
    }

    @Test
    public void sharesAFileIntoAClassSpace() throws Exception {
        DriveResponseData space = space("user");
        storeFile(space, "poster.png", "png", 128);
        DriveListFragment list = openSpace("user");
        waitFor(() -> shows(list.getActivity(), "poster.png"));

        tap(options(list, "poster.png"), "Share to");
        // The share-space dialog is held by the option panel's own child fragment manager, not the
        // list's, so it is looked up there.
        Fragment panel = list.getChildFragmentManager().findFragmentByTag("dialog_file_options");
        waitFor(() -> panel.getChildFragmentManager().findFragmentByTag("share_space_dialog_fragment") != null);
        View spaces = ((DialogFragment) panel.getChildFragmentManager().findFragmentByTag("share_space_dialog_fragment")).getDialog().getWindow().getDecorView();
        // The dialog's spaces load after it shows, hence the wait for "Class 1" before tapping it.
        waitFor(() -> text(spaces, "Class 1") != null);
        tap(spaces, "Class 1");
        PlaceholderActivity picker = (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
        tap(picker, "Share to here");
        // The class root is looked up after sharing; the copy is the row under it named
        // poster.png, and it must carry the class space's businessKey, not the user space's.
        DriveResponseData classSpace = space("class");
        waitFor(() -> store.where("drive", "parentId", classSpace.id).stream().anyMatch(r -> "poster.png".equals(Store.str(r, "name"))));
        JsonObject copy = store.where("drive", "parentId", classSpace.id).stream().filter(r -> "poster.png".equals(Store.str(r, "name"))).findFirst().orElse(null);
        assertNotNull(copy);
        assertEquals(classSpace.businessKey, Store.str(copy, "businessKey"));
    }
}
