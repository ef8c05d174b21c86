package com.syrorix.pms;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.sign.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SignTest extends SchoolHost {

    @Test
    public void clockInAtTheLocatedPlaceThenClockOut() {
        int before = store.where("signs", "userId", "u1").size();
        SignActivity sign = fromDashboard("Mood", SignActivity.class);
        Button button = sign.findViewById(R.id.sign_button);
        waitFor(() -> sign.location != null);
        click(button);
        waitFor(() -> store.where("signs", "userId", "u1").size() == before + 1);
        JsonObject in = store.where("signs", "userId", "u1").get(before);
        assertEquals("0", Store.str(in, "type"));
        assertEquals("u1", Store.str(in, "userId"));
        assertEquals(sign.location.getAddrStr(), Store.str(in, "address"));

        waitFor(() -> sign.getString(R.string.school_sign_out).contentEquals(button.getText()));
        click(button);
        waitFor(() -> store.where("signs", "userId", "u1").size() == before + 2);
        assertEquals("1", Store.str(store.where("signs", "userId", "u1").get(before + 1), "type"));
    }
}
