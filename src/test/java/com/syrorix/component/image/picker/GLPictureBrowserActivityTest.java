/*
 * Writes throwaway files into a temporary folder and starts the browser by an explicit intent that
 * carries their paths and a start page. It then moves the image viewer and checks the activity's
 * position field, the current page's own position and the play overlay's visibility. A second test
 * broadcasts a delete of the shown file and expects the browser to be finishing once the dialog is
 * answered.
 */
package com.syrorix.component.image.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;

import com.syrorix.component.image.viewer.widget.ScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The picture browser opens the image viewer on the given page, pages through the sources and puts
 * the play button over video pages only. Nothing in the app starts it (it is declared in the
 * manifest only), so it is started by its intent in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class GLPictureBrowserActivityTest extends AppStart {
    /**
     * JUnit gives each test a fresh folder and removes it afterwards, so files never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * newFile fails if the name already exists in the folder, so names must be unique within one
     * test.
     */
    public String picture(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // These bytes are not a real image; the assertions look only at paging and views,
            // never at decoded pixels.
            out.write(new byte[]{1, 2, 3});
        }
        return file.getAbsolutePath();
    }

    @Test
    public void pagesThroughThePicturesAndOffersTheirActions() throws Exception {
        ArrayList<String> sources = new ArrayList<>();
        sources.add(picture("one.jpg"));
        sources.add(picture("two.jpg"));
        sources.add(picture("three.mp4"));
        Application app = ApplicationProvider.getApplicationContext();
        // Position 1 opens the browser on the second source, two.jpg, not the first.
        Intent intent = new Intent(app, GLPictureBrowserActivity.class)
                .putStringArrayListExtra("extra_source", sources)
                .putExtra("extra_position", 1);
        GLPictureBrowserActivity activity = open(GLPictureBrowserActivity.class, intent);

        assertEquals(1, activity.imageViewer.getCurrentPosition());
        ScaleImageView page = (ScaleImageView) activity.imageViewer.getCurrentView();
        assertNotNull(page);
        assertEquals(1, page.getPosition());

        // idle() runs the pending main-thread work, so the page change has reached
        // activity.position before it is read.
        activity.imageViewer.setCurrentPosition(0);
        idle();
        assertEquals(0, activity.position);
        page = (ScaleImageView) activity.imageViewer.getCurrentView();
        assertEquals(0, page.getPosition());

        // a video page gets the play button over it
        activity.imageViewer.setCurrentPosition(2);
        idle();
        assertEquals(2, activity.position);
        // Index 2 is three.mp4, which gets the overlay; going back to index 1, a .jpg, sets it to
        // GONE rather than INVISIBLE.
        assertEquals(View.VISIBLE, activity.fileImageView.getVisibility());
        activity.imageViewer.setCurrentPosition(1);
        idle();
        assertEquals(View.GONE, activity.fileImageView.getVisibility());
    }

    @Test
    public void closesOnceThePictureShownIsDeleted() throws Exception {
        ArrayList<String> sources = new ArrayList<>();
        sources.add(picture("one.jpg"));
        Application app = ApplicationProvider.getApplicationContext();
        GLPictureBrowserActivity activity = open(GLPictureBrowserActivity.class,
                new Intent(app, GLPictureBrowserActivity.class).putStringArrayListExtra("extra_source", sources));

        // The action is the package name plus ".file.DELETE", and setPackage keeps the broadcast
        // inside this app; extra_path names the one picture being shown.
        app.sendBroadcast(new Intent(app.getPackageName() + ".file.DELETE").setPackage(app.getPackageName())
                .putExtra("extra_path", sources.get(0)).putExtra("extra_message", "The file was deleted"));
        idle();
        // The broadcast raises a dialog, and the activity is expected to be finishing once its OK
        // is tapped.
        tapDialogOk();
        assertTrue(activity.isFinishing());
    }
}
