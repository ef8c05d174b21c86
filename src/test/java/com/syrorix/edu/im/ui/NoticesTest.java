package com.syrorix.edu.im.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.Start;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.edu.im.R;
import com.syrorix.im.ChatClientTest;
import com.syrorix.im.ChatClientTest.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;

import stub.server.ChatRoutes;
import unnamed.AppManager;

/**
 * System notices and the agreement from the start: a notice the server pushes (kept for the teacher while he is away), as
 * when a colleague publishes a school notice, is listed behind the dashboard's notice bar and opens its school notice, with the
 * list's settings; a changed
 * agreement is shown on the main screen, its page opened and its acceptance stored; a face
 * camera's attention card in a chat opens the capture; the teacher photo taken from the Me tab
 * is uploaded and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.RealViewAnimator.class) // the notice bar's text switchers switch as on a phone
public class NoticesTest extends AppStart {

    @Test
    public void pushedNoticeIsListedOpensItsNoticeAndItsSettingIsStored() {
        MainTeacherActivity main = signIn();
        // the user's message settings: no sound (Robolectric has no ringtone to play)
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putBoolean(main.getString(R.string.preference_message_remind_audio), false).apply();
        // the school notice nt1 (seed) is announced to its receiver as the server's system push
        ChatRoutes.socket.push("u1", "edu", "{\"type\":\"viewNotice\",\"data\":{\"id\":\"nt1\",\"title\":\"School notice\","
                + "\"msg\":\"Winter holiday\",\"time\":\"2026-12-14 08:00:00\"}}");
        Activity list = open(main, "School notice");
        assertTrue(list instanceof com.syrorix.edu.im.ui.notice.NoticeListActivity);

        Activity notice = open(list, "School notice");
        shown(notice, "Winter holiday");

        shadowOf(list).clickMenuItem(R.id.menu_set);
        Activity settings = next(a -> true);
        click(shown(settings, settings.getString(R.string.chat_info_no_disturb))); // the switch, by what it does
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("_is_no_disturb", false));
    }

    @Test
    public void aNoticeAColleaguePublishesReachesTheNoticeListAndOpens() throws Exception {
        MainTeacherActivity main = signIn();
        // Wang Fang publishes a school notice to her and Li Ming's department
        FriendsAndGroupsTest.asUser("u2", "POST", "api/notices", "{\"target\":\"in\",\"schoolId\":\"s1\",\"deptIds\":[\"d2\"],"
                + "\"title\":\"Fire drill\",\"content\":\"The fire drill is at ten on Monday.\"}");
        Activity list = open(main, "Fire drill"); // the dashboard's notice bar
        Activity notice = open(list, "Fire drill");
        shown(notice, "Fire drill"); // its detail
    }

    @Test
    public void aNoticePushedWhileAwayIsShownAtTheNextLogin() {
        // the teacher is signed out (no session on the chat server): the push waits for him there
        ChatRoutes.socket.push("u1", "edu", "{\"type\":\"viewNotice\",\"data\":{\"id\":\"nt1\",\"title\":\"Sports day\","
                + "\"msg\":\"Sports day on Friday\",\"time\":\"2026-12-15 08:00:00\"}}");
        MainTeacherActivity main = signIn();
        Activity list = open(main, "Sports day"); // the dashboard's notice bar
        assertTrue(list instanceof com.syrorix.edu.im.ui.notice.NoticeListActivity);
        shown(list, "Sports day");
    }

    @Test
    public void changedAgreementIsShownReadAndAccepted() {
        end(signIn());
        // the app was updated since this user accepted: the accepted version is an older one
        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();
        profile.setAgreementVersion("191201");
        AppManager.INSTANCE.getAppBoxStore().boxFor(MyProfile.class).put(profile);
        FragmentActivity main = (FragmentActivity) launch();
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_dialog_agreement");

        TextView msg = dialog.requireView().findViewById(R.id.tv_agreement_update_msg);
        ClickableSpan[] links = ((Spanned) msg.getText()).getSpans(0, msg.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(msg);
        Activity page = next(a -> true);
        WebView web = first(page.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/agreement/agreement_user_200330.html", shadowOf(web).getLastLoadedUrl());

        click(dialog.requireView().findViewById(R.id.btn_agreement_agree));
        assertEquals("200330", AppManager.INSTANCE.getAppBoxStore().boxFor(MyProfile.class).getAll().get(0).getAgreementVersion());
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        end(main);
    }

    @Test
    public void attentionCardOpensTheCapture() throws Exception {
        // a face camera's capture of a watched person, as the backend keeps it
        JsonObject capture = new JsonObject();
        capture.addProperty("attentionName", "Zhou Qiang");
        capture.addProperty("attentionSex", "male");
        capture.addProperty("cameraName", "North gate");
        capture.addProperty("captureTime", "2026-12-14T08:30:00Z");
        store.insert("attentionCaptures", capture);
        MainTeacherActivity main = signIn();
        // the school's alert account sends its card to the teacher
        Peer alerts = new Peer("u3", "pm-u3", "true");
        String uuid = java.util.UUID.randomUUID().toString();
        alerts.send("<message type=\"request\" module=\"MID_IM\" seq=\"" + uuid + "\"><message type=\"chat\" to=\"u1@"
                + ChatClientTest.appId() + "\" time=\"2026-12-14 08:31:00\" uuid=\"" + uuid + "\"><ext type=\"extra\" customer_type=\"exception\">"
                + "<subType>attention</subType><id>" + capture.get("id").getAsString() + "</id><title>Watched person at the gate</title>"
                + "</ext><body>Watched person at the gate</body></message></message>");
        assertTrue(alerts.await("seq=\"" + uuid + "\""));
        tab(main, "Messages");
        Activity chat = open(main, "Watched person at the gate");

        Activity card = open(chat, "Watched person at the gate");
        shown(card, "Zhou Qiang");
        shown(card, "North gate");
    }

    @Test
    public void aForwardedNoticeCardNamingOnlyItsSourceShowsInTheChat() throws Exception {
        MainTeacherActivity main = signIn();
        // a colleague forwards a notice card whose source names no more than the sender
        Peer u2 = new Peer("u2", "pm-u2", "true");
        String uuid = java.util.UUID.randomUUID().toString();
        u2.send("<message type=\"request\" module=\"MID_IM\" seq=\"" + uuid + "\"><message type=\"chat\" to=\"u1@"
                + ChatClientTest.appId() + "\" time=\"2026-12-14 09:00:00\" uuid=\"" + uuid + "\"><ext type=\"extra\" customer_type=\"notice\">"
                + "<id>nt1</id><title>Winter holiday</title><extra_master>Wang Fang</extra_master>"
                + "</ext><body>Winter holiday</body></message></message>");
        assertTrue(u2.await("seq=\"" + uuid + "\""));
        tab(main, "Messages");
        Activity chat = open(main, main.getString(R.string.lt_summary_notice));
        shown(chat, main.getString(R.string.im_prefix_notice) + "Winter holiday");
    }

    @Test
    public void theTeacherPhotoIsTakenUploadedAndShown() throws Exception {
        MainTeacherActivity main = signIn();
        tab(main, "Me");
        Activity info = open(main, main.getString(cn.com.syrorix.edu.R.string.me_my_info));
        String none = info.getString(cn.com.syrorix.edu.R.string.click_upload_teacher_and_avatar);
        Activity capture = open(info, none);
        installApp(capture, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "org.example.camera");
        click(capture.findViewById(R.id.iv_capture_photo));
        Activity shooting = next(CaptureActivity.class);

        // the camera app writes its picture where the capture asked, and returns
        ShadowActivity.IntentForResult camera = shadowOf(shooting).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (OutputStream out = shooting.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg.toByteArray());
        }
        shadowOf(shooting).receiveResult(camera.intent, Activity.RESULT_OK, null);
        result(shooting, capture);
        result(capture, info);

        waitFor(() -> !shows(info, none));
        String url = store.find("users", "u1").getAsJsonObject("teacher").get("photoUrl").getAsString();
        JsonObject file = store.find("files", url.split("/")[4]);
        assertArrayEquals(jpeg.toByteArray(), java.util.Base64.getDecoder().decode(file.get("data").getAsString()));
    }
}
