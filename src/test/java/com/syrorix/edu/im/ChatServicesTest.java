/*
 * The first test signs in, checks that the keep-alive service started, logs out from the Me tab,
 * and checks that the same service is stopped once the login screen is back. The second test hands
 * each vendor's push receiver the same encoded chat payload in that vendor's own field; each
 * receiver must open the chat of the payload's user. The third test checks that the heartbeat job
 * is scheduled at sign-in. It then has a peer send a message, shows it, and runs the job by hand;
 * the read mark that the socket routes record for u1 rises to that message's timestamp.
 */
package com.syrorix.edu.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.account.LoginActivity;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.huawei.hms.support.api.push.PushReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.ChatClientTest.Peer;
import com.syrorix.im.logic.LTHeartBeatManager;
import com.syrorix.im.push.target.huawei.HuaweiPushBroadcastReceiver;
import com.syrorix.im.push.target.meizu.MeizuMessageReceiver;
import com.syrorix.im.push.target.xiaomi.XiaomiBroadcastReceiver;
import com.syrorix.im.service.LTJobSchedulerService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.ChatRoutes;
import unnamed.BoxStoreHolder;

/**
 * The chat's background parts from the start: its keep-alive service, the vendors' pushes and the
 * heartbeat job, signed in through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServicesTest extends AppStart {

    @Test
    public void keepAliveServiceRunsUntilLogout() {
        Application app = ApplicationProvider.getApplicationContext();
        MainTeacherActivity main = signIn();
        // Sign-in starts the service; the first started service recorded for the Application must
        // be ImService.
        assertEquals(ImService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the app's logout, as the Me tab runs it
        shown(main, "Me");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Me");
        // Lets the tab switch settle so the logout button exists before it is tapped by text.
        idle();
        tap(main, main.getString(R.string.me_logout));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the login screen, which the logout opens, before looking at stopped services.
        next(a -> a instanceof LoginActivity);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ImService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void aTappedPushOpensItsChat() {
        signIn();
        Application app = ApplicationProvider.getApplicationContext();
        // what each vendor's SDK hands its receiver when the user taps the push of a text from u2
        String data = Base64.encodeToString("{\"XYTalkingId\":\"u2\",\"XYChatType\":\"chat\"}".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // Each vendor's message object carries the same payload: the Huawei bundle under pushMsg,
        // the Xiaomi extras under data, and the Meizu self-defined content string.
        Bundle huawei = new Bundle();
        huawei.putString("pushMsg", data);
        MiPushMessage xiaomi = new MiPushMessage();
        xiaomi.getExtra().put("data", data);
        MzPushMessage meizu = new MzPushMessage();
        meizu.setSelfDefineContentString(data);
        // Runs the three receivers in turn; after each one, the next started activity must be a
        // chat whose extra_id is u2.
        for (Runnable tap : new Runnable[]{
                () -> new HuaweiPushBroadcastReceiver().onEvent(app, PushReceiver.Event.NOTIFICATION_OPENED, huawei),
                () -> new XiaomiBroadcastReceiver().onNotificationMessageClicked(app, xiaomi),
                () -> new MeizuMessageReceiver().onNotificationClicked(app, meizu)}) {
            tap.run();
            assertEquals("u2", next(ChatActivity.class).getIntent().getStringExtra("extra_id"));
        }
    }

    @Test
    public void theHeartbeatJobTellsTheServerWhatTheAppHasReceived() throws Exception {
        MainTeacherActivity main = signIn();
        // the chat login schedules the heartbeat job (on the chat engine's context: the process's first Application)
        JobScheduler jobs = BoxStoreHolder.getContext().getSystemService(JobScheduler.class);
        // The pending job under the heartbeat manager's JOB_ID must run LTJobSchedulerService.
        assertEquals(LTJobSchedulerService.class.getName(), jobs.getPendingJob(LTHeartBeatManager.JOB_ID).getService().getClassName());
        Peer u2 = new Peer("u2", "pm-u2", "true");
        u2.text("u1", "see you at 3", "2025-03-09 10:00:00");
        // Pulls the digits of the first timestamp attribute out of what the peer received back,
        // which is the time the server gave the message.
        Matcher sent = Pattern.compile("timestamp=\"(\\d+)\"").matcher(u2.received());
        assertTrue(sent.find());
        long ts = Long.parseLong(sent.group(1));
        tab(main, "Messages");
        shown(main, "see you at 3");
        // Showing the message does not report it by itself: the mark stays below the message's
        // timestamp until the heartbeat runs.
        assertTrue(readMark() < ts);

        // the system runs the job when it is due: its heartbeat reports the newest message the app has
        Robolectric.setupService(LTJobSchedulerService.class).onStartJob(null);
        // The job's heartbeat runs asynchronously, so the mark is polled until it equals the
        // timestamp exactly.
        waitFor(() -> readMark() == ts);
    }

    /**
     * Reads u1's mark while holding the socket object's lock; without a mark it gives 0, which is
     * below any positive timestamp.
     */
    static long readMark() {
        synchronized (ChatRoutes.socket) {
            return ChatRoutes.socket.readMarks.getOrDefault("u1", 0L);
        }
    }
}
