package com.syrorix.edu.im.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
        if (store.first("friends", "userId", "u1") != null) return;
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
        find(shadowOf(app).getLatestPopupWindow().getContentView(), text).performClick();
    }

    static List<String> members(String discussId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : store.where("discussMembers", "discussId", discussId)) ids.add(m.get("userId").getAsString());
        return ids;
    }

    @Test
    public void groupIsCreatedFromThePlusMenu() {
        befriend();
        MainTeacherActivity main = signIn();
        shadowOf(main).clickMenuItem(cn.com.syrorix.edu.R.id.action_add);
        tapPopup("Create discuss");
        Activity pick = next(a -> true);

        // pick the friend on the letter list, name the group, confirm
        View row = (View) shown(pick, "Wang Fang").getParent();
        CheckBox box = first(row, CheckBox.class);
        box.performClick();
        ((EditText) pick.findViewById(R.id.et_friends_discuss_name)).setText("Trip");
        shadowOf(pick).clickMenuItem(R.id.menu_discuss_create_ok);

        assertTrue(next(a -> a instanceof ChatActivity) instanceof ChatActivity);
        JsonObject group = store.first("discussions", "name", "Trip");
        assertNotNull(group);
        List<String> ids = members(group.get("id").getAsString());
        assertTrue(ids.contains("u1") && ids.contains("u2") && ids.size() == 2);
    }

    @Test
    public void groupInfoIsReachedFromTheContactsTab() {
        JsonObject group = new JsonObject();
        group.addProperty("name", "Grade 1 teachers");
        group.addProperty("ownerId", "u2");
        group.addProperty("version", 1L);
        store.insert("discussions", group);
        for (String id : new String[]{"u2", "u1"}) {
            JsonObject m = new JsonObject();
            m.addProperty("discussId", group.get("id").getAsString());
            m.addProperty("userId", id);
            store.insert("discussMembers", m);
        }
        MainTeacherActivity main = signIn();
        // Robolectric's TabHost takes no taps on its indicators; the tab is selected by its tag
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Contacts");
        shown(main, "Discuss");
        Activity groups = open(main, "Discuss");
        shown(groups, "Grade 1 teachers");
        Activity chat = open(groups, "Grade 1 teachers");
        shadowOf(chat).clickMenuItem(R.id.menu_friend_info);
        Activity info = next(a -> a instanceof DiscussInfoActivity);

        // the member count of the group as the backend lists its members
        assertNotNull(shown(info, "2"));
    }

}
