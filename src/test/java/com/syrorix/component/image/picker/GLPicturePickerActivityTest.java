package com.syrorix.component.image.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syrorix.component.image.viewer.widget.ImageViewer;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The picture picker lists the device's images newest first, lets the user tick up to the limit and
 * hands the ticked paths back, directly or from its preview screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLPicturePickerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: three pictures, added at 100, 300 and 200 seconds. */
    public static final List<Object[]> ROWS = new ArrayList<>();

    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("/images/")) {
                for (Object[] row : ROWS) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public String a, b, c;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        a = picture("a.jpg");
        b = picture("b.jpg");
        c = picture("c.jpg");
        ROWS.clear();
        // DATA, _ID, DATE_ADDED, the columns the picker asks for
        ROWS.add(new Object[]{a, 1, 100L});
        ROWS.add(new Object[]{b, 2, 300L});
        ROWS.add(new Object[]{c, 3, 200L});
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    public String picture(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getAbsolutePath();
    }

    public View tile(GLPicturePickerActivity activity, int position) {
        return activity.adapter.getView(position, null, activity.picGrid);
    }

    @Test
    public void picksUpToTheLimitAndHandsThePathsBack() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = GLPicturePickerActivity.with(app).maxSelectedPics(2).onlyShowPicture(true)
                .actionText("Send").intent;
        ActivityController<GLPicturePickerActivity> controller =
                Robolectric.buildActivity(GLPicturePickerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GLPicturePickerActivity activity = controller.get();

        // newest first
        assertEquals(3, activity.adapter.getCount());
        assertEquals(b, ((unnamed.PicItem) activity.adapter.getItem(0)).getPath());
        assertEquals(c, ((unnamed.PicItem) activity.adapter.getItem(1)).getPath());
        assertEquals(a, ((unnamed.PicItem) activity.adapter.getItem(2)).getPath());
        assertFalse(activity.sendButton.isEnabled());

        tile(activity, 0).findViewById(R.id.ck_layout).performClick();
        tile(activity, 2).findViewById(R.id.ck_layout).performClick();
        assertEquals("Send(2/2)", activity.sendButton.getText().toString());

        // a third pick is refused at the limit
        tile(activity, 1).findViewById(R.id.ck_layout).performClick();
        assertEquals(2, activity.selectedPics.size());
        assertFalse(activity.isSelected((unnamed.PicItem) activity.adapter.getItem(1)));

        activity.sendButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> picked = GLPicturePickerActivity.getSelectsPictures(shadowOf(activity).getResultIntent());
        assertEquals(List.of(b, a), picked);
    }

    @Test
    public void previewPagesThroughTheGroupAndSendsTheTickedPictures() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = GLPicturePickerActivity.with(app).maxSelectedPics(9).onlyShowPicture(true)
                .actionText("Send").intent;
        GLPicturePickerActivity picker = Robolectric.buildActivity(GLPicturePickerActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // tapping the second tile opens the preview on it
        picker.picGrid.performItemClick(tile(picker, 1), 1, 1);
        Intent previewIntent = shadowOf(picker).getNextStartedActivity();
        GLPicturePreviewActivity preview = Robolectric.buildActivity(GLPicturePreviewActivity.class, previewIntent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = preview.findViewById(R.id.text_view_toolbar_title);
        CheckBox tick = preview.findViewById(R.id.view_gl_select_ck);
        assertEquals("2/3", title.getText().toString());
        assertFalse(tick.isChecked());
        tick.performClick();

        ImageViewer viewer = preview.findViewById(R.id.view_pic_preview_imagepreivew);
        viewer.setCurrentPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", title.getText().toString());
        assertFalse(tick.isChecked());
        tick.performClick();

        preview.findViewById(R.id.send_bt).performClick();
        Intent sent = shadowOf(preview).getResultIntent();
        assertEquals(List.of(c, a), GLPicturePickerActivity.getSelectsPictures(sent));

        // the picker hands the preview's choice straight back
        shadowOf(picker).receiveResult(previewIntent, Activity.RESULT_OK, sent);
        assertTrue(picker.isFinishing());
        assertEquals(List.of(c, a), GLPicturePickerActivity.getSelectsPictures(shadowOf(picker).getResultIntent()));
    }
}
