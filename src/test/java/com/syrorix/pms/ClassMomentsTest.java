package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.circle.CircleDetailActivity;
import com.syrorix.pms.view.activity.circle.CircleMessageListActivity;
import com.syrorix.pms.view.activity.circle.ClassCircleActivity;
import com.syrorix.pms.view.activity.circle.PublishCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
        assertEquals(circle.getString(R.string.school_cancle), ((android.widget.TextView) card(circle, "Autumn trip").findViewById(R.id.likeTv)).getText().toString());

        click(card(circle, "Autumn trip").findViewById(R.id.commentTv));
        circle.replyEditText.setText("Great day");
        click(circle.findViewById(R.id.sendImage));
        waitFor(() -> m.getAsJsonArray("comments").size() == 1);
        assertEquals("Great day", Store.str(m.getAsJsonArray("comments").get(0).getAsJsonObject(), "content"));
        // Wang Fang is told of both.
        assertEquals(2, store.where("moment_messages", "toUserId", "u2").size());
    }

    @Test
    public void aColleaguesCommentLeadsThroughTheMessagesToTheMoment() throws Exception {
        JsonObject m = moment("u1", "Li Ming", "Science fair");
        // Wang Fang comments from her app.
        String comment = "{classMomentId:'" + Store.str(m, "id") + "',userId:'u2',content:'Well done'}";
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/class/moment/comments")
                .post(RequestBody.create(MediaType.parse("application/json"), comment)).build()).execute().close();

        ClassCircleActivity circle = fromDashboard("Class circle", ClassCircleActivity.class);
        waitFor(() -> circle.messageView != null && circle.messageView.getVisibility() == View.VISIBLE);
        click(circle.messageView);
        CircleMessageListActivity messages = next(CircleMessageListActivity.class);
        waitFor(() -> shows(messages, "Well done"));
        assertTrue(shows(messages, "Wang Fang"));
        tap(messages, "Well done");
        CircleDetailActivity detail = next(CircleDetailActivity.class);
        waitFor(() -> shows(detail, "Science fair"));
        assertTrue(texts(detail.getWindow().getDecorView()), shows(detail, "Science fair"));
        assertTrue(texts(detail.getWindow().getDecorView()), texts(detail.getWindow().getDecorView()).contains("Well done"));
    }
}
