package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.syrorix.patrol.view.activity.HomeActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends PatrolHost {

    @Test
    public void homeShowsTodaysCountsAndOpensTodaysTasks() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        TextView tasks = home.findViewById(R.id.textView3);
        waitFor(() -> tasks.getText().toString().startsWith("0/1"));
        assertEquals("0/1\n今日任务", tasks.getText().toString());
        waitFor(() -> shows(home, "今日任务"));
        tap(home, "今日任务");
        assertEquals(PatrolActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
