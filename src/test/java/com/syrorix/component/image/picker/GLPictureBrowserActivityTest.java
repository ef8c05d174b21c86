package com.syrorix.component.image.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.syrorix.component.image.viewer.widget.ScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The picture browser opens the image viewer on the given page, pages through the sources, puts
 * the play button over video pages only, and shows a picture that can be zoomed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLPictureBrowserActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public String picture(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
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
        Intent intent = new Intent(app, GLPictureBrowserActivity.class)
                .putStringArrayListExtra("extra_source", sources)
                .putExtra("extra_position", 1);
        GLPictureBrowserActivity activity = Robolectric.buildActivity(GLPictureBrowserActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.imageViewer.getCurrentPosition());
        ScaleImageView page = (ScaleImageView) activity.imageViewer.getCurrentView();
        assertNotNull(page);
        assertEquals(1, page.getPosition());

        activity.imageViewer.setCurrentPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.position);
        page = (ScaleImageView) activity.imageViewer.getCurrentView();
        assertEquals(0, page.getPosition());

        // a video page gets the play button over it
        activity.imageViewer.setCurrentPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.position);
        assertEquals(View.VISIBLE, activity.fileImageView.getVisibility());
        activity.imageViewer.setCurrentPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.fileImageView.getVisibility());
    }

    @Test
    public void showsThePictureZoomable() throws Exception {
        File file = folder.newFile("big.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> sources = new ArrayList<>();
        sources.add("file://" + file.getAbsolutePath());
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, GLPictureBrowserActivity.class).putStringArrayListExtra("extra_source", sources);
        GLPictureBrowserActivity activity = Robolectric.buildActivity(GLPictureBrowserActivity.class, intent).setup().get();
        ScaleImageView page = (ScaleImageView) activity.imageViewer.getCurrentView();
        for (int i = 0; i < 50 && page.getSSIV() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // the picture is loaded from its file into the page's zoomable view
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView image = page.getSSIV();
        assertNotNull(image);
        assertEquals(image, page.getMainView());
        assertTrue(page.getCurrentImageFile().length() > 0);
        assertTrue(image.isZoomEnabled());
    }
}
