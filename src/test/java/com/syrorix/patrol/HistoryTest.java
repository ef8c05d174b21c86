package com.syrorix.patrol;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrorix.patrol.view.activity.tongji.PatrolHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends PatrolHost {

    @Test
    public void historyListsTheDaysTasks() {
        PatrolHistoryActivity history = open(PatrolHistoryActivity.class, new Intent());
        waitFor(() -> shows(history, "Morning round"));
        assertTrue(shows(history, "Morning round"));
    }
}
