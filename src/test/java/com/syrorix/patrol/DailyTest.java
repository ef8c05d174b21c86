package com.syrorix.patrol;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syrorix.patrol.view.activity.tongji.PatrolDailyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyTest extends PatrolHost {

    /** The day's report: the school's departments, opened down to each person, with tasks done of tasks given. */
    @Test
    public void dailyCountsEachPersonsTasks() {
        PatrolDailyActivity daily = fromHome("日报", PatrolDailyActivity.class);
        tap(daily, "Sunrise Primary School");
        tap(daily, "Teaching Office");
        waitFor(() -> shows(daily, "Li Ming"));
        View row = (View) text(daily.getWindow().getDecorView(), "Li Ming").getParent();
        // Li Ming has one task today (done once both its points are checked).
        assertTrue(((TextView) row.findViewById(R.id.userCount)).getText().toString().matches("[01]/1"));
    }
}
