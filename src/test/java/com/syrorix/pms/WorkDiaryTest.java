package com.syrorix.pms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.syrorix.pms.core.model.pms.DailyInfo;
import com.syrorix.pms.view.activity.pms.DailyActivity;
import com.syrorix.pms.view.activity.pms.DailyListActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;

/**
 * The work diary, which nothing in this version opens: its editor started with an entry as the
 * diary list's ItemClickListener starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkDiaryTest extends SchoolHost {

    /** An existing entry opens for editing with its day and text. */
    @Test
    public void entryOpensWithItsDayAndText() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        DailyInfo entry = new Gson().fromJson("{\"id\":\"dy1\",\"typeCode\":1,\"typeName\":\"类型2\","
                + "\"remark\":\"Checked the library\"}", DailyInfo.class);
        entry.setWorkDay(yesterday.toDate());
        main = signedIn();
        DailyActivity daily = open(DailyActivity.class, new Intent().putExtra("data", entry));
        assertEquals(yesterday.toString("yyyy-MM-dd"), daily.dateView.getText().toString());
        assertEquals("Checked the library", daily.remarkView.getText().toString());
    }

    /** The checked type is saved with the entry, and kept for the next one after the list was opened. */
    @Test
    public void entriesKeepTheCheckedType() {
        main = signedIn();
        DailyActivity daily = open(DailyActivity.class, new Intent());
        tap(daily, "类型3");
        daily.remarkView.setText("Fixed the gate");
        click(daily.dateView);
        tapDialogOk();
        click(daily.fab);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续填写日报") != null);
        assertEquals("2", Store.str(store.where("dailies", "remark", "Fixed the gate").get(0), "typeCode"));

        // "no" to going on opens the list; back on the editor the next entry is of the same type
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        next(DailyListActivity.class);
        daily.remarkView.setText("Fixed the tap");
        click(daily.fab);
        waitFor(() -> store.where("dailies", "remark", "Fixed the tap").size() == 1);
        assertEquals("2", Store.str(store.where("dailies", "remark", "Fixed the tap").get(0), "typeCode"));
    }
}
