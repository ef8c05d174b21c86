/*
 * Drives the app's friend and group-chat flows end to end under Robolectric. Each test signs in
 * and taps through the main screen's "+" menu, Contacts tab, group list and info screens. It then
 * checks the backend store that the app's calls changed, or changes the store from the other side
 * and checks the screens. Static helpers work on the store directly: befriend and group seed rows,
 * members and friendOf read them back, and asUser calls the backend as another user. Data seeded
 * before signIn is already present when the app logs in, while asUser calls made after signIn
 * reach a running session.
 */
package com.syrorix.edu.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The friends and groups jobs from the start: signed in through the login screen, the main
 * screen's "+" menu and its contacts tab, against the backend stand-in (ChatRoutes).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsAndGroupsTest extends AppStart {

    /** u1 and u2 are friends, as after an accepted request. */
    static void befriend() {
        // The early return means a second call in the same test inserts nothing. Any friends row
        // for u1 counts, even one that names another friend.
        if (store.first("friends", "userId", "u1") != null) return;
        // A friendship is two directed rows, one per side, because friendOf checks each direction
        // on its own.
        for (String[] pair : new String[][]{{"u1", "u2"}, {"u2", "u1"}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", pair[0]);
            f.addProperty("friendId", pair[1]);
            store.insert("friends", f);
        }
    }

    /** Taps the row of the "+" menu's popup that shows this text. */
    static void tapPopup(String text) {
        Application app = ApplicationProvider.getApplicationContext();
        // Reads the latest popup the application shadow recorded, so the "+" menu must have been
        // opened just before. find then looks for the row by its text inside that popup's content
        // view.
        find(shadowOf(app).getLatestPopupWindow().getContentView(), text).performClick();
    }

    static List<String> members(String discussId) {
        List<String> ids = new ArrayList<>();
        // Collects the userId of every discussMembers row for the group. An unknown or dismissed
        // group gives an empty list.
        for (JsonObject m : store.where("discussMembers", "discussId", discussId)) ids.add(m.get("userId").getAsString());
        return ids;
    }

    @Test
    public void groupIsCreatedFromThePlusMenu() {
        befriend();
        MainTeacherActivity main = signIn();
        shadowOf(main).clickMenuItem(cn.com.syrorix.edu.R.id.action_add);
        tapPopup("New group chat");
        // Any activity is accepted here, which is the friend picker the popup row started.
        Activity pick = next(a -> true);

        // pick the friend on the letter list, name the group, confirm
        View row = (View) shown(pick, "Wang Fang").getParent();
        // The row is the name view's parent, and the first CheckBox inside it is that friend's
        // tick box.
        CheckBox box = first(row, CheckBox.class);
        box.performClick();
        ((EditText) pick.findViewById(R.id.et_friends_discuss_name)).setText("Trip");
        shadowOf(pick).clickMenuItem(R.id.menu_discuss_create_ok);

        Activity chat = next(a -> a instanceof ChatActivity);
        // the new group's chat is open for writing, under a toast that tells of the group's creation
        settle();
        assertEquals(chat.getString(R.string.discuss_create_success), ShadowToast.getTextOfLatestToast());
        assertFalse(shows(chat, chat.getString(R.string.im_group_has_exit)));
        assertTrue(chat.findViewById(R.id.view_line_edit_input).isShown());
        JsonObject group = store.first("discussions", "name", "Trip");
        assertNotNull(group);
        List<String> ids = members(group.get("id").getAsString());
        // The members must be exactly the creator u1 and the picked u2; the size check rules out
        // any extra member.
        assertTrue(ids.contains("u1") && ids.contains("u2") && ids.size() == 2);
    }

    @Test
    public void groupInfoIsReachedFromTheContactsTab() {
        // u2 is the owner and the signed-in u1 only a member, so "2" on the info screen is the
        // count of both rows.
        group("Grade 1 teachers", "u2", "u1");
        Activity info = groupInfo("Grade 1 teachers");

        // the member count of the group as the backend lists its members
        assertNotNull(shown(info, "2"));
    }

    @Test
    public void friendIsRequestedFromSearch() {
        MainTeacherActivity main = signIn();
        shadowOf(main).clickMenuItem(cn.com.syrorix.edu.R.id.action_add);
        tapPopup("Add friend");
        FriendSearchActivity search = next(FriendSearchActivity.class);
        // Passing true submits the query at once. The number belongs to Zhao Lei, whose request
        // lands with friendId u3.
        search.searchView.setQuery("13800000003", true);
        Activity card = open(search, "Zhao Lei");
        Activity request = open(card, "Add friend");
        first(request.getWindow().getDecorView(), EditText.class).setText("Hello from Li");
        tap(request, "Send");

        // Sending happens off the test's thread, so the test polls until the request row exists.
        // It then reads the row again, because waitFor returns no value.
        waitFor(() -> store.first("friendRequests", "friendId", "u3") != null);
        JsonObject sent = store.first("friendRequests", "friendId", "u3");
        assertEquals("u1", sent.get("userId").getAsString());
        assertEquals("Hello from Li", sent.get("desc").getAsString());
    }

    @Test
    public void friendRequestIsAcceptedAndTheFriendIsListed() throws Exception {
        MainTeacherActivity main = signIn();
        // the other side asks over the backend; its push reaches the signed-in app
        asUser("u9", "POST", "api/friend-requests", "{\"friendId\":\"u1\",\"desc\":\"Parent of Tom\"}");
        // The tab is chosen by its tag rather than by tapping its indicator.
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("Contacts");
        Activity requests = open(main, main.getString(R.string.new_friend));
        // the row shows who asks, and their message
        shown(requests, "Chen Jing");
        shown(requests, main.getString(R.string.im_prefix_valid_message) + "Parent of Tom");
        tap(requests, "Accept");

        // Accepting must store both directed rows before the contacts list is checked.
        waitFor(() -> friendOf("u1", "u9") && friendOf("u9", "u1"));
        requests.finish();
        // Switching to Me and back selects Contacts again once the requests screen is gone, so the
        // list is shown after the accept.
        tabs.setCurrentTabByTag("Me");
        tabs.setCurrentTabByTag("Contacts");
        assertNotNull(shown(main, "Chen Jing"));
    }

    @Test
    public void aRequestSentWhileAwayIsListedAtTheNextLogin() throws Exception {
        // The request is posted before signIn, so when the app logs in it exists only on the
        // backend.
        asUser("u3", "POST", "api/friend-requests", "{\"friendId\":\"u1\",\"desc\":\"Zhao from grade 3\"}");
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        Activity requests = open(main, main.getString(R.string.new_friend));
        shown(requests, main.getString(R.string.im_prefix_valid_message) + "Zhao from grade 3");
    }

    @Test
    public void aTextToAGroupIsPreviewedWithItsSender() {
        // u2 owns the group and u1 is a member. The preview on Messages is expected as the
        // sender's name, a colon, then the text.
        group("Bus duty", "u2", "u1");
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        Activity chat = open(open(main, "Discuss"), "Bus duty");
        ((EditText) chat.findViewById(R.id.view_line_edit_input)).setText("on my way");
        chat.findViewById(R.id.btn_chat_send).performClick();
        tab(main, "Messages");
        shown(main, "Li Ming: on my way");
    }

    @Test
    public void aGroupAColleagueMakesIsNamedWithItsFirstMessage() throws Exception {
        MainTeacherActivity main = signIn();
        // Wang Fang makes a group with Li Ming and Zhao Lei, then writes to it from her phone
        asUser("u2", "POST", "api/discussions", "{\"name\":\"Sports team\",\"memberIds\":[\"u1\",\"u3\"]}");
        // asUser has asserted a 200 by now, so the discussion row exists and its store-assigned id
        // can be read.
        String group = store.first("discussions", "name", "Sports team").get("id").getAsString();
        // the member's app has learnt of it
        waitFor(() -> "Sports team".equals(cn.com.syrorix.edu.repository2.entity.DiscussProfile.findById(group).getName()));
        // The peer sends the group message as u2 over its own chat connection. A random uuid makes
        // each message distinct.
        new com.syrorix.im.ChatClientTest.Peer("u2", "pm-u2", "true").send("<message type=\"request\" module=\"MID_IM\" seq=\"g1\">"
                + "<message type=\"discuss\" id=\"" + group + "\" fromname=\"Wang Fang\" time=\"2026-12-16 09:00:00\" uuid=\"" + java.util.UUID.randomUUID()
                + "\"><ext type=\"chat\"/><body>Training at four</body></message></message>");
        tab(main, "Messages");
        shown(main, "Sports team");
    }

    @Test
    public void aNewGroupsFirstMessageIsListedWhileAnotherScreenCoversTheMainScreen() throws Exception {
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        Activity groups = open(main, "Discuss");
        home(main); // covered by Discuss, the main screen stops
        asUser("u2", "POST", "api/discussions", "{\"name\":\"Lunch rota\",\"memberIds\":[\"u1\"]}");
        String group = store.first("discussions", "name", "Lunch rota").get("id").getAsString();
        // dated now, so that its row is the newest, on top of the list
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        new com.syrorix.im.ChatClientTest.Peer("u2", "pm-u2", "true").send("<message type=\"request\" module=\"MID_IM\" seq=\"g1\">"
                + "<message type=\"discuss\" id=\"" + group + "\" fromname=\"Wang Fang\" time=\"" + now + "\" uuid=\"" + java.util.UUID.randomUUID()
                + "\"><ext type=\"chat\"/><body>Training at four</body></message></message>");
        // back from Discuss, Messages lists the group by its name, with the message and its count
        end(groups);
        // Brings the main screen back after end(groups) has closed the screen that covered it.
        reopen(main);
        tab(main, "Messages");
        View row = (View) shown(main, "Lunch rota").getParent();
        // Both the preview and the unread count "1" must appear in the same row as the group's
        // name, the row being the name view's parent.
        waitFor(() -> find(row, "Wang Fang: Training at four") != null && find(row, "1") != null);
    }

    /** A group of the backend with these members, the first its owner. */
    public static JsonObject group(String name, String... memberIds) {
        // memberIds must hold at least one id, because memberIds[0] throws otherwise. The owner is
        // also inserted as a member, so group("X", "u2", "u1") stores two member rows.
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("ownerId", memberIds[0]);
        group.addProperty("version", 1L);
        // insert puts the generated "id" on the object; the member rows and the caller read it
        // from there.
        store.insert("discussions", group);
        for (String id : memberIds) {
            JsonObject m = new JsonObject();
            m.addProperty("discussId", group.get("id").getAsString());
            m.addProperty("userId", id);
            store.insert("discussMembers", m);
        }
        return group;
    }

    /** Contacts tab, groups, the group's chat, its info screen. */
    static Activity groupInfo(String name) {
        // Signs in itself, so callers seed the group first and do not sign in again.
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        Activity groups = open(main, "Discuss");
        Activity chat = open(groups, name);
        shadowOf(chat).clickMenuItem(R.id.menu_friend_info);
        return next(DiscussInfoActivity.class);
    }

    /**
     * Presses the positive button of the latest dialog. The cast fails if that dialog is not an
     * AppCompat AlertDialog.
     */
    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void memberLeavesTheGroupFromItsInfo() {
        String id = group("Grade 2 teachers", "u2", "u1", "u3").get("id").getAsString();
        Activity info = groupInfo("Grade 2 teachers");

        // its name and members as the backend has them
        shown(info, "Grade 2 teachers");
        shown(info, "Zhao Lei");
        tap(info, info.getString(R.string.im_title_exit_discuss));
        confirm();

        // Leaving is sent in the background, so the test waits for u1's row to go. u2 and u3 then
        // remain, giving 2.
        waitFor(() -> !members(id).contains("u1"));
        assertEquals(2, members(id).size());
    }

    @Test
    public void aRenamedGroupIsListedByItsNewName() {
        String id = group("Reading club", "u1", "u2").get("id").getAsString();
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        Activity groups = open(main, "Discuss");
        Activity chat = open(groups, "Reading club");
        shadowOf(chat).clickMenuItem(R.id.menu_friend_info);
        Activity info = next(DiscussInfoActivity.class);
        click(info.findViewById(R.id.tv_discuss_info_change_name_layout));
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("Book club");
        tapDialogOk();

        // Waits for the rename to reach the store before checking that the still-open group list
        // shows the new name.
        waitFor(() -> "Book club".equals(store.find("discussions", id).get("name").getAsString()));
        shown(groups, "Book club");
    }

    @Test
    public void ownerDismissesTheGroup() {
        // Here u1 is the owner, which is the case where the info screen offers dismissal.
        String id = group("Lunch duty", "u1", "u2").get("id").getAsString();
        Activity info = groupInfo("Lunch duty");

        tap(info, info.getString(R.string.im_title_delete_discuss));
        confirm();

        waitFor(() -> store.find("discussions", id) == null);
        // Dismissing deletes the member rows as well as the discussion.
        assertTrue(members(id).isEmpty());
    }

    @Test
    public void aGroupDismissedOrLeftByRemovalIsNoLongerHis() throws Exception {
        // Three groups owned by u2. Choir is dismissed, u1 is removed from Chess club, and Lab
        // safety is left untouched as the control.
        String dismissed = group("Choir", "u2", "u1", "u3").get("id").getAsString();
        String removedFrom = group("Chess club", "u2", "u1").get("id").getAsString();
        group("Lab safety", "u2", "u1");
        MainTeacherActivity main = signIn();
        tab(main, "Contacts");
        Activity groups = open(main, "Discuss");
        Activity chat = open(groups, "Choir");

        // Wang Fang dismisses one group and takes Li Ming out of the other
        asUser("u2", "DELETE", "api/discussions/" + dismissed, "{}");
        // The removal call takes membership row ids, so this finds the id of u1's row in Chess
        // club. It stays empty if no such row exists.
        String membership = "";
        for (JsonObject m : store.where("discussMembers", "discussId", removedFrom)) {
            if ("u1".equals(m.get("userId").getAsString())) membership = m.get("id").getAsString();
        }
        asUser("u2", "DELETE", "api/discussions/" + removedFrom + "/members?memberIds=" + membership, "{}");

        // the open chat shows the group as left in place of the input bar
        shown(chat, chat.getString(R.string.im_group_has_exit));
        assertFalse(chat.findViewById(R.id.view_line_edit_input).isShown());
        chat.finish();
        groups.finish();
        // Discuss, opened again, lists only the group he is still in, which keeps working
        Activity again = open(main, "Discuss");
        shown(again, "Lab safety");
        // Polls until neither lost group is listed, since the reopened list may first show entries
        // held locally.
        waitFor(() -> !shows(again, "Choir") && !shows(again, "Chess club"));
        Activity kept = open(again, "Lab safety");
        settle();
        assertTrue(kept.findViewById(R.id.view_line_edit_input).isShown());
    }

    static boolean friendOf(String userId, String friendId) {
        // Only rows with this userId are read, so the check is one-directional. For example,
        // friendOf("u9", "u1") is true only after the u9 row exists.
        for (JsonObject f : store.where("friends", "userId", userId)) {
            if (friendId.equals(f.get("friendId").getAsString())) return true;
        }
        return false;
    }

    /** A call on the backend as another signed-in user (the other side of a friendship). */
    static void asUser(String userId, String method, String path, String json) throws Exception {
        // The path is joined after a slash, so callers pass it without a leading one, for example
        // "api/discussions".
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/" + path).openConnection();
        c.setRequestMethod(method);
        // Signs the user in on the store to get a bearer token, so the backend treats the call as
        // coming from that user.
        c.setRequestProperty("Authorization", "Bearer " + store.signIn(store.find("users", userId)));
        c.setRequestProperty("Content-Type", "application/json");
        // Output is enabled so the JSON body can be written, and a body is sent for every method,
        // DELETE included.
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the status sends the request, and any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }
}
