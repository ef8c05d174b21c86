package com.syrorix.edu.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.push.target.huawei.HuaweiPushBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * The chat's background parts from the start: its keep-alive service and a vendor push, signed in
 * through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServicesTest extends AppStart {

    @Test
    public void keepAliveServiceRunsUntilLogout() {
        Application app = ApplicationProvider.getApplicationContext();
        MainTeacherActivity main = signIn();
        assertEquals(ImService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the app's logout, as the Me tab runs it
        shown(main, "Me");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Me");
        idle();
        tap(main, main.getString(R.string.me_logout));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(a -> a instanceof LoginActivity);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ImService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void aTappedPushOpensItsChat() {
        signIn();
        // what the vendor's SDK hands its receiver when the user taps the push of a text from u2
        Bundle extras = new Bundle();
        String data = "{\"XYTalkingId\":\"u2\",\"XYChatType\":\"chat\"}";
        extras.putString("pushMsg", Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        new HuaweiPushBroadcastReceiver().onEvent(ApplicationProvider.getApplicationContext(),
                PushReceiver.Event.NOTIFICATION_OPENED, extras);

        ChatActivity chat = next(ChatActivity.class);
        assertEquals("u2", chat.getIntent().getStringExtra("extra_id"));
    }
}
