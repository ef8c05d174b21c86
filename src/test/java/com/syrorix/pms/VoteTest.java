/*
 * Exercises the vote screens as teacher u1 against the store's votes table: listing open and ended
 * votes, casting single and multiple choices, deleting one's own vote, creating a vote for a chat
 * group, and seeing who voted. Most tests seed rows through the vote helper, which stores a
 * single-choice vote by u2 whose options all start with empty voter lists. Where a case needs
 * another creator, voter, type or anonymity, the test edits the returned object. The app's writes
 * are checked by waiting on the store, and screen changes by taking the next started activity.
 */
package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.vote.AddVoteActivity;
import com.syrorix.pms.view.activity.vote.VoteActivity;
import com.syrorix.pms.view.activity.vote.VoteGroupListActivity;
import com.syrorix.pms.view.activity.vote.VoteListActivity;
import com.syrorix.pms.view.activity.vote.VoteResultsActivity;
import com.syrorix.pms.view.activity.vote.VoteUserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;


@RunWith(RobolectricTestRunner.class)
public class VoteTest extends SchoolHost {

    /**
     * Each option uses its own text as both id and content, and gets an empty userIds array for
     * voters' ids. The deadline decides whether the vote is open or ended: a 2099 vote opens for
     * voting, a 2020 one opens its results.
     */
    private JsonObject vote(String title, String deadline, String... options) {
        JsonObject v = row("title", title, "content", "Pick one", "type", "S", "createBy", "u2",
                "createByName", "Wang Fang", "createTime", "2026-12-01 08:00:00", "deadline", deadline);
        v.addProperty("anonymous", false);
        JsonArray groups = new JsonArray();
        groups.add("All staff");
        v.add("groups", groups);
        v.add("photos", new JsonArray());
        JsonArray opts = new JsonArray();
        for (String o : options) {
            JsonObject opt = row("id", o, "content", o);
            opt.add("userIds", new JsonArray());
            opts.add(opt);
        }
        v.add("options", opts);
        // The tests below edit this returned object, and some read it back, to set the creator,
        // voters, type and anonymity.
        return store.insert("votes", v);
    }

    @Test
    public void voteFromTheListIsStoredAndShowsTheResults() {
        // One vote with a far-off deadline and one whose deadline has passed, so the list must
        // show both kinds.
        vote("Spring outing", "2099-01-01 00:00:00", "Park", "Museum");
        vote("Old poll", "2020-01-01 00:00:00", "Yes", "No");
        VoteListActivity list = fromDashboard("Votes", VoteListActivity.class);
        waitFor(() -> shows(list, "Old poll"));
        // This label is expected for the vote whose deadline has passed.
        assertTrue(shows(list, "已结束"));

        tap(list, "Spring outing");
        VoteActivity vote = next(VoteActivity.class);
        waitFor(() -> shows(vote, "Museum"));
        click(text(vote.getWindow().getDecorView(), "Museum"));
        assertTrue(((RadioButton) text(vote.getWindow().getDecorView(), "Museum")).isChecked());
        click(vote.findViewById(R.id.subButton));
        // Index 1 is Museum, because options keep the order given to vote(). The wait ends once
        // the app has written a voter there.
        waitFor(() -> !store.where("votes", "title", "Spring outing").get(0).getAsJsonArray("options")
                .get(1).getAsJsonObject().getAsJsonArray("userIds").isEmpty());
        assertEquals("[\"u1\"]", store.where("votes", "title", "Spring outing").get(0).getAsJsonArray("options")
                .get(1).getAsJsonObject().getAsJsonArray("userIds").toString());
        // Submitting starts the results screen, and the test waits until that start is recorded
        // before taking it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(vote).peekNextStartedActivity() != null);
        VoteResultsActivity results = next(VoteResultsActivity.class);
        waitFor(() -> shows(results, "Museum"));
    }

    /** The creator opens his own open vote and deletes it from its menu. */
    @Test
    public void creatorDeletesHisVote() {
        JsonObject v = vote("Parents evening", "2099-01-01 00:00:00", "Tuesday", "Thursday");
        // Set to u1 so the signed-in teacher is the creator, which is the case where the delete
        // item is expected.
        v.addProperty("createBy", "u1");
        VoteListActivity list = fromDashboard("Votes", VoteListActivity.class);
        tap(list, "Parents evening");
        VoteActivity vote = next(VoteActivity.class);
        // The wait also covers the menu being built with the delete item in it, not only the
        // options showing.
        waitFor(() -> shows(vote, "Thursday") && vote.menu != null && vote.menu.findItem(R.id.action_delete) != null);
        shadowOf(vote).clickMenuItem(R.id.action_delete);
        // Confirms the deletion dialog. The vote counts as deleted only once no row with its title
        // is left.
        tapDialogOk();
        waitFor(() -> store.where("votes", "title", "Parents evening").isEmpty());
    }

    /** A vote with two options, sent to one of the teacher's chat groups. */
    @Test
    public void newVoteGoesToTheChosenGroup() {
        // The group id is the one the store gave the discussion. Making u1 a member lets the
        // picker offer the group.
        String group = Store.str(store.insert("discussions", row("name", "Grade 1 teachers", "ownerId", "u1")), "id");
        store.insert("discussMembers", row("discussId", group, "userId", "u1"));
        VoteListActivity list = fromDashboard("Votes", VoteListActivity.class);
        click(list.findViewById(R.id.fab));
        AddVoteActivity add = next(AddVoteActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText("Sports day date");
        ((EditText) add.findViewById(R.id.editText2)).setText("Which Friday?");
        RecyclerView options = add.findViewById(R.id.recyclerView);
        // The new-vote screen starts with two option rows, which are filled in order.
        waitFor(() -> options.getChildCount() == 2);
        String[] days = {"12th", "19th"};
        for (int i = 0; i < days.length; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.editText)).setText(days[i]);
        }
        click(add.findViewById(R.id.groupTv));
        VoteGroupListActivity groups = next(VoteGroupListActivity.class);
        tap(groups, "Grade 1 teachers");
        waitFor(() -> shows(add, "Grade 1 teachers"));
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("votes", "title", "Sports day date").isEmpty());
        JsonObject vote = store.where("votes", "title", "Sports day date").get(0);
        assertEquals("u1", Store.str(vote, "createBy"));
        // The vote stores the group's id, while the list checked below shows the group's name.
        assertEquals("[\"" + group + "\"]", vote.getAsJsonArray("groups").toString());
        assertEquals("19th", Store.str(vote.getAsJsonArray("options").get(1).getAsJsonObject(), "content"));
        // listed with the group's name
        waitFor(() -> shows(list, "Sports day date"));
        assertTrue(shows(list, "Grade 1 teachers"));
    }

    /** The results of an ended vote: an option's row lists who picked it. */
    @Test
    public void resultsListAnOptionsVoters() {
        // Its 2020 deadline has passed, so tapping it opens the results rather than the voting
        // screen.
        JsonObject v = vote("Lunch place", "2020-01-01 00:00:00", "Canteen", "Garden");
        // u2, whom vote() names Wang Fang, becomes Garden's only voter, so that name is expected
        // on Garden's voter list.
        v.getAsJsonArray("options").get(1).getAsJsonObject().getAsJsonArray("userIds").add("u2");
        VoteListActivity list = fromDashboard("Votes", VoteListActivity.class);
        tap(list, "Lunch place");
        VoteResultsActivity results = next(VoteResultsActivity.class);
        tap(results, "Garden");
        VoteUserListActivity voters = next(VoteUserListActivity.class);
        waitFor(() -> shows(voters, "Wang Fang"));
        assertTrue(texts(voters.getWindow().getDecorView()), shows(voters, "Wang Fang"));
    }

    /** An anonymous multiple-choice vote: both checked options count the teacher; the results name no voters. */
    @Test
    public void multipleChoiceAnonymousVote() {
        JsonObject v = vote("Club days", "2099-01-01 00:00:00", "Monday", "Wednesday", "Friday");
        // M makes the vote multiple choice, and anonymous must keep the results from naming
        // voters.
        v.addProperty("type", "M");
        v.addProperty("anonymous", true);
        VoteListActivity list = fromDashboard("Votes", VoteListActivity.class);
        tap(list, "Club days");
        VoteActivity vote = next(VoteActivity.class);
        waitFor(() -> shows(vote, "Friday"));
        click(text(vote.getWindow().getDecorView(), "Monday"));
        click(text(vote.getWindow().getDecorView(), "Friday"));
        click(vote.findViewById(R.id.subButton));
        // Reads v itself. Friday, the last pick, is waited on before all three options are
        // checked; Wednesday stays unpicked.
        waitFor(() -> !options(v, 2).isEmpty());
        assertEquals("[\"u1\"]", options(v, 0).toString());
        assertTrue(options(v, 1).isEmpty());
        assertEquals("[\"u1\"]", options(v, 2).toString());

        waitFor(() -> org.robolectric.Shadows.shadowOf(vote).peekNextStartedActivity() != null);
        VoteResultsActivity results = next(VoteResultsActivity.class);
        waitFor(() -> shows(results, "已投票人数1人"));
        tap(results, "Friday");
        waitFor(() -> shows(results, "匿名投票无法查看人员"));
        // Drains every activity start the application recorded and checks that none opened the
        // voter list. An intent with no component gives null, which never equals the class name.
        for (Intent i; (i = shadowOf((Application) results.getApplicationContext()).getNextStartedActivity()) != null; ) {
            assertNotEquals(VoteUserListActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }

    private static JsonArray options(JsonObject vote, int i) {
        return vote.getAsJsonArray("options").get(i).getAsJsonObject().getAsJsonArray("userIds");
    }
}
