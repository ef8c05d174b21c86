/*
 * The first test drives the folder's upload sheet as a user does. It answers each picker the
 * folder starts for a result with a file path, then finds the names in the folder and in the
 * transfer list. The other two tests call the upload factory directly. One checks that an upload
 * failing on a taken name finishes when retried once the older file is gone. The other uploads a
 * file, deletes the local copy, and downloads it from its detail page. Upload and download records
 * are read from the user's box store, where their status ends as FINISH or ERROR.
 */
package com.syrorix.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.Status;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.drive.oss.EduOSSClientFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;

/**
 * The transfer jobs: a document and a picture picked from the folder's upload sheet go to OSS (the stand-in,
 * through the real oss-android-sdk), are listed in the folder and under the transfer list's
 * uploads; a file that is not on the phone is downloaded from its detail page with the same bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveTransferTest extends DriveHost {

    /**
     * Writes the text as UTF-8 into the app's cache directory under the given name, replacing any
     * earlier file of that name; the retry test relies on this to make a second version.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void uploadsAPickedDocumentAndPictureAndListsThemUnderTransfers() throws Exception {
        File file = write("minutes.txt", "Staff meeting: bring the timetables");
        // The picture's bytes are plain text, so the upload path is exercised without a real
        // image.
        File picture = write("class-photo.jpg", "not really a jpeg, bytes all the same");
        DriveListFragment list = openSpace("user");
        Activity folder = list.getActivity();

        // The upload button shows a sheet dialog. Its "Documents" entry starts a picker for
        // result, which the test answers itself with one path under extra_selected_file.
        list.binding.fab.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Documents");
        ShadowActivity.IntentForResult picker = shadowOf(folder).getNextStartedActivityForResult();
        shadowOf(folder).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extra_selected_file", file.getPath()));
        waitFor(() -> shows(folder, "minutes.txt"));
        assertTrue(shows(folder, "minutes.txt"));

        list.binding.fab.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pictures");
        picker = shadowOf(folder).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        // The pictures picker is answered with a list of paths under extra_selects.
        shadowOf(folder).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_selects", picked));
        waitFor(() -> shows(folder, "class-photo.jpg"));
        assertTrue(shows(folder, "class-photo.jpg"));

        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_transfer));
        PlaceholderActivity transfers = (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
        waitFor(() -> shows(transfers, "minutes.txt") && shows(transfers, "class-photo.jpg"));
        assertTrue(shows(transfers, "minutes.txt"));
        assertTrue(shows(transfers, "class-photo.jpg"));
        // The record for minutes.txt in the user's box store must have reached FINISH, not just
        // show up in the transfer list.
        DriveUpload upload = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).getAll().stream()
                .filter(u -> "minutes.txt".equals(u.getName())).findFirst().get();
        assertEquals(Status.FINISH, upload.getStatus());
    }

    @Test
    public void anUploadWhoseSyncFailedIsSyncedWhenRetried() throws Exception {
        DriveResponseData space = space("class");
        File file = write("timetable.txt", "Monday: maths");
        // The space is passed twice, so the file goes into the space's root; the test then waits
        // for the first upload to finish.
        DriveUpload first = EduOSSClientFactory.get(app).startUpload(space, space, file.getPath());
        waitFor(() -> first.getStatus() == Status.FINISH);
        // Same name with new content, so the second upload reaches the backend while minutes later
        // the name is still held by the first.
        file = write("timetable.txt", "Monday: music");
        DriveUpload second = EduOSSClientFactory.get(app).startUpload(space, space, file.getPath());
        waitFor(() -> second.getStatus() == Status.ERROR); // the parts are joined, but the name is taken
        store.delete("drive", first.getBusinessId()); // the user deletes the older file, then retries
        // Retries the same record, not a new one, so the status asserted below is the retried
        // record's own.
        EduOSSClientFactory.get(app).startUpload(second);
        // The wait ends on any status other than LOADING, so an ERROR fails the assertion instead
        // of timing out.
        waitFor(() -> second.getStatus() != Status.LOADING);
        assertEquals(Status.FINISH, second.getStatus());
    }

    @Test
    public void downloadsAFileFromItsDetailPage() throws Exception {
        DriveResponseData space = space("class");
        byte[] bytes = "Week 3: fractions".getBytes(StandardCharsets.UTF_8);
        File source = write("plan.txt", "Week 3: fractions");
        DriveUpload upload = EduOSSClientFactory.get(app).startUpload(space, space, source.getPath());
        // The record is read fresh from the box by its _id, so the wait sees the stored status.
        waitFor(() -> AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).get(upload._id).getStatus() == Status.FINISH);
        source.delete(); // another phone's file: only the drive has it

        DriveListFragment list = openSpace("class");
        tap(list.getActivity(), "plan.txt");
        PlaceholderActivity detail = (PlaceholderActivity) next(a -> a instanceof PlaceholderActivity);
        tap(detail, "Download");
        waitFor(() -> AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).getAll().stream()
                .anyMatch(d -> "plan.txt".equals(d.getName()) && d.getStatus() == Status.FINISH));
        DriveDownload download = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).getAll().stream()
                .filter(d -> "plan.txt".equals(d.getName())).findFirst().get();
        // The downloaded file must hold exactly the original UTF-8 bytes, although the local
        // source was deleted before.
        assertArrayEquals(bytes, Files.readAllBytes(new File(download.getFilePath()).toPath()));
    }
}
