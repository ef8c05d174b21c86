package com.syrorix.edu.im.ui.chat;

import android.view.View;
import android.widget.TabHost;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.im.ChatClientTest.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The unread count of a conversation from the start: texts from a colleague's own device (Peer)
 * while the Messages tab shows.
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
        Peer u3 = new Peer("u3", "pm-u3", "false");
        u3.text("u1", "first", "2025-03-09 08:00:00");
        u3.text("u1", "second", "2025-03-09 08:01:00");
        waitFor(() -> find(row(main, "second"), "2") != null);
    }
}
