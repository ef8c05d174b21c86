package com.syrorix.component.image.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.syrorix.edu.im.ui.FriendsAndGroupsTest;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMType;
import com.syrorix.component.image.viewer.widget.ImageViewer;
import com.syrorix.component.image.viewer.widget.ScaleImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture picker as a chat opens it (contacts tab, groups, the group's chat, the "+" panel's
 * pictures item): it lists the device's pictures newest first and hands the ticked ones back, which
 * the chat sends; its preview pages through them in the image viewer, whose picture zooms.
 */
@RunWith(RobolectricTestRunner.class)
public class GLPicturePickerActivityTest extends AppStart {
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
                for (Object[] row : ROWS) cursor.addRow(row);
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

    String a, b, c;

    @Before
    public void pictures() throws Exception {
        a = picture("a.png");
        b = picture("b.png");
        c = picture("c.png");
        ROWS.clear();
        // DATA, _ID, DATE_ADDED, the columns the picker asks for
        ROWS.add(new Object[]{a, 1, 100L});
        ROWS.add(new Object[]{b, 2, 300L});
        ROWS.add(new Object[]{c, 3, 200L});
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    String picture(String name) throws Exception {
        File file = folder.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The chat of a new group of these members (u1 the user), opened as the user opens it: the
     * main screen's contacts tab, its groups, the group's row.
     */
    public static ChatActivity groupChat(String name, String... members) {
        FriendsAndGroupsTest.group(name, members);
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        shown(main, "Discuss");
        Activity groups = open(main, "Discuss");
        shown(groups, name);
        tap(groups, name);
        return next(ChatActivity.class);
    }

    /** The chat's "+" panel, its pictures item: the picker it opens, with the device's pictures listed. */
    static GLPicturePickerActivity pick(ChatActivity chat) {
        click(chat.findViewById(com.syrorix.edu.im.R.id.iv_chat_extra));
        tap(chat, chat.getString(com.syrorix.edu.im.R.string.im_chat_extra_label_pick));
        GLPicturePickerActivity picker = next(GLPicturePickerActivity.class);
        // the camera tile, then the three pictures
        waitFor(() -> picker.adapter.getCount() == 4);
        return picker;
    }

    /** The messages the chat screen lists. */
    static ChatSetAdapter rows(ChatActivity chat) {
        return (ChatSetAdapter) ((RecyclerView) chat.findViewById(com.syrorix.edu.im.R.id.rv_chat_list)).getAdapter();
    }

    static View tile(GLPicturePickerActivity picker, int position) {
        return picker.adapter.getView(position, null, picker.picGrid);
    }

    @Test
    public void picksSeveralNewestFirstAndTheChatSendsThem() {
        ChatActivity chat = groupChat("Photo group", "u1", "u2");
        GLPicturePickerActivity picker = pick(chat);

        assertEquals(b, ((unnamed.PicItem) picker.adapter.getItem(1)).getPath());
        assertEquals(c, ((unnamed.PicItem) picker.adapter.getItem(2)).getPath());
        assertEquals(a, ((unnamed.PicItem) picker.adapter.getItem(3)).getPath());
        assertFalse(picker.sendButton.isEnabled());
        tile(picker, 1).findViewById(R.id.ck_layout).performClick();
        tile(picker, 3).findViewById(R.id.ck_layout).performClick();
        click(picker.sendButton);
        assertTrue(picker.isFinishing());
        result(picker, chat);

        // the chat sends the two as picture messages
        waitFor(() -> rows(chat).getItemCount() == 2);
        assertEquals(LTMType.PICTURE, rows(chat).getItem(0).getMessageType());
        assertEquals(LTMType.PICTURE, rows(chat).getItem(1).getMessageType());
    }

    @Test
    public void previewPagesThroughThePicturesInAZoomableViewer() throws Exception {
        ChatActivity chat = groupChat("Photo group", "u1", "u2");
        GLPicturePickerActivity picker = pick(chat);

        // tapping the second tile opens the preview on it
        picker.picGrid.performItemClick(tile(picker, 2), 2, 2);
        GLPicturePreviewActivity preview = next(GLPicturePreviewActivity.class);
        TextView title = preview.findViewById(R.id.text_view_toolbar_title);
        CheckBox tick = preview.findViewById(R.id.view_gl_select_ck);
        assertEquals("2/3", title.getText().toString());
        tick.performClick();

        ImageViewer viewer = preview.findViewById(R.id.view_pic_preview_imagepreivew);
        viewer.setCurrentPosition(2);
        idle();
        assertEquals("3/3", title.getText().toString());
        assertFalse(tick.isChecked());
        tick.performClick();

        // the page's picture is loaded from its file into a zoomable view
        ScaleImageView page = (ScaleImageView) viewer.getCurrentView();
        waitFor(() -> page.getSSIV() != null);
        SubsamplingScaleImageView image = page.getSSIV();
        assertNotNull(image);
        assertTrue(image.isZoomEnabled());

        click(preview.findViewById(R.id.send_bt));
        assertTrue(preview.isFinishing());
        result(preview, picker);
        // the picker hands the preview's choice straight back
        assertTrue(picker.isFinishing());
        assertEquals(List.of(c, a), GLPicturePickerActivity.getSelectsPictures(shadowOf(picker).getResultIntent()));
    }

    /** A URI of the app's file provider names the file under its path name's root, though one of that name lies under another root too. */
    @Test
    public void ownProviderUriGivesTheFileUnderItsNamedRoot() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        File shot = new File(app.getExternalCacheDir(), "shot.png");
        assertTrue(shot.createNewFile() && new File(app.getFilesDir(), "shot.png").createNewFile());
        Uri uri = GLPickerFileProvider.getUriForFile(app, shot);
        assertEquals(shot.getCanonicalPath(), GLPickerFileProvider.parseOwnUri(app, uri));
    }
}
