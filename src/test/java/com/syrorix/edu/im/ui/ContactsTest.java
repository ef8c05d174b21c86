/*
 * Friend rows, users and groups are seeded in the store before sign-in, then the screens are
 * driven by text, taps, menus and dialogs, and the results are checked on screen and in the store.
 * One test ignores a friend request through its notification action, and others work a friend's
 * card or the global and per-chat searches. The last one scrolls the contacts list with the letter
 * index. Helpers here are static so other tests can reuse befriend; the friendOf, asUser and group
 * helpers come from FriendsAndGroupsTest. Users added by a test are deleted in a finally block so
 * later tests see only the seed.
 */
package com.syrorix.edu.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;
import cn.com.syrorix.edu.ui.view.LetterView;

import com.google.gson.JsonObject;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.ChatClientTest.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import stub.server.Store;

/**
 * Contacts jobs from the start: a friend request ignored from its notification, a friend's card
 * (remark, chat, delete) and the main toolbar's global search, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppStart {

    /**
     * Inserts one row for each direction; it returns early only when friendOf(a, b) is already
     * true, so calling it twice adds no duplicate rows.
     */
    public static void befriend(String a, String b) {
        if (FriendsAndGroupsTest.friendOf(a, b)) return;
        for (String[] pair : new String[][]{{a, b}, {b, a}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", pair[0]);
            f.addProperty("friendId", pair[1]);
            store.insert("friends", f);
        }
    }

    /**
     * The Robolectric shadow of the Application's notification manager, so tests can read posted
     * notifications by id.
     */
    static ShadowNotificationManager notifications() {
        Application app = ApplicationProvider.getApplicationContext();
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    /** The red point on the contacts tab's indicator (Robolectric's TabHost keeps the indicators off the screen). */
    static View point(MainTeacherActivity main) {
        // The tab spec may not exist yet when the main screen first shows, hence the wait before
        // reading its indicator.
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        waitFor(() -> shadowOf(tabs).getSpecByTag("Contacts") != null);
        ViewGroup indicator = (ViewGroup) shadowOf(shadowOf(tabs).getSpecByTag("Contacts")).getIndicatorAsView();
        // The point is the second child of the indicator's first child.
        return ((ViewGroup) indicator.getChildAt(0)).getChildAt(1);
    }

    /**
     * Gives the remark of userId's first friend row for friendId, or null when there is no such
     * row or no remark.
     */
    static String remark(String userId, String friendId) {
        for (JsonObject f : store.where("friends", "userId", userId)) {
            if (friendId.equals(Store.str(f, "friendId"))) return Store.str(f, "remark");
        }
        return null;
    }

    @Test
    public void friendRequestIsIgnoredFromItsNotification() throws Exception {
        MainTeacherActivity main = signIn();
        // u9 sends the request through the API as itself, so the signed-in app gets it as an
        // incoming request.
        FriendsAndGroupsTest.asUser("u9", "POST", "api/friend-requests", "{\"friendId\":\"u1\",\"desc\":\"Parent of Amy\"}");
        // The request is posted as notification 120; both that and the tab's point must appear
        // before the ignore action is tried.
        waitFor(() -> notifications().getNotification(120) != null && point(main).getVisibility() == View.VISIBLE);

        Notification.Action ignore = null;
        for (Notification.Action a : notifications().getNotification(120).actions) {
            // The action is found by its title, which must equal the app's "ignore" string.
            if (main.getString(R.string.ignore).contentEquals(a.title)) ignore = a;
        }
        // Sending the action's pending intent is what tapping the button does; idle lets the
        // result run on the main looper.
        ignore.actionIntent.send();
        idle();

        // the notification and the contacts tab's point go; the request is not accepted
        assertNull(notifications().getNotification(120));
        assertEquals(View.GONE, point(main).getVisibility());
        assertFalse(FriendsAndGroupsTest.friendOf("u1", "u9"));
    }

    @Test
    public void friendCardSetsARemarkStartsAChatAndDeletesTheFriend() {
        // The friend rows are seeded before sign-in, so the contacts list loads with Zhao Lei in
        // it.
        befriend("u1", "u3");
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        Activity card = open(main, "Zhao Lei");

        tap(card, "Remark");
        EditText remark = ShadowDialog.getLatestDialog().findViewById(R.id.et_user_remark);
        remark.setText("Head of grade 2");
        tapDialogOk();
        // The remark is saved by a backend request, so the stored row is polled before the card is
        // checked for the new text.
        waitFor(() -> "Head of grade 2".equals(remark("u1", "u3")));
        shown(card, "Head of grade 2");

        card.findViewById(R.id.btn_user_info_chat).performClick();
        // The chat button opens a chat with u3.
        assertEquals("u3", next(ChatActivity.class).getIntent().getStringExtra("extra_id"));

        shadowOf(card).clickMenuItem(R.id.menu_user_info_delete);
        tapDialogOk();
        waitFor(() -> !FriendsAndGroupsTest.friendOf("u1", "u3"));
        // Deleting the friend closes the card once the backend row is gone.
        waitFor(card::isFinishing);
        // Switching to Me and back reloads the contacts list, which then must no longer show the
        // remark.
        tab(main, "Me");
        tab(main, "Contacts");
        waitFor(() -> !shows(main, "Head of grade 2"));
    }

    @Test
    public void friendCardShowsTheirSex() {
        befriend("u1", "u9");
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        shown(open(main, "Chen Jing"), "Female");
    }

    @Test
    public void globalSearchFindsFriendsContactsGroupsAndMessages() throws Exception {
        befriend("u1", "u2");
        FriendsAndGroupsTest.group("Wang's class", "u2", "u1");
        MainTeacherActivity main = signIn();
        // A message from u3, who is not a friend here, so the search also has a chat message to
        // find.
        new Peer("u3", "pm-u3", "true").text("u1", "ask Wang about the trip", "2025-03-10 09:00:00");
        tab(main, "Messages");
        shown(main, "ask Wang about the trip");

        // the toolbar's button, as a finger taps it
        click(main.findViewById(cn.com.syrorix.edu.R.id.action_global_search));
        // Whatever screen opens next is the search; its options menu is built later, hence the
        // wait before setting the query.
        Activity search = next(a -> true);
        waitFor(() -> shadowOf(search).getOptionsMenu() != null);
        ((SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery("Wang", false);

        // Each of the four module headings must show for the query "Wang".
        for (int module : new int[]{R.string.contact, cn.com.syrorix.edu.R.string.contacts, R.string.discuss, R.string.im_chat_history}) {
            assertNotNull(shown(search, search.getString(module)));
        }
        shown(search, "Wang's class");
        shown(search, "ask Wang about the trip");
        assertTrue(shows(search, "Wang Fang"));

        // back on the main screen, its toolbar shows its items only, no search field
        search.finish();
        idle();
        // After the search closes, the main screen's toolbar must hold no SearchView.
        assertNull(first(main.getWindow().getDecorView(), SearchView.class));
    }

    @Test
    public void oneChatsHistoryIsSearchedFromItsInfo() throws Exception {
        MainTeacherActivity main = signIn();
        // u2's message also mentions the bus, so the history search below must leave it out to
        // prove it is limited to u3's chat.
        new Peer("u2", "pm-u2", "true").text("u1", "the bus is late", "2025-03-12 07:00:00");
        Peer u3 = new Peer("u3", "pm-u3", "true");
        u3.text("u1", "the bus leaves at 8", "2025-03-12 07:10:00");
        u3.text("u1", "see you there", "2025-03-12 07:11:00");
        tab(main, "Messages");
        Activity chat = open(main, "see you there");
        shadowOf(chat).clickMenuItem(R.id.menu_friend_info);
        Activity info = next(UserChatInfoActivity.class);

        // The history search opens from the info screen by tapping the im_query text.
        Activity history = open(info, info.getString(R.string.im_query));
        waitFor(() -> shadowOf(history).getOptionsMenu() != null);
        ((SearchView) shadowOf(history).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery("bus", false);

        // this chat's message only, not the other colleague's
        shown(history, "the bus leaves at 8");
        assertFalse(shows(history, "the bus is late"));
    }

    @Test
    public void aLetterOfTheIndexScrollsToItsFriends() {
        // more friends than the screen holds, A to P; they go again after, as the other tests list the seed's
        List<String> added = new ArrayList<>();
        // Fourteen added friends, A to P, so that Max Hall starts below the visible rows.
        for (String name : new String[]{"Amy", "Ben", "Dan", "Eva", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kim", "Max", "Ned", "Oli", "Pam"}) {
            JsonObject u = new JsonObject();
            u.addProperty("name", name + " Hall");
            u.addProperty("type", "teacher");
            added.add(Store.str(store.insert("users", u), "id"));
            befriend("u1", added.get(added.size() - 1));
        }
        try {
            MainTeacherActivity main = signIn();
            tab(main, "Contacts");
            View row = shown(main, "Amy Hall");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            RecyclerView list = (RecyclerView) row.getParent();
            // find returns null for a name with no bound row, so Max is off screen before the
            // index is touched.
            assertNull(find(list, "Max Hall"));

            // a touch on the index's M
            LetterView index = main.findViewById(R.id.letter_view);
            // Integer division gives each letter's band height, and the touch lands 2 px inside
            // M's band; for example, a height of 520 with 26 letters gives 20 per letter, and an
            // index of 12 gives y = 242.
            int y = index.getMeasuredHeight() / index.letters.size() * index.letters.indexOf("M") + 2;
            index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
            index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
            // The scroll happens after the touch, so the test waits until Max is bound and Amy has
            // scrolled out.
            waitFor(() -> find(list, "Max Hall") != null && find(list, "Amy Hall") == null);
        } finally {
            // Runs even when the test fails, removing the added users so later tests list only the
            // seed's.
            for (String id : added) store.delete("users", id);
        }
    }
}
