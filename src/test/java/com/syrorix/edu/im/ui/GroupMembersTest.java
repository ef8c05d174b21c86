package com.syrorix.edu.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import cn.com.syrorix.edu.AppStart;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.ActivityDiscussInfoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The owner changes a group from its info screen, reached from the start (contacts tab, groups,
 * the group's chat, its info): adds a friend, renames it, removes a member. The backend's group
 * is what every member's app lists: a group a colleague renames is renamed in Messages too.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest extends AppStart {

    /** Ticks the row showing this name on a member or friend picker and confirms with the menu's OK. */
    static void pick(Activity picker, String name) {
        View row = (View) shown(picker, name).getParent();
        first(row, CheckBox.class).performClick();
        shadowOf(picker).clickMenuItem(R.id.menu_discuss_create_ok);
        idle();
    }

    @Test
    public void ownerAddsRenamesAndRemoves() {
        ContactsTest.befriend("u1", "u2");
        ContactsTest.befriend("u1", "u3");
        String id = FriendsAndGroupsTest.group("Science week", "u1", "u2").get("id").getAsString();
        Activity info = FriendsAndGroupsTest.groupInfo("Science week");
        shown(info, "Wang Fang");
        ActivityDiscussInfoBinding binding = DataBindingUtil.findBinding(info.findViewById(R.id.view_discuss_info_members));

        // two members: the owner's remove slot comes third, the add slot fourth
        click(binding.memberAvatar3);
        pick(next(a -> true), "Zhao Lei");
        waitFor(() -> FriendsAndGroupsTest.members(id).contains("u3"));
        shown(info, "Zhao Lei");

        tap(info, info.getString(R.string.change_discuss_name));
        EditText name = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        name.setText("Science fair");
        tapDialogOk();
        waitFor(() -> "Science fair".equals(store.find("discussions", id).get("name").getAsString()));
        shown(info, "Science fair");

        // three members: remove is the fourth slot now
        click(binding.memberAvatar3);
        pick(next(a -> true), "Wang Fang");
        waitFor(() -> !FriendsAndGroupsTest.members(id).contains("u2"));
        List<String> members = FriendsAndGroupsTest.members(id);
        assertEquals(2, members.size());
        assertTrue(members.contains("u1") && members.contains("u3"));
        shown(info, "2");
    }

    @Test
    public void aGroupAColleagueRenamesIsRenamedInMessages() throws Exception {
        String group = FriendsAndGroupsTest.group("Reading club", "u2", "u1").get("id").getAsString();
        cn.com.syrorix.edu.ui.main.MainTeacherActivity main = signIn();
        new com.syrorix.im.ChatClientTest.Peer("u2", "pm-u2", "true").send("<message type=\"request\" module=\"MID_IM\" seq=\"g1\">"
                + "<message type=\"discuss\" id=\"" + group + "\" fromname=\"Wang Fang\" time=\"2026-12-16 09:00:00\" uuid=\"" + java.util.UUID.randomUUID()
                + "\"><ext type=\"chat\"/><body>Chapter two on Friday</body></message></message>");
        tab(main, "Messages");
        shown(main, "Reading club");
        // Wang Fang renames it from her phone; the row follows the group's stored name
        FriendsAndGroupsTest.asUser("u2", "PUT", "api/discussions", "{\"id\":\"" + group + "\",\"name\":\"Book club\"}");
        shown(main, "Book club");
    }
}
