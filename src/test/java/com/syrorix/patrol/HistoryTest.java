/*
 * Checks that the history screen, opened from the patrol home, lists the seeded line's task.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertTrue;

import com.syrorix.patrol.view.activity.tongji.PatrolHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends PatrolHost {

    @Test
    public void historyListsTheDaysTasks() {
        PatrolHistoryActivity history = fromHome("历史任务", PatrolHistoryActivity.class);
        waitFor(() -> shows(history, "Morning round"));
        // The message holds every text on the screen, so a failure shows what was displayed
        // instead.
        assertTrue(texts(history.getWindow().getDecorView()), shows(history, "Morning round"));
    }
}
