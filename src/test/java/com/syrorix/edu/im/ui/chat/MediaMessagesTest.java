/*
 * Drives the chat screen end to end for messages other than plain text: pictures, files, videos,
 * voice clips, places, receipt messages and mentions. Each outgoing test opens a group chat with
 * groupChat, connects the other members as Peers, acts on the screen, and then waits in sent until
 * the newest row reaches SEND_SUCCESS. It then checks the XML the Peer received, with await and
 * attribute, and the bytes kept in ChatRoutes.socket.files under the key "u1@" + appId + "." +
 * guid + "." + extension. Incoming tests reverse the order: the Peer uploads the file first and
 * then sends the raw message XML, so the chat can fetch the file once the row appears.
 */
package com.syrorix.edu.im.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;

import com.syrorix.component.image.picker.GLPicturePickerActivity;
import com.syrorix.component.image.picker.GLPicturePickerActivityTest;
import com.syrorix.component.image.picker.GLVideoEditActivity;
import com.baidu.location.StubLocationSetting;
import com.google.gson.JsonObject;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.LocationDisplayActivity;
import com.syrorix.edu.im.ui.LocationFindActivity;
import com.syrorix.edu.im.ui.LocationSearchActivity;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.edu.im.ui.display.PicturePagerViewActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syrorix.im.ChatClientTest.Peer;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.ChatRoutes;
import unnamed.AudioRecorderManager;

/**
 * Messages other than plain text, from the start: signed in through the login screen, a group's
 * chat opened from the contacts tab; the other member is a bare chat connection (Peer) that gets
 * what the chat server delivers, attachments going over the server's file socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MediaMessagesTest extends AppStart {
    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the picture,
     * video and clip files do not carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Casts whatever adapter the chat list holds. Any other adapter type throws
     * ClassCastException, and a list without an adapter returns null, which fails in the caller.
     */
    static ChatSetAdapter rows(Activity chat) {
        return (ChatSetAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).getAdapter();
    }

    /** The newest message of the chat once the server has taken it. */
    static LTMessage sent(Activity chat) {
        // The condition is re-evaluated on every poll, so rows added while waiting are seen. Only
        // the last row is checked: with 3 rows it reads index 2, and it must be both present and
        // in SEND_SUCCESS.
        waitFor(() -> rows(chat).getItemCount() > 0
                && rows(chat).getItem(rows(chat).getItemCount() - 1).getState() == LTMState.SEND_SUCCESS);
        // Reads the last row again after the wait rather than keeping the one the condition saw.
        return rows(chat).getItem(rows(chat).getItemCount() - 1);
    }

    /** An attribute of the first element of that name the peer got. */
    static String attribute(Peer peer, String element, String name) {
        // The \b after the element name stops "message" from matching a longer tag name. [^>]*
        // keeps the search inside one tag, and the \b before the attribute name stops "at" from
        // matching inside "lat". find() returns the first such tag in everything the peer
        // received. For <ext type="location" lat="31.29"> with element "ext" and name "lat", group
        // 1 is "31.29".
        Matcher m = Pattern.compile("<" + element + "\\b[^>]*\\b" + name + "=\"([^\"]*)\"").matcher(peer.received());
        // The failure message is the peer's whole received text, so a missing tag shows what did
        // arrive.
        assertTrue(peer.received(), m.find());
        return m.group(1);
    }

    /** The chat's "+" panel, the item with this label. */
    static void extra(Activity chat, int label) {
        // The panel item is found by its visible text, resolved from the string resource, so the
        // label the user sees is what gets tapped.
        click(chat.findViewById(R.id.iv_chat_extra));
        tap(chat, chat.getString(label));
    }

    /** The voice toggle, then the hold-to-talk button held for 3 s, the microphone recording into the recorder's file. */
    static void holdToTalk(ChatActivity chat) throws java.io.IOException {
        // Switches the input bar to the hold-to-talk button before it is pressed.
        click(chat.findViewById(R.id.view_voice_image));
        View hold = chat.findViewById(R.id.view_voice_layout);
        long t = SystemClock.uptimeMillis();
        // The press starts at (5,5) with down time t; the release below uses the same down time so
        // that both events belong to one gesture.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Lets the press handler run before anything is written to the recorder's file.
        idle();
        // what the microphone records into the recorder's file
        Files.write(AudioRecorderManager.getInstance(chat).file.toPath(), "#!AMR\n".getBytes(StandardCharsets.US_ASCII));
        // Advances the main looper's clock by 3 s, so the 3000 ms between press and release has
        // actually elapsed for the chat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The event time t + 3000 matches the clock advanced above, giving a press 3000 ms long.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void aPictureGoesOverTheFileSocketAndOpensInTheViewer() throws Exception {
        // A 400×300 PNG filled with one opaque colour, written to the temporary folder.
        File picture = folder.newFile("board.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ROWS is static and shared with other tests, so it is cleared before this picture's row
        // is added. The row's values are listed in the provider's column order.
        GLPicturePickerActivityTest.ROWS.clear();
        GLPicturePickerActivityTest.ROWS.add(new Object[]{picture.getAbsolutePath(), 1, 100L});
        // Registers the test provider under the MediaStore authority, so the picker's queries read
        // ROWS.
        Robolectric.setupContentProvider(GLPicturePickerActivityTest.MediaProvider.class, MediaStore.AUTHORITY);
        // Both storage permissions are granted up front, so the picker reads the media store
        // without asking for them.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // u1 is the sender, as the upload key below shows; u2 is the member reached through the
        // Peer.
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Board photos", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");

        extra(chat, R.string.im_chat_extra_label_pick);
        GLPicturePickerActivity picker = next(GLPicturePickerActivity.class);
        waitFor(() -> picker.adapter.getCount() == 2); // the camera tile and the picture
        // Builds the tile at position 1 (the picture, since 0 is the camera tile) and clicks its
        // check layout to select it before sending.
        picker.adapter.getView(1, null, picker.picGrid).findViewById(com.syrorix.component.image.picker.R.id.ck_layout).performClick();
        click(picker.sendButton);
        // Hands the picker's result back to the chat, which then builds and sends the picture
        // message.
        result(picker, chat);

        // the other member gets the picture message; its file is the one the chat uploaded
        LTMessage message = sent(chat);
        // Waiting for the closing tag means the whole attachment element has arrived before its
        // content is inspected.
        assertTrue(u2.await("</attachment>"));
        String guid = message.getAttachment().getTarget().getGuid();
        assertTrue(u2.received().contains("<id>" + guid + "</id>"));
        // The key is the sender, the app id, the message's attachment guid and the picture's
        // extension.
        byte[] uploaded = ChatRoutes.socket.files.get("u1@" + com.syrorix.im.ChatClientTest.appId() + "." + guid + ".png");
        assertNotNull(uploaded);
        // The comparison is made against the message's save path rather than the original
        // board.png, so whatever file the chat prepared for sending is what must match the upload.
        assertArrayEquals(Files.readAllBytes(new File(message.getAttachment().getTarget().getSavePath()).toPath()), uploaded);

        // a tap on it opens the picture viewer on that picture
        click(chat.findViewById(R.id.view_image));
        PicturePagerViewActivity viewer = next(PicturePagerViewActivity.class);
        // The viewer holds exactly one message, the one that was tapped.
        assertEquals(1, viewer.pagerAdapter.messages.size());
        assertEquals(message.getUuid(), viewer.pagerAdapter.messages.get(0).getUuid());
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_picture_retry).getVisibility()); // shown only when loading fails
    }

    @Test
    public void aColleaguesPictureIsFetchedFromTheFileSocketAndDrawnInItsOpenChat() throws Exception {
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Photo wall", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");
        // The PNG is built in memory with its own fill colour, so the drawn pixel below can only
        // come from this file.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF33CC66);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String guid = java.util.UUID.randomUUID().toString();

        // u2's device uploads the picture over the file socket, then sends its message to the group
        u2.upload(guid, "png", png.toByteArray());
        // The group's id is read from the server's store, as the message must address the
        // discussion by id.
        String group = store.first("discussions", "name", "Photo wall").get("id").getAsString();
        // The attachment id equals the uploaded guid and its size is png.size(); the chat uses
        // these to fetch the file and to know when it is complete.
        u2.send("<message type=\"request\" module=\"MID_IM\" seq=\"p1\"><message type=\"discuss\" id=\"" + group
                + "\" fromname=\"Wang Fang\" time=\"2025-03-10 09:00:00\" uuid=\"" + java.util.UUID.randomUUID() + "\"><ext type=\"chat\"/><body>{" + guid
                + "}</body><attachments><attachment auto-display=\"true\"><name>wall.png</name><format>png</format><size>" + png.size()
                + "</size><id>" + guid + "</id><picwidth>400</picwidth><picheight>300</picheight></attachment></attachments></message></message>");

        // the chat shows it and fetches its file
        waitFor(() -> rows(chat).getItemCount() == 1);
        LTMessage message = rows(chat).getItem(0);
        assertEquals(LTMType.PICTURE, message.getMessageType());
        File saved = new File(message.getAttachment().getTarget().getSavePath());
        // Polls until the saved file is as long as the PNG, so the byte comparison does not read a
        // partly written file.
        waitFor(() -> saved.length() == png.size());
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(saved.toPath()));
        // its bubble, still open, draws the picture once it is fetched
        ImageView bubble = chat.findViewById(R.id.view_image);
        // The pixel at (10,10) must equal the fill colour, which shows that the bubble decoded the
        // fetched file rather than a placeholder.
        waitFor(() -> bubble.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) bubble.getDrawable()).getBitmap().getPixel(10, 10) == 0xFF33CC66);
    }

    @Test
    public void theSenderSeesWhoHasReadAReceiptMessage() throws Exception {
        // u2 and u3 are also u1's friends: the app knows their names from its friend list
        for (String friend : new String[]{"u2", "u3"}) {
            for (String[] pair : new String[][]{{"u1", friend}, {friend, "u1"}}) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", pair[0]);
                f.addProperty("friendId", pair[1]);
                store.insert("friends", f);
            }
        }
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Receipt group", "u1", "u2", "u3");
        Peer u2 = new Peer("u2", "pm-u2", "true");
        Peer u3 = new Peer("u3", "pm-u3", "true");
        // The receipt item is picked before typing, so the text below is sent in receipt mode.
        extra(chat, R.string.im_chat_extra_label_receipt);
        ((EditText) chat.findViewById(R.id.view_line_edit_input)).setText("sign the trip form");
        chat.findViewById(R.id.btn_chat_send).performClick();
        LTMessage message = sent(chat);
        // every other member gets it
        assertTrue(u2.await("<body>sign the trip form</body>"));
        assertTrue(u3.await("<body>sign the trip form</body>"));
        // attribute reads the first message tag u2 got, whose mode must be "receipt".
        assertEquals("receipt", attribute(u2, "message", "mode"));

        // u2's device tells the server it has read it, as its chat does on showing the message
        u2.send("<message type=\"request\" module=\"MID_IM\" seq=\"r1\"><msgstatus type=\"set\" to=\"" + attribute(u2, "message", "from")
                + "\" from=\"u2\" messageid=\"" + message.getUuid() + "\" status=\"2\"><msg type=\"discuss\" id=\"" + message.getPeerUid()
                + "\"/></msgstatus></message>");
        // The label reads 1/2 because one of the two other members, u2, has read the message and
        // u3 has not.
        View label = shown(chat, "1/2\n" + chat.getString(R.string.im_has_read));

        // its detail: one read, Wang Fang; one unread, Zhao Lei
        click(label);
        // Takes whichever activity the label opened, without naming its class.
        Activity detail = next(a -> true);
        shown(detail, detail.getString(R.string.im_has_read) + " 1");
        shown(detail, detail.getString(R.string.im_unread) + " 1");
        shown(detail, "Wang Fang");
        shown(detail, "Zhao Lei");
    }

    @Test
    public void aFileFromTheDeviceReachesTheOtherMember() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Placing the file at the root of external storage means the file screen's first listing
        // shows it.
        File doc = new File(Environment.getExternalStorageDirectory(), "timetable.pdf");
        Files.write(doc.toPath(), "week 1: maths, music".getBytes(StandardCharsets.UTF_8));
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("File group", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");

        // the "+" panel's file item lists the device's storage; a tap on the file picks it
        extra(chat, R.string.im_chat_extra_label_file);
        // Takes whichever activity the file item started.
        Activity files = next(a -> true);
        tap(files, "timetable.pdf");
        result(files, chat);

        String guid = sent(chat).getAttachment().getTarget().getGuid();
        assertTrue(u2.await("</attachment>"));
        assertTrue(u2.received().contains("<name>timetable.pdf</name>"));
        // The extension .pdf comes from the picked file's name, and the uploaded bytes must equal
        // the file on the device.
        assertArrayEquals(Files.readAllBytes(doc.toPath()),
                ChatRoutes.socket.files.get("u1@" + com.syrorix.im.ChatClientTest.appId() + "." + guid + ".pdf"));
    }

    /** The device's media store with one video (the picker asks for video rows apart from pictures). */
    public static class VideoProvider extends GLPicturePickerActivityTest.MediaProvider {
        /**
         * Set by the test before the provider is registered, since the provider reads it on each
         * query.
         */
        static String video;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor uses whatever projection the caller asks for, so each row must list its
            // values in that order.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // Only URIs containing "/video/" get the row; every other query gets an empty cursor,
            // so the picker shows the camera tile plus this one video.
            if (uri.toString().contains("/video/")) cursor.addRow(new Object[]{video, 1, 100L, 4000L});
            return cursor;
        }
    }

    @Test
    public void aVideoFromThePickerReachesTheOtherMemberAndPlaysInTheViewer() throws Exception {
        File video = folder.newFile("sports-day.mp4");
        // A few bytes written as the video's content; only the round trip of these exact bytes is
        // checked.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The path is set before setupContentProvider, so the first query already returns it.
        VideoProvider.video = video.getAbsolutePath();
        Robolectric.setupContentProvider(VideoProvider.class, MediaStore.AUTHORITY);
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Video group", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");

        extra(chat, R.string.im_chat_extra_label_pick);
        GLPicturePickerActivity picker = next(GLPicturePickerActivity.class);
        waitFor(() -> picker.adapter.getCount() == 2);
        picker.adapter.getView(1, null, picker.picGrid).findViewById(com.syrorix.component.image.picker.R.id.ck_layout).performClick();
        click(picker.sendButton);
        result(picker, chat);

        LTMessage message = sent(chat);
        // The picked item is sent as a video message, not as a picture.
        assertEquals(LTMType.VIDEO, message.getMessageType());
        assertTrue(u2.await("</attachment>"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), ChatRoutes.socket.files.get("u1@"
                + com.syrorix.im.ChatClientTest.appId() + "." + message.getAttachment().getTarget().getGuid() + ".mp4"));

        // a tap on it opens the viewer, whose player plays the video's file
        click(chat.findViewById(R.id.view_video));
        DisplayPagerViewActivity viewer = next(DisplayPagerViewActivity.class);
        // first looks through the viewer's whole view tree for the player.
        StandardGSYVideoPlayer player = first(viewer.getWindow().getDecorView(), StandardGSYVideoPlayer.class);
        click(player.getStartButton());
        VideoView screen = first(player, VideoView.class);
        // The player's VideoView is given a URI ending in .mp4, matching the video's file.
        assertTrue(shadowOf(screen).getVideoURIString().endsWith(".mp4"));
        // After the start button is clicked, Robolectric's shadow records the START state.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(screen).getCurrentVideoState());
    }

    @Test
    public void aVideoRecordedFromThePanelIsSentAsAVideo() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Recording group", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");
        // Registers an app for ACTION_VIDEO_CAPTURE, so the chat's intent resolves instead of
        // finding no activity.
        installApp(chat, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), "org.example.camera");

        // the "+" panel's video item opens the camera app, which records into the file the chat asked for
        extra(chat, R.string.im_chat_extra_label_video);
        // The chat starts the camera for a result; this returns that started intent.
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        byte[] recorded = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3};
        // Writes into the Uri the chat put in EXTRA_OUTPUT, just as the camera would.
        try (OutputStream out = chat.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(recorded);
        }
        // Delivers RESULT_OK for that same intent, so the chat handles it as the camera's answer.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // the editor shows it; confirmed, it goes to the chat
        GLVideoEditActivity editor = next(GLVideoEditActivity.class);
        // The editor's confirm button is found by the platform's ok text.
        tap(editor, editor.getString(android.R.string.ok));
        result(editor, chat);

        LTMessage message = sent(chat);
        assertEquals(LTMType.VIDEO, message.getMessageType());
        assertTrue(u2.await("</attachment>"));
        // The uploaded bytes equal the recorded ones, so the recording is sent unchanged.
        assertArrayEquals(recorded, ChatRoutes.socket.files.get("u1@"
                + com.syrorix.im.ChatClientTest.appId() + "." + message.getAttachment().getTarget().getGuid() + ".mp4"));
    }

    @Test
    public void aHeldVoiceClipReachesTheOtherMemberWithItsLength() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the device's player reads a clip of 3 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Voice group", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");

        holdToTalk(chat);

        LTMessage message = sent(chat);
        assertEquals(LTMType.VOICE, message.getMessageType());
        assertTrue(u2.await("</attachment>"));
        // The 3000 ms duration reaches the peer as <time>3</time>, the length in whole seconds.
        assertTrue(u2.received(), u2.received().contains("<time>3</time>"));
        // Voice clips are uploaded with the .amr extension.
        assertNotNull(ChatRoutes.socket.files.get("u1@" + com.syrorix.im.ChatClientTest.appId() + "."
                + message.getAttachment().getTarget().getGuid() + ".amr"));
    }

    @Test
    public void aVoiceClipThePlayerCannotReadIsStillSent() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With no media info, the player cannot report a duration for the clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // the device's player can't open the clip
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Unread voice group", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");

        holdToTalk(chat);

        // The message is still sent as VOICE even though no duration could be read.
        assertEquals(LTMType.VOICE, sent(chat).getMessageType());
        assertTrue(u2.await("</attachment>"));
    }

    @Test
    public void aColleaguesVoiceClipIsFetchedAndPlaysFromItsRow() throws Exception {
        // the device's player reads a clip of 4 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        cn.com.syrorix.edu.ui.main.MainTeacherActivity main = signIn();
        File clip = folder.newFile("hello.amr");
        // The clip's content, which must later match the fetched copy byte for byte.
        Files.write(clip.toPath(), "#!AMR\n hello".getBytes(StandardCharsets.US_ASCII));
        // The Peer sends u1 a voice attachment with a length of 4.
        new Peer("u2", "pm-u2", "true").attachment("u1", "Wang Fang", "voice", clip, 4);

        // its conversation row opens the chat, whose voice row fetches the clip from the file socket
        String summary = main.getString(R.string.lt_summary_voice);
        ChatScreenTest.messagesTab(main, summary);
        Activity chat = open(main, summary);
        // The first row is the received clip; its save path is where the chat writes the fetched
        // file.
        File saved = new File(rows(chat).getItem(0).getAttachment().getTarget().getSavePath());
        waitFor(() -> saved.length() == clip.length());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(saved.toPath()));

        // a tap on its bubble, which shows its length, plays it
        shown(chat, "4''");
        click(first(chat.findViewById(R.id.rv_chat_list), com.cpiz.android.bubbleview.BubbleLinearLayout.class));
        // The player's current URI is the fetched local file, so playback uses the saved copy.
        assertEquals(saved.getPath(), unnamed.AudioPlayer.getInstance().getCurrentUri().getPath());
    }

    @Test
    public void aPlaceIsSentWithItsMapAndShownFromTheChat() throws Exception {
        // Fine location is granted so the location screen can find the device's place.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Trip group", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");

        // the location screen finds the device's place (the Baidu stand-in's); another is searched for and sent
        extra(chat, R.string.im_chat_extra_label_location);
        LocationFindActivity find = next(LocationFindActivity.class);
        shown(find, StubLocationSetting.address());
        click(find.findViewById(R.id.menu_location_find_search)); // the toolbar's button, as a finger taps it
        LocationSearchActivity search = next(LocationSearchActivity.class);
        String place = "Sports hall";
        ((androidx.appcompat.widget.SearchView) first(search.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class)
                .getMenu().findItem(R.id.menu_search).getActionView()).setQuery(place, false);
        tap(search, place);
        // Returns the chosen place to the location screen, which then shows it.
        result(search, find);
        shown(find, place);
        assertNull(first(find.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class)); // no search field left in its toolbar
        // Clicks the send item through the activity's shadow, as the toolbar's send menu item.
        shadowOf(find).clickMenuItem(R.id.menu_location_find_send);
        // Waits for the screen to finish, so its result is set before it is handed to the chat.
        waitFor(find::isFinishing);
        result(find, chat);

        LTMessage message = sent(chat);
        assertEquals(LTMType.LOCATION, message.getMessageType());
        assertTrue(u2.await("</attachment>"));
        // The desc attribute of the ext tag carries the searched place's name.
        assertEquals(place, attribute(u2, "ext", "desc"));
        // The latitude is compared with a tolerance of 0.01.
        assertEquals(31.29, Double.parseDouble(attribute(u2, "ext", "lat")), 0.01);
        // The place is sent with a .jpg attachment, the map uploaded with the message.
        assertNotNull(ChatRoutes.socket.files.get("u1@" + com.syrorix.im.ChatClientTest.appId() + "."
                + message.getAttachment().getTarget().getGuid() + ".jpg"));

        // a tap on it shows the place
        tap(chat, place);
        Activity display = next(LocationDisplayActivity.class);
        shown(display, place);
    }

    @Test
    public void aColleaguesPlaceWithCommasInItsNameIsShownWhole() throws Exception {
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Outing group", "u1", "u2");
        Peer u2 = new Peer("u2", "pm-u2", "true");
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        // A blank 480×240 JPEG at quality 90, uploaded under its guid before the message refers to
        // it.
        Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        String guid = java.util.UUID.randomUUID().toString();
        u2.upload(guid, "jpg", jpg.toByteArray());
        String group = store.first("discussions", "name", "Outing group").get("id").getAsString();
        // Both desc and address contain commas, which must survive from the XML to the screens.
        u2.send("<message type=\"request\" module=\"MID_IM\" seq=\"p1\"><message type=\"discuss\" id=\"" + group
                + "\" fromname=\"Wang Fang\" time=\"2025-03-10 09:00:00\" uuid=\"" + java.util.UUID.randomUUID()
                + "\"><ext type=\"location\" lat=\"31.29\" lon=\"121.5\" address=\"Gate 2, Sports hall\" city=\"Shanghai\""
                + " desc=\"Sports hall, north stand\"/><body>{" + guid + "}</body><attachments><attachment auto-display=\"true\">"
                + "<name>place.jpg</name><format>jpg</format><size>" + jpg.size() + "</size><id>" + guid
                + "</id><picwidth>480</picwidth><picheight>240</picheight></attachment></attachments></message></message>");

        // a tap on it shows the place with its name and address as sent
        shown(chat, "Sports hall, north stand");
        // The bubble's action is found by its literal text.
        tap(chat, "Show location");
        Activity display = next(LocationDisplayActivity.class);
        shown(display, "Sports hall, north stand");
        // The address also arrives whole, as sent.
        shown(display, "Gate 2, Sports hall");
    }

    @Test
    public void aMemberPickedAfterTheAtSignIsMentioned() throws Exception {
        ChatActivity chat = GLPicturePickerActivityTest.groupChat("Mention group", "u1", "u2", "u3");
        Peer u3 = new Peer("u3", "pm-u3", "true");

        // "@" opens the group's members; the one tapped is put after it
        EditText input = chat.findViewById(R.id.view_line_edit_input);
        input.getText().append("@"); // typed: the cursor goes on after it
        // Takes whichever activity typing the @ sign opened, the group's member list.
        Activity members = next(a -> true);
        tap(members, "Zhao Lei");
        result(members, chat);
        // The picked member's name is put after the @ sign, followed by a space.
        assertEquals("@Zhao Lei ", input.getText().toString());
        input.append("your class is moved");
        chat.findViewById(R.id.btn_chat_send).performClick();

        assertTrue(u3.await("your class is moved</body>"));
        assertEquals("at", attribute(u3, "ext", "type"));
        // The name is Base64 of its UTF-8 bytes.
        String name = Base64.getEncoder().encodeToString("Zhao Lei".getBytes(StandardCharsets.UTF_8));
        // The at attribute is the member's id, "@", the app id, a colon and the encoded name.
        assertEquals("u3@" + com.syrorix.im.ChatClientTest.appId() + ":" + name, attribute(u3, "ext", "at"));
    }
}
