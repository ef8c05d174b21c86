package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodaysTasksTest extends PatrolHost {

    /** Today's tasks, the line's points, a scanned point, its check items, and the check stored. */
    @Test
    public void taskLinePointCheck() {
        PatrolActivity tasks = fromHome("今日任务", PatrolActivity.class);
        tap(tasks, "Morning round");
        PatrolLineActivity line = next(tasks, PatrolLineActivity.class);
        tap(line, "Gate");
        Intent scan = shadowOf(line).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(line).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", "P001"));
        waitFor(() -> shadowOf(line).peekNextStartedActivity() != null);
        CheckActivity check = next(line, CheckActivity.class);
        waitFor(() -> shows(check, "Extinguisher"));
        assertEquals("Exit sign", check.data.get(1).getName());
        click(check.findViewById(R.id.subButton));
        waitFor(() -> !backend.store.all("patrol_patrols").isEmpty());
        assertEquals("p1", backend.store.all("patrol_patrols").get(0).get("pointId").getAsString());
    }

    /** A check item marked abnormal needs a description before anything is sent. */
    @Test
    public void abnormalItemWithoutRemarkIsNotSent() {
        CheckActivity check = open(CheckActivity.class, new Intent().putExtra("qrCode", "P001"));
        waitFor(() -> shows(check, "Extinguisher"));
        check.data.get(0).setException(true);
        click(check.findViewById(R.id.subButton));
        waitFor(() -> false);
        assertTrue(backend.store.all("patrol_patrols").isEmpty());
    }
}
