package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.circle.ClassCircleActivity;
import com.syrorix.pms.view.activity.circle.PublishCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ClassMomentsTest extends SchoolHost {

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
}
