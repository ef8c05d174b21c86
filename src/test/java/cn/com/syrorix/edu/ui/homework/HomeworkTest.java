package cn.com.syrorix.edu.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentHomeworkCreateBinding;
import cn.com.syrorix.edu.databinding.FragmentHomeworkCreateBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentHomeworkListBindingImpl;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syrorix.component.image.picker.GLPicturePickerActivityTest;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.pms.ClassMomentsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.server.Store;

/** Homework from the dashboard: the teacher's list filtered by class, a homework's detail with its replies, a comment on one, its delete, and a new one with its attachment (from the app's file list or the phone's document picker) and its class's pupils, not yet replied. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeworkTest extends AppStart {
    @Test
    public void homeworkDetailListsItsRepliesOneTakesACommentAndItIsDeleted() {
        MainTeacherActivity main = signIn();
        Activity list = open(main, main.getString(R.string.st_hk_title));
        waitFor(() -> find(list.getWindow().getDecorView(), "Page 12, exercises 1-5") != null);
        // the class filter offers the teacher's classes; picking one lists its homework
        FragmentHomeworkListBindingImpl screen = DataBindingUtil.findBinding(first(list.getWindow().getDecorView(), FloatingActionButton.class));
        tap(list, list.getString(R.string.pm_msg_filter_all));
        shown(list, "Class 1");
        assertEquals(View.VISIBLE, screen.actionView.getVisibility()); // with the backdrop that closes it
        tap(list, "Class 1");
        waitFor(() -> find(list.getWindow().getDecorView(), list.getString(R.string.pm_msg_filter_all)) == null);
        waitFor(() -> find(list.getWindow().getDecorView(), "Page 12, exercises 1-5") != null);

        Activity detail = open(list, "Page 12, exercises 1-5");
        waitFor(() -> find(detail.getWindow().getDecorView(), "Xiao Hong") != null);
        assertTrue(find(detail.getWindow().getDecorView(), "Done") != null); // her reply
        // the unreplied tab lists the student who hasn't replied
        TabLayout tabs = first(detail.getWindow().getDecorView(), TabLayout.class);
        assertEquals(detail.getString(R.string.replied) + " 1", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        shown(detail, "Xiao Gang");
        tabs.getTabAt(0).select();
        // her reply opens on a tap; the teacher's comment on it is stored
        Activity reply = open(detail, "Xiao Hong");
        waitFor(() -> "Done".equals(String.valueOf(first(reply.getWindow().getDecorView(), EditText.class).getHint()))); // her remark, as the comment box's hint
        first(reply.getWindow().getDecorView(), EditText.class).setText("Well done");
        tap(reply, "OK");
        waitFor(() -> "Well done".equals(Store.str(store.find("homeworkReplies", "hr1"), "comment")));

        shadowOf(detail).clickMenuItem(R.id.menu_id_delete);
        tapDialogOk();
        waitFor(detail::isFinishing); // once the backend has answered
        assertNull(store.find("homeworks", "hw1"));
        assertTrue(store.where("homeworkReplies", "homeworkId", "hw1").isEmpty());
    }

    @Test
    public void aNewHomeworkIsStoredWithItsAttachmentListedAndShown() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File sheet = new File(Environment.getExternalStorageDirectory(), "worksheet.pdf");
        Files.write(sheet.toPath(), "1 + 1 = ?".getBytes(StandardCharsets.UTF_8));
        // the upload asks the media reader for the type by the file's name, which a device can't open (Robolectric's answers null)
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("worksheet.pdf"), new IllegalArgumentException());
        MainTeacherActivity main = signIn();
        Activity list = open(main, main.getString(R.string.st_hk_title));
        click(first(list.getWindow().getDecorView(), FloatingActionButton.class));
        Activity create = next(a -> true);
        FragmentHomeworkCreateBinding form = DataBindingUtil.findBinding(first(create.getWindow().getDecorView(), NestedScrollView.class));
        // the subject first, then the class that has it, from the teacher's classes
        click(form.titleView);
        popup("Chinese");
        assertEquals(create.getString(R.string.homework_valid_select_class), form.subjectView.getHint().toString()); // the class row
        click(form.subjectView);
        popup("Class 1");
        form.contentInput.setText("Read chapter 3");
        // the end time: an hour other than the one it opens at
        click(form.deadlineView);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker hour = picker.findViewById(com.syrorix.pms.R.id.hour_np);
        int to = hour.getValue() == 16 ? 15 : 16;
        ((NumberPicker.OnValueChangeListener) ReflectionHelpers.getField(hour, "mOnValueChangeListener")).onValueChange(hour, hour.getValue(), to);
        hour.setValue(to);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.deadlineView.getText().toString().startsWith(to + ":"));
        // the attachment: the file picker lists the device's storage, a tap picks the file, which is uploaded
        click(form.cameraIcon);
        Activity files = next(a -> true);
        tap(files, "worksheet.pdf");
        result(files, create);
        shown(create, "worksheet.pdf");
        waitFor(() -> !form.mViewModel.attachmentViewModel.isUploading());
        // and a picture from the gallery (the picture icon's photo picker), uploaded once shown
        ClassMomentsTest.galleryPicture(1);
        Robolectric.setupContentProvider(GLPicturePickerActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
        pickPhoto(form, create);
        waitFor(() -> {
            try {
                return form.mViewModel.collectUploads() != null;
            } catch (java.io.IOException e) {
                return false;
            }
        });

        click(((FragmentHomeworkCreateBindingImpl) form).actionButton); // the screen's title reads the same
        waitFor(() -> !store.where("homeworks", "remark", "Read chapter 3").isEmpty());
        JsonObject stored = store.where("homeworks", "remark", "Read chapter 3").get(0);
        assertEquals("c1", Store.str(stored, "classId"));
        assertEquals("sub2", Store.str(stored, "subjectId"));
        assertEquals(2, stored.getAsJsonArray("attachments").size()); // the picture, then the file
        JsonObject file = store.find("files", Store.str(stored.getAsJsonArray("attachments").get(1).getAsJsonObject(), "id"));
        assertEquals("worksheet.pdf.gly-edu-homework-attach", Store.str(file, "name"));
        assertEquals(sheet.length(), file.get("size").getAsLong());
        waitFor(create::isFinishing);
        Activity again = open(main, main.getString(R.string.st_hk_title));
        // listed with its subject and its class's grade
        View row = shown(again, "Read chapter 3");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(texts(row), find(row, main.getString(R.string.format_title, "Grade 1", "Class 1")) != null
                && find(row, "Chinese" + main.getString(R.string.subject_name)) != null);
        Activity detail = open(again, "Read chapter 3");
        shown(detail, "worksheet.pdf");
        // the class's two pupils, neither has replied yet
        TabLayout tabs = first(detail.getWindow().getDecorView(), TabLayout.class);
        waitFor(() -> (detail.getString(R.string.unreplied) + " 2").equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals(detail.getString(R.string.replied) + " 0", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        shown(detail, "Xiao Hong");
        shown(detail, "Xiao Gang");
    }

    @Test
    public void aPhotoTakenWithThePhoneTurnedIsUploadedUpright() throws Exception {
        // a 40x30 camera photo whose EXIF orientation (6) says it is seen turned a quarter right, so 30x40
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        File photo = File.createTempFile("turned", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes, 0, 2); // after the start of image
            out.write(exif);
            out.write(bytes, 2, bytes.length - 2);
        }
        GLPicturePickerActivityTest.ROWS.clear();
        ClassMomentsTest.galleryPicture(1, photo);
        try {
            Robolectric.setupContentProvider(GLPicturePickerActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
            MainTeacherActivity main = signIn();
            Activity list = open(main, main.getString(R.string.st_hk_title));
            click(first(list.getWindow().getDecorView(), FloatingActionButton.class));
            Activity create = next(a -> true);
            FragmentHomeworkCreateBinding form = DataBindingUtil.findBinding(first(create.getWindow().getDecorView(), NestedScrollView.class));
            int files = store.all("files").size();
            pickPhoto(form, create);
            waitFor(() -> store.all("files").size() > files);
            byte[] kept = java.util.Base64.getDecoder().decode(Store.str(store.all("files").get(files), "data"));
            Bitmap uploaded = BitmapFactory.decodeByteArray(kept, 0, kept.length);
            assertEquals(30, uploaded.getWidth());
            assertEquals(40, uploaded.getHeight());
        } finally {
            GLPicturePickerActivityTest.ROWS.clear();
        }
    }

    @Test
    public void aFilePickedInThePhonesDocumentPickerIsAttached() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File notes = new File(Environment.getExternalStorageDirectory(), "reading.txt");
        Files.write(notes.toPath(), "chapter 3".getBytes(StandardCharsets.UTF_8));
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("reading.txt"), new IllegalArgumentException());
        MainTeacherActivity main = signIn();
        Activity list = open(main, main.getString(R.string.st_hk_title));
        click(first(list.getWindow().getDecorView(), FloatingActionButton.class));
        Activity create = next(a -> true);
        FragmentHomeworkCreateBinding form = DataBindingUtil.findBinding(first(create.getWindow().getDecorView(), NestedScrollView.class));
        Intent documents = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        installApp(create, documents, "org.example.documents");

        // the file picker hands over to the phone's document picker, whose pick is the attachment
        click(form.cameraIcon);
        Activity files = next(a -> true);
        ShadowActivity.IntentForResult picker = shadowOf(files).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(files).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertTrue(files.isFinishing());
        result(files, create);
        shown(create, "reading.txt");
        waitFor(() -> !form.mViewModel.attachmentViewModel.isUploading());
        assertEquals("reading.txt.gly-edu-homework-attach", Store.str(store.find("files", form.mViewModel.attachmentViewModel.getUploadedAttachment().id), "name"));
    }

    /** The picture icon's photo picker: the gallery's one picture (after the camera tile) checked and sent to the form. */
    private static void pickPhoto(FragmentHomeworkCreateBinding form, Activity create) {
        click(form.pictureIcon);
        PhotoPickerActivity photos = next(PhotoPickerActivity.class);
        RecyclerView grid = photos.findViewById(com.syrorix.photo.R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 2); // the camera tile and the picture
        click(grid.getChildAt(1).findViewById(com.syrorix.photo.R.id.checkbox_click));
        click(photos.findViewById(com.syrorix.photo.R.id.btnTv));
        result(photos, create);
    }

    /** Taps the option of the popup list on show. */
    private static void popup(String option) {
        waitFor(() -> {
            PopupWindow p = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
            return p != null && p.isShowing() && find(p.getContentView(), option) != null;
        });
        tap(shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView(), option);
    }
}
