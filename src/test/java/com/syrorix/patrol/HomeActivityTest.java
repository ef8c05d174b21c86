package com.syrorix.patrol;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syrorix.patrol.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends PatrolHost {

    /** The home shows today's counts and one grid item per permission the signed-in user holds. */
    @Test
    public void homeShowsTodaysCountsAndTheUsersModules() {
        HomeActivity home = home();
        TextView tasks = home.findViewById(R.id.textView3);
        // u1 patrols one line a day: its task is done once both points are checked.
        waitFor(() -> tasks.getText().toString().matches("[01]/1\n今日任务"));
        for (String item : new String[] {"维修类型", "维修项", "历史任务", "工单", "排班管理", "区域管理", "线路管理", "巡检类型", "巡检项", "日报"}) {
            assertTrue(item, shows(home, item));
        }
    }
}
