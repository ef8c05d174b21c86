package com.syrorix.edu.im.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.ChatClientTest.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Texts from the start: signed in through the login screen (which ends with the chat login), a
 * colleague's texts from her own device (a bare chat connection, ChatClientTest.Peer) show on the
 * main screen's Messages tab and in the chat its row opens, each with its time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the conversation rows are tall: all of them fit
public class ChatScreenTest extends AppStart {

    /** The main screen's Messages tab, once it shows the text (a conversation row). */
    static View messagesTab(MainTeacherActivity main, String text) {
        // Robolectric's TabHost takes no taps on its indicators; the tab is selected by its tag
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Messages");
        return shown(main.getWindow().getDecorView(), text);
    }

    /** Lets the screen lay out and the chat engine answer until the text shows. */
    static View shown(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found[0] = find(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    /** A slow swipe down over the list (no fling), then its scroll settles. */
    static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, 10 + i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 310, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aColleaguesTextShowsWithItsTimeAndIsAnswered() throws Exception {
        MainTeacherActivity main = signIn();
        Peer u9 = new Peer("u9", "pm-u9", "false");
        u9.text("u1", "are you free at nine?", "2025-03-04 10:00:00");
        View row = messagesTab(main, "are you free at nine?");
        assertNotNull(find((View) row.getParent(), "03-04 10:00"));

        Activity chat = open(main, "are you free at nine?");
        assertTrue(chat instanceof ChatActivity);
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        shown(list, "are you free at nine?");
        assertNotNull(find(list, "2025-03-04 10:00"));

        EditText input = chat.findViewById(R.id.view_line_edit_input);
        input.setText("see you at nine");
        chat.findViewById(R.id.btn_chat_send).performClick();
        shown(list, "see you at nine");
        assertEquals("", input.getText().toString());
        assertTrue(u9.await("<body>see you at nine</body>"));
    }

    @Test
    public void aColleaguesTextWithAnExtOfNoTypeShows() throws Exception {
        MainTeacherActivity main = signIn();
        Peer u9 = new Peer("u9", "pm-u9", "true");
        u9.send("<message type=\"request\" module=\"MID_IM\" seq=\"x1\"><message type=\"chat\" to=\"u1@" + com.syrorix.im.ChatClientTest.appId()
                + "\" fromname=\"Li Lei\" time=\"" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())
                + "\" uuid=\"" + java.util.UUID.randomUUID()
                + "\"><ext/><body>lunch at noon</body></message></message>");
        assertTrue(u9.await("seq=\"x1\""));
        messagesTab(main, "lunch at noon");
    }

    @Test
    public void textsSentWhileSignedOutArriveAtTheNextLogin() throws Exception {
        new Peer("u2", "pm-u2", "false").text("u1", "did you get the forms?", "2025-03-05 09:30:00");
        MainTeacherActivity main = signIn();
        View row = messagesTab(main, "did you get the forms?");
        assertNotNull(find((View) row.getParent(), "03-05 09:30"));
    }

    @Test
    public void scrollingBackLoadsOlderTextsFromTheServer() throws Exception {
        Peer u3 = new Peer("u3", "pm-u3", "false");
        for (int i = 1; i <= 21; i++) u3.text("u1", "note " + i, String.format("2025-03-06 08:%02d:00", i));
        MainTeacherActivity main = signIn();
        messagesTab(main, "note 21");
        RecyclerView list = open(main, "note 21").findViewById(R.id.rv_chat_list);
        shown(list, "note 21");
        // the chat opens with the newest 20
        ChatSetAdapter rows = (ChatSetAdapter) list.getAdapter();
        assertTrue(rows.getItems().stream().noneMatch(m -> "note 1".equals(m.getContent())));

        // the user pulls the list down until its top shows
        waitFor(() -> {
            pullDown(list);
            return rows.getItems().stream().anyMatch(m -> "note 1".equals(m.getContent()));
        });
        list.scrollToPosition(0);
        shown(list, "note 1");
    }
}
