/*
 * Clocks user u1 in and then out through SignActivity and checks the two sign rows written to the
 * store. The test waits for the located address to show, taps the sign button, and checks the
 * first row. It then waits for the button to turn into sign-out and for the history list to show
 * the address before tapping again.
 */
package com.syrorix.pms;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // Counts u1's existing signs first, so the new rows are found by index whatever rows were
        // already there.
        int before = store.where("signs", "userId", "u1").size();
        SignActivity sign = fromDashboard("Clock in", SignActivity.class);
        Button button = sign.findViewById(R.id.sign_button);
        // the place the phone is at, with its address
        String here = "江苏省苏州市姑苏区人民路";
        waitFor(() -> sign.location != null);
        assertEquals(here, sign.addressView.getText().toString());
        click(button);
        waitFor(() -> store.where("signs", "userId", "u1").size() == before + 1);
        JsonObject in = store.where("signs", "userId", "u1").get(before);
        assertEquals("0", Store.str(in, "type"));
        assertEquals("u1", Store.str(in, "userId"));
        assertEquals(here, Store.str(in, "address"));

        // The second tap is made only once the button shows the sign-out text, and the row it adds
        // must have type "1".
        waitFor(() -> sign.getString(R.string.school_sign_out).contentEquals(button.getText()));
        RecyclerView rows = sign.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(here, ((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.textView2)).getText().toString());
        click(button);
        waitFor(() -> store.where("signs", "userId", "u1").size() == before + 2);
        assertEquals("1", Store.str(store.where("signs", "userId", "u1").get(before + 1), "type"));
    }
}
