package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.vote.VoteActivity;
import com.syrorix.pms.view.activity.vote.VoteListActivity;
import com.syrorix.pms.view.activity.vote.VoteResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoteTest extends SchoolHost {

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
        return store.insert("votes", v);
    }

    @Test
    public void voteFromTheListIsStoredAndShowsTheResults() {
        vote("Spring outing", "2099-01-01 00:00:00", "Park", "Museum");
        vote("Old poll", "2020-01-01 00:00:00", "Yes", "No");
        VoteListActivity list = fromDashboard("Vote title", VoteListActivity.class);
        waitFor(() -> shows(list, "Old poll"));
        assertTrue(shows(list, "已结束"));

        tap(list, "Spring outing");
        VoteActivity vote = next(VoteActivity.class);
        waitFor(() -> shows(vote, "Museum"));
        click(text(vote.getWindow().getDecorView(), "Museum"));
        assertTrue(((RadioButton) text(vote.getWindow().getDecorView(), "Museum")).isChecked());
        click(vote.findViewById(R.id.subButton));
        waitFor(() -> !store.where("votes", "title", "Spring outing").get(0).getAsJsonArray("options")
                .get(1).getAsJsonObject().getAsJsonArray("userIds").isEmpty());
        assertEquals("[\"u1\"]", store.where("votes", "title", "Spring outing").get(0).getAsJsonArray("options")
                .get(1).getAsJsonObject().getAsJsonArray("userIds").toString());
        waitFor(() -> org.robolectric.Shadows.shadowOf(vote).peekNextStartedActivity() != null);
        VoteResultsActivity results = next(VoteResultsActivity.class);
        waitFor(() -> shows(results, "Museum"));
    }
}
