package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.circle.ClassCircleActivity;
import com.syrorix.pms.view.activity.circle.PublishCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.Store;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClassMomentsTest extends SchoolHost {

    @Test
    public void publishedMomentIsStoredAndListed() {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.instance.schoolService.launchClassCircle(dashboard);
        ClassCircleActivity circle = next(dashboard, ClassCircleActivity.class);
        click(circle.findViewById(R.id.addImg));
        PublishCircleActivity publish = next(circle, PublishCircleActivity.class);
        ((EditText) publish.findViewById(R.id.content)).setText("Sports day photos");
        click(publish.findViewById(R.id.subButton));
        waitFor(() -> !store.all("moments").isEmpty());
        JsonObject moment = store.all("moments").get(0);
        assertEquals("Sports day photos", Store.str(moment, "content"));
        assertEquals("u1", Store.str(moment, "userId"));

        waitFor(() -> shows(circle, "Sports day photos"));
        assertTrue(shows(circle, "Sports day photos"));
    }
}
