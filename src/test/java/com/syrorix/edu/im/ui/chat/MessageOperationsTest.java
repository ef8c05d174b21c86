package com.syrorix.edu.im.ui.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.appcompat.app.AlertDialog;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.FriendsAndGroupsTest;
import com.syrorix.edu.im.ui.share.ShareActivity;
import com.syrorix.im.ChatClientTest.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a long press on a message offers, from the start: signed in through the login screen, the
 * message's chat opened from the Messages tab; the other side is a bare chat connection (Peer), which
 * takes over the session a Peer of an earlier test left.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageOperationsTest extends AppStart {

    /** The chat that the Messages tab's row showing this text opens. */
    static Activity chatWith(MainTeacherActivity main, String text) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Messages");
        return open(main, text);
    }

    /** Long-presses the message showing this text and picks the option of its menu. */
    static void operate(Activity chat, String text, String option) {
        View v = shown(chat, text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        idle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) options.performItemClick(null, i, i);
        }
        idle();
    }

    @Test
    public void aMessageIsForwardedToAFriend() throws Exception {
        for (String[] pair : new String[][]{{"u1", "u2"}, {"u2", "u1"}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", pair[0]);
            f.addProperty("friendId", pair[1]);
            store.insert("friends", f);
        }
        MainTeacherActivity main = signIn();
        Peer u2 = new Peer("u2", "pm-u2", "true");
        new Peer("u9", "pm-u9", "true").text("u1", "the bus leaves at 8", "2025-03-07 07:00:00");
        Activity chat = chatWith(main, "the bus leaves at 8");

        operate(chat, "the bus leaves at 8", "Forward");
        ShareActivity share = next(ShareActivity.class);
        Activity friends = open(share, "Contact");
        tap(friends, "Wang Fang");
        // the picked friend comes back to the share screen as the picker's result
        share.onActivityResult(22, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());

        assertTrue(u2.await("<body>the bus leaves at 8</body>"));
    }

    @Test
    public void aMessageIsForwardedToAGroup() throws Exception {
        String group = FriendsAndGroupsTest.group("Gate duty", "u1", "u2").get("id").getAsString();
        MainTeacherActivity main = signIn();
        Peer u2 = new Peer("u2", "pm-u2", "true");
        new Peer("u9", "pm-u9", "true").text("u1", "gate B is closed today", "2025-03-07 07:30:00");
        Activity chat = chatWith(main, "gate B is closed today");

        operate(chat, "gate B is closed today", "Forward");
        ShareActivity share = next(ShareActivity.class);
        Activity groups = open(share, "Discuss");
        tap(groups, "Gate duty");
        result(groups, share);

        // the group's member gets it as a message of the group
        assertTrue(u2.await("<body>gate B is closed today</body>"));
        assertTrue(u2.received(), u2.received().contains("id=\"" + group + "\""));
    }

    @Test
    public void ownTextIsWithdrawn() throws Exception {
        MainTeacherActivity main = signIn();
        Peer u3 = new Peer("u3", "pm-u3", "true");
        u3.text("u1", "lunch at 12?", "2025-03-08 11:00:00");
        Activity chat = chatWith(main, "lunch at 12?");
        ((EditText) chat.findViewById(R.id.view_line_edit_input)).setText("sorry, wrong chat");
        chat.findViewById(R.id.btn_chat_send).performClick();
        assertTrue(u3.await("<body>sorry, wrong chat</body>"));

        operate(chat, "sorry, wrong chat", "Withdraw");

        // the other side is told, and the text leaves the sender's chat
        assertTrue(u3.await("<withdraw "));
        waitFor(() -> !shows(chat, "sorry, wrong chat"));
    }
}
