package cn.com.syrorix.edu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TabHost;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.ui.homework.HomeworkDetailFragment;
import cn.com.syrorix.edu.ui.leave.LeaveDetailFragment;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;
import cn.com.syrorix.edu.ui.notice.viewmodel.NoticeDetailViewModel;
import cn.com.syrorix.edu.ui.visit.VisitDetailFragment;

import com.google.gson.JsonObject;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.ContactsTest;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;
import com.syrorix.pms.view.activity.classm.TakerApprovalActivity;
import com.syrorix.pms.view.activity.leave.LeaveInfoActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueDetailActivity;
import com.syrorix.pms.view.activity.sign.SignActivity;
import com.syrorix.pms.view.activity.vote.VoteActivity;
import com.syrorix.im.ChatClientTest;
import com.syrorix.im.ChatClientTest.Peer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import stub.server.ChatRoutes;

/**
 * The router ICustomApplication.onLogin sets, reached as the app reaches it: notices the school's
 * server pushes over the chat connection (a tapped notice opens its screen with the id it names; the
 * notice bar and list: NoticesTest), and task cards a colleague sends in a chat. Routes the app reaches otherwise:
 * MY_INFO (my own code scanned: MeTabTest), SELECT_DEPT and SELECT_CLASS (forms' publish settings: PublishFormTest).
 * Past the router, a friend's text while the user is away: its notification opens the chat with that friend.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRouterTest extends AppStart {
    /** What the school's server sends: {"type":..,"data":{"id":..,"title":..,"msg":..}}. */
    static void push(String type, String id, String title) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("title", title);
        data.addProperty("msg", "Please have a look");
        JsonObject push = new JsonObject();
        push.addProperty("type", type);
        push.add("data", data);
        ChatRoutes.socket.push("u1", "edu", push.toString());
    }

    /** The phone is on vibrate: Robolectric's device has no notification sound to ring with. */
    @Before
    public void vibrateOnly() {
        ApplicationProvider.getApplicationContext().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    @Test
    public void eachPushedNoticeTappedOpensItsScreenWithItsId() {
        signIn();
        // type pushed, id, screen started, the extra the screen reads its id from (a fragment's: its name)
        Object[][] routes = {
                {"submitStudentLeave", "lv1", PlaceholderActivity.class, LeaveDetailFragment.class, "extra_id"},
                {"visitUpdate", "vs1", PlaceholderActivity.class, VisitDetailFragment.class, "extra_id"},
                {"leave", "tl7", LeaveInfoActivity.class, null, "leaveId"},
                {"approveTaker", "tk7", TakerApprovalActivity.class, null, "id"},
                {"patrol", "pe7", PatrolIssueDetailActivity.class, null, "id"},
                {"sign", "sg7", SignActivity.class, null, "sign_id"},
        };
        NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        for (Object[] route : routes) {
            String id = (String) route[1];
            push((String) route[0], id, "Notice " + id);
            waitFor(() -> shadowOf(notifications).getNotification(id.hashCode()) != null);
            Notification posted = shadowOf(notifications).getNotification(id.hashCode());
            open(NoticeListActivity.class, shadowOf(posted.contentIntent).getSavedIntent()); // the tap
            Intent started = startedScreen();
            assertEquals(id, ((Class<?>) route[2]).getName(), started.getComponent().getClassName());
            if (route[3] != null) assertEquals(((Class<?>) route[3]).getName(), started.getStringExtra(PlaceholderActivity.EXTRA_NAME));
            assertEquals(id, started.getStringExtra((String) route[4]));
        }
        // two notices come before the user taps either: the first still opens its own leave
        push("leave", "tl6", "Notice tl6");
        push("leave", "tl8", "Notice tl8");
        waitFor(() -> shadowOf(notifications).getNotification("tl6".hashCode()) != null && shadowOf(notifications).getNotification("tl8".hashCode()) != null);
        open(NoticeListActivity.class, shadowOf(shadowOf(notifications).getNotification("tl6".hashCode()).contentIntent).getSavedIntent());
        assertEquals("tl6", startedScreen().getStringExtra("leaveId"));
    }

    @Test
    @Config(qualifiers = "h2000dp") // both friends are listed
    public void eachChatsNotificationOpensItsOwnChat() throws Exception {
        // two friends with their photos, as the notification shows them
        for (String id : new String[]{"u3", "u9"}) {
            store.find("users", id).addProperty("photoUrl", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
            ContactsTest.befriend("u1", id);
        }
        MainTeacherActivity main = signIn();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Contacts");
        shown(main, "Zhao Lei");
        shown(main, "Chen Jing");
        home(main); // the user is away: texts come as notifications
        new Peer("u3", "pm-u3", "true").text("u1", "room 204", "2025-03-01 08:03:00");
        new Peer("u9", "pm-u9", "true").text("u1", "are you coming?", "2025-03-01 08:04:00");
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getNotification("u3".hashCode()) != null && shadowOf(notifications).getNotification("u9".hashCode()) != null);
        // each friend's notification, tapped, opens the chat with that friend
        for (String id : new String[]{"u3", "u9"}) {
            Intent tapped = shadowOf(shadowOf(notifications).getNotification(id.hashCode()).contentIntent).getSavedIntent();
            assertEquals(ChatActivity.class.getName(), tapped.getComponent().getClassName());
            assertEquals(id, tapped.getStringExtra("extra_id"));
        }
    }

    @Test
    @Config(qualifiers = "h2000dp") // the four cards fit on the chat screen
    public void eachTaskCardInAChatOpensItsScreenWithItsId() throws Exception {
        MainTeacherActivity main = signIn();
        Peer u2 = new Peer("u2", "pm-u2", "false");
        // the card's extra (type, id, then title or subType), the title it shows, the screen started, its fragment or view model, the extra it reads the id from
        Object[][] cards = {
                {"<ext type=\"extra\" customer_type=\"edu_student_homework\"><id>hw1</id><title>Reading</title></ext>",
                        main.getString(R.string.im_prefix_homework) + "Reading", PlaceholderActivity.class, HomeworkDetailFragment.class, "extra_id", "hw1"},
                {"<ext type=\"extra\" customer_type=\"notice\"><id>nt1</id><title>Winter holiday</title></ext>",
                        main.getString(R.string.im_prefix_notice) + "Winter holiday", PlaceholderActivity.class, NoticeDetailViewModel.class, "extra_id", "nt1"},
                {"<ext type=\"extra\" customer_type=\"vote\"><id>vt7</id><title>School trip</title></ext>",
                        main.getString(R.string.im_prefix_vote) + "School trip", VoteActivity.class, null, "id", "vt7"},
                {"<ext type=\"extra\" customer_type=\"exception\"><id>pe7</id><subType>patrol</subType></ext>",
                        main.getString(R.string.im_msg_patrol_exception), PatrolIssueDetailActivity.class, null, "id", "pe7"},
        };
        for (Object[] card : cards) {
            String uuid = java.util.UUID.randomUUID().toString();
            u2.send("<message type=\"request\" module=\"MID_IM\" seq=\"" + uuid + "\"><message type=\"chat\" to=\"u1@" + ChatClientTest.appId()
                    + "\" fromname=\"Wang Fang\" time=\"2025-03-04 10:00:00\" uuid=\"" + uuid + "\"><body>card " + card[5] + "</body>" + card[0] + "</message></message>");
        }
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Messages");
        Activity chat = open(main, "card pe7"); // the conversation's row shows its last message
        for (Object[] card : cards) {
            tap(chat, (String) card[1]);
            Intent started = startedScreen();
            assertEquals((String) card[5], ((Class<?>) card[2]).getName(), started.getComponent().getClassName());
            if (card[3] != null) {
                assertEquals(((Class<?>) card[3]).getName(), started.hasExtra("extra_simple_fragment_view_model")
                        ? ((Class<?>) started.getSerializableExtra("extra_simple_fragment_view_model")).getName()
                        : started.getStringExtra(PlaceholderActivity.EXTRA_NAME));
            }
            assertEquals(card[5], started.getStringExtra((String) card[4]));
        }
    }

    /** The next screen of the app started (the notice list opens the notice once it has it); system screens (the login's permission prompt) passed over. */
    private static Intent startedScreen() {
        ShadowApplication app = shadowOf(ApplicationProvider.<Application>getApplicationContext());
        waitFor(() -> {
            Intent next = app.peekNextStartedActivity();
            if (next != null && next.getComponent() == null) app.getNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        return app.getNextStartedActivity();
    }
}
