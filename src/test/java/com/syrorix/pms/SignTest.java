package com.syrorix.pms;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.sign.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.Store;
import unnamed.NamedValue;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignTest extends SchoolHost {

    @Test
    public void clockInAtTheLocatedPlaceThenClockOut() {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.instance.schoolService.launchSign(dashboard, new NamedValue("photo_minSize", 0));
        SignActivity sign = next(dashboard, SignActivity.class);
        Button button = sign.findViewById(R.id.sign_button);
        waitFor(() -> sign.location != null);
        click(button);
        waitFor(() -> store.all("signs").size() == 1);
        JsonObject in = store.all("signs").get(0);
        assertEquals("0", Store.str(in, "type"));
        assertEquals("u1", Store.str(in, "userId"));
        assertEquals(sign.location.getAddrStr(), Store.str(in, "address"));

        waitFor(() -> sign.getString(R.string.school_sign_out).contentEquals(button.getText()));
        click(button);
        waitFor(() -> store.all("signs").size() == 2);
        assertEquals("1", Store.str(store.all("signs").get(1), "type"));
    }
}
