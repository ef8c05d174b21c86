package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.circle.ClassCircleActivity;
import com.syrorix.pms.view.activity.circle.PublishCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ClassMomentsTest extends SchoolHost {

    /** A moment of class c1, as its author's app stores it. */
    private JsonObject moment(String userId, String userName, String content) {
        JsonObject m = row("userId", userId, "userName", userName, "content", content, "classId", "c1",
                "createTime", "2026-12-01 08:00:00");
        m.add("attachments", new JsonArray());
        m.add("likes", new JsonArray());
        m.add("comments", new JsonArray());
        return store.insert("moments", m);
    }

    /** The list row (the moment's card) that shows this text. */
    private static View card(ClassCircleActivity circle, String text) {
        View v = text(circle.getWindow().getDecorView(), text);
        while (v.findViewById(R.id.likeTv) == null) v = (View) v.getParent();
        return v;
    }

    @Test
    public void publishedMomentIsStoredAndListed() {
        ClassCircleActivity circle = fromDashboard("Class circle", ClassCircleActivity.class);
        click(circle.findViewById(R.id.addImg));
        PublishCircleActivity publish = next(PublishCircleActivity.class);
        ((EditText) publish.findViewById(R.id.content)).setText("Sports day photos");
        click(publish.findViewById(R.id.subButton));
        waitFor(() -> !store.where("moments", "content", "Sports day photos").isEmpty());
        JsonObject moment = store.where("moments", "content", "Sports day photos").get(0);
        assertEquals("Sports day photos", Store.str(moment, "content"));
        assertEquals("u1", Store.str(moment, "userId"));

        waitFor(() -> shows(circle, "Sports day photos"));
        assertTrue(shows(circle, "Sports day photos"));
    }

    @Test
    public void likeAndCommentOnAColleaguesMoment() {
        JsonObject m = moment("u2", "Wang Fang", "Autumn trip");
        ClassCircleActivity circle = fromDashboard("Class circle", ClassCircleActivity.class);
        waitFor(() -> shows(circle, "Autumn trip"));
        click(card(circle, "Autumn trip").findViewById(R.id.likeTv));
        waitFor(() -> m.getAsJsonArray("likes").size() == 1);
        assertEquals("u1", Store.str(m.getAsJsonArray("likes").get(0).getAsJsonObject(), "userId"));
        // the button turns once the backend's answer is back on the main thread
        waitFor(() -> circle.getString(R.string.school_cancle).equals(((android.widget.TextView) card(circle, "Autumn trip").findViewById(R.id.likeTv)).getText().toString()));

        click(card(circle, "Autumn trip").findViewById(R.id.commentTv));
        circle.replyEditText.setText("Great day");
        click(circle.findViewById(R.id.sendImage));
        waitFor(() -> m.getAsJsonArray("comments").size() == 1);
        assertEquals("Great day", Store.str(m.getAsJsonArray("comments").get(0).getAsJsonObject(), "content"));
        // Wang Fang is told of both (the backend stores her message after the comment).
        waitFor(() -> store.where("moment_messages", "toUserId", "u2").size() >= 2);
        assertEquals(2, store.where("moment_messages", "toUserId", "u2").size());
    }
}
