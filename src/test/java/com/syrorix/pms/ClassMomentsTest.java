package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrorix.component.image.picker.GLPicturePickerActivityTest;
import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.pms.view.activity.circle.CircleDetailActivity;
import com.syrorix.pms.view.activity.circle.CircleMessageListActivity;
import com.syrorix.pms.view.activity.circle.ClassCircleActivity;
import com.syrorix.pms.view.activity.circle.PublishCircleActivity;
import com.syrorix.pms.view.activity.sign.PickAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ClassMomentsTest extends SchoolHost {

    /** A moment of class c1, as its author's app stores it. */
    private JsonObject moment(String userId, String userName, String content) {
        JsonObject m = row("userId", userId, "userName", userName, "content", content, "classId", "c1",
                "createTime", "2026-12-01 08:00:00");
        m.add("attachments", new JsonArray());
        m.add("likes", new JsonArray());
        m.add("comments", new JsonArray());
        return store.insert("moments", m);
    }

    /** The list row (the moment's card) that shows this text. */
    private static View card(ClassCircleActivity circle, String text) {
        View v = text(circle.getWindow().getDecorView(), text);
        while (v.findViewById(R.id.likeTv) == null) v = (View) v.getParent();
        return v;
    }

    /** A picture in the device's gallery (the media store the photo picker reads). */
    public static String galleryPicture(int id) throws Exception {
        File file = File.createTempFile("moment", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        galleryPicture(id, file);
        return file.getPath();
    }

    /** This file as a picture in the device's gallery. */
    public static void galleryPicture(int id, File file) {
        // _ID, DATA, BUCKET_ID, BUCKET_DISPLAY_NAME, DATE_ADDED, SIZE (PhotoDirectoryLoader's columns)
        GLPicturePickerActivityTest.ROWS.add(new Object[]{id, file.getPath(), "b1", "Camera", 100L + id, file.length()});
    }

    @Test
    public void publishedMomentIsStoredAndListed() throws Exception {
        galleryPicture(1);
        galleryPicture(2);
        Robolectric.setupContentProvider(GLPicturePickerActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        ClassCircleActivity circle = fromDashboard("Class circle", ClassCircleActivity.class);
        click(circle.findViewById(R.id.addImg));
        PublishCircleActivity publish = next(PublishCircleActivity.class);
        // The untouched form is refused: its field only hints at what to write.
        int moments = store.all("moments").size();
        click(publish.findViewById(R.id.subButton));
        settle();
        assertEquals(moments, store.all("moments").size());
        ((EditText) publish.findViewById(R.id.content)).setText("Sports day photos");

        // The add tile opens the photo picker; the user checks both pictures and taps done.
        RecyclerView photos = publish.findViewById(R.id.recyclerView);
        waitFor(() -> photos.getChildCount() == 1);
        click(photos.getChildAt(0).findViewById(R.id.imageView));
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 3); // the camera tile and the two pictures
        click(grid.getChildAt(1).findViewById(R.id.checkbox_click));
        click(grid.getChildAt(2).findViewById(R.id.checkbox_click));
        click(picker.findViewById(R.id.btnTv));
        result(picker, publish);
        waitFor(() -> photos.getChildCount() == 3); // two photos and the add tile

        // The place: the address picker lists the places at the located point; the user taps one.
        click(publish.findViewById(R.id.addressTv));
        PickAddressActivity place = next(PickAddressActivity.class);
        tap(place, "江苏省苏州市姑苏区人民路");
        waitFor(() -> shows(publish, "苏州市 · 江苏省苏州市姑苏区人民路"));

        click(publish.findViewById(R.id.subButton));
        waitFor(() -> !store.where("moments", "content", "Sports day photos").isEmpty());
        JsonObject moment = store.where("moments", "content", "Sports day photos").get(0);
        assertEquals("u1", Store.str(moment, "userId"));
        assertEquals("苏州市 · 江苏省苏州市姑苏区人民路", Store.str(moment, "address"));
        assertEquals("31.299", Store.str(moment, "lat"));
        JsonArray attachments = moment.getAsJsonArray("attachments");
        assertEquals(2, attachments.size());
        for (JsonElement a : attachments) {
            assertTrue(store.find("files", a.getAsString().split("/")[4]).get("size").getAsInt() > 0);
        }

        // Listed with its place and both photos.
        waitFor(() -> shows(circle, "Sports day photos"));
        assertTrue(shows(circle, "苏州市 · 江苏省苏州市姑苏区人民路"));
        RecyclerView listed = card(circle, "Sports day photos").findViewById(R.id.recyclerView);
        assertEquals(2, listed.getAdapter().getItemCount());
    }

    @Test
    public void likeAndCommentOnAColleaguesMoment() {
        JsonObject m = moment("u2", "Wang Fang", "Autumn trip");
        ClassCircleActivity circle = fromDashboard("Class circle", ClassCircleActivity.class);
        waitFor(() -> shows(circle, "Autumn trip"));
        click(card(circle, "Autumn trip").findViewById(R.id.likeTv));
        waitFor(() -> m.getAsJsonArray("likes").size() == 1);
        assertEquals("u1", Store.str(m.getAsJsonArray("likes").get(0).getAsJsonObject(), "userId"));
        // the button turns once the backend's answer is back on the main thread
        waitFor(() -> circle.getString(R.string.school_cancle).equals(((android.widget.TextView) card(circle, "Autumn trip").findViewById(R.id.likeTv)).getText().toString()));

        tap(card(circle, "Autumn trip"), "Comment");
        circle.replyEditText.setText("Great day");
        tap(circle, "Send"); // the comment bar's button
        waitFor(() -> m.getAsJsonArray("comments").size() == 1);
        assertEquals("Great day", Store.str(m.getAsJsonArray("comments").get(0).getAsJsonObject(), "content"));
        // Wang Fang is told of both (the backend stores her message after the comment).
        waitFor(() -> store.where("moment_messages", "toUserId", "u2").size() >= 2);
        assertEquals(2, store.where("moment_messages", "toUserId", "u2").size());
    }

    @Test
    public void aColleaguesCommentLeadsThroughTheMessagesToTheMoment() throws Exception {
        JsonObject m = moment("u1", "Li Ming", "Science fair");
        // Wang Fang comments from her app.
        String comment = "{classMomentId:'" + Store.str(m, "id") + "',userId:'u2',content:'Well done'}";
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/class/moment/comments")
                .post(RequestBody.create(MediaType.parse("application/json"), comment)).build()).execute().close();

        ClassCircleActivity circle = fromDashboard("Class circle", ClassCircleActivity.class);
        // The header's bar tells of the new message; the user taps it.
        tap(circle, String.format(circle.getString(R.string.school_new_message_count_d), 1));
        CircleMessageListActivity messages = next(CircleMessageListActivity.class);
        waitFor(() -> shows(messages, "Well done"));
        assertTrue(shows(messages, "Wang Fang"));
        tap(messages, "Well done");
        CircleDetailActivity detail = next(CircleDetailActivity.class);
        waitFor(() -> shows(detail, "Science fair"));
        assertTrue(texts(detail.getWindow().getDecorView()), shows(detail, "Science fair"));
        assertTrue(texts(detail.getWindow().getDecorView()), texts(detail.getWindow().getDecorView()).contains("Well done"));
    }

    /** A new message that Li Ming leaves unread is announced again on his next visit. */
    @Test
    public void unreadMessageIsAnnouncedAgainOnTheNextVisit() throws Exception {
        JsonObject m = moment("u1", "Li Ming", "Book week");
        String comment = "{classMomentId:'" + Store.str(m, "id") + "',userId:'u2',content:'Nice'}";
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/class/moment/comments")
                .post(RequestBody.create(MediaType.parse("application/json"), comment)).build()).execute().close();

        ClassCircleActivity circle = fromDashboard("Class circle", ClassCircleActivity.class);
        String bar = String.format(circle.getString(R.string.school_new_message_count_d), store.where("moment_messages", "toUserId", "u1").size());
        waitFor(() -> shows(circle, bar));
        end(circle);
        tap(main, "Class circle");
        ClassCircleActivity again = next(ClassCircleActivity.class);
        waitFor(() -> shows(again, bar));
        // the backend stays for the next tests, which count Li Ming's messages from none
        for (JsonObject msg : store.where("moment_messages", "classMomentId", Store.str(m, "id"))) {
            store.delete("moment_messages", Store.str(msg, "id"));
        }
    }
}
