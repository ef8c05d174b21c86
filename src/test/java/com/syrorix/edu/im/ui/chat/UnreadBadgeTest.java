package com.syrorix.edu.im.ui.chat;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Vibrator;
import android.view.View;
import android.widget.TabHost;

import androidx.databinding.DataBindingUtil;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ListItemConversationBinding;
import com.syrorix.edu.im.ui.UserChatInfoActivity;
import com.syrorix.im.ChatClientTest.Peer;
import com.syrorix.im.chat.LTChatType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImSession;

/**
 * The unread count of a conversation from the start: texts from a colleague's own device (Peer)
 * while the Messages tab shows, and while the user is away from a chat set to do-not-disturb (no alert).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest extends AppStart {

    /** The row of the Messages tab that shows this text. */
    static View row(MainTeacherActivity main, String text) {
        return (View) shown(main, text).getParent();
    }

    @Test
    public void unreadTextsAreCountedOnTheirRow() throws Exception {
        MainTeacherActivity main = signIn();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Messages");
        Peer u3 = new Peer("u3", "pm-u3", "true");
        u3.text("u1", "first", "2025-03-09 08:00:00");
        u3.text("u1", "second", "2025-03-09 08:01:00");
        waitFor(() -> find(row(main, "second"), "2") != null);
    }

    @Test
    public void aSilencedChatRaisesNoAlertWhileItsCountGrows() throws Exception {
        MainTeacherActivity main = signIn();
        Peer u3 = new Peer("u3", "pm-u3", "true");
        u3.text("u1", "staff meeting moved", "2025-03-11 08:00:00");
        Activity chat = MessageOperationsTest.chatWith(main, "staff meeting moved");
        shadowOf(chat).clickMenuItem(R.id.menu_friend_info);
        Activity info = next(UserChatInfoActivity.class);
        tap(info, info.getString(R.string.chat_info_no_disturb));
        waitFor(() -> ImSession.getInstance().isChatSilence(LTChatType.USER, "u3"));

        // the user leaves the app; the silenced colleague writes twice, and no alert comes
        home(info, chat, main);
        Vibrator vibrator = main.getSystemService(Vibrator.class);
        u3.text("u1", "room 204", "2025-03-11 08:01:00");
        u3.text("u1", "at 3 pm", "2025-03-11 08:02:00");
        waitFor(() -> ImSession.getInstance().countUnRead("u3", LTChatType.USER) == 2);
        assertNull(shadowOf(vibrator).getPattern());
        // another colleague's text, in the same state, alerts
        new Peer("u2", "pm-u2", "true").text("u1", "are you coming?", "2025-03-11 08:03:00");
        waitFor(() -> shadowOf(vibrator).getPattern() != null);

        // back in the app, its row shows the dot of a silenced chat in place of the count
        reopen(main);
        waitFor(() -> ((ListItemConversationBinding) DataBindingUtil.findBinding(row(main, "at 3 pm"))).unreadBadge.getVisibility() == View.VISIBLE);
        assertNull(find(row(main, "at 3 pm"), "2"));
    }

    @Test
    public void aPinnedChatIsListedFirst() throws Exception {
        MainTeacherActivity main = signIn();
        new Peer("u2", "pm-u2", "true").text("u1", "pin me", "2025-03-12 08:00:00");
        new Peer("u9", "pm-u9", "true").text("u1", "a newer text", "2025-03-12 08:05:00");
        row(main, "a newer text");
        Activity chat = MessageOperationsTest.chatWith(main, "pin me");
        shadowOf(chat).clickMenuItem(R.id.menu_friend_info);
        Activity info = next(UserChatInfoActivity.class);
        tap(info, info.getString(R.string.chat_info_to_top));

        home(info, chat, main);
        reopen(main);
        waitFor(() -> y(row(main, "pin me")) < y(row(main, "a newer text")));
    }

    static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
