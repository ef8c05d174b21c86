/*
 * Covers today's patrol tasks. The main test goes from the task list to a line, scans a point
 * through a faked scanner result, loads its check items, and checks that a check record for that
 * point is stored. The other tests open screens directly: a line for a task id the backend lacks
 * must report that, and an abnormal item with no description must stop the check from being sent.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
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
        // Records already stored by earlier tests are counted so that only this test's new one is
        // inspected.
        int checks = backend.store.all("patrol_patrols").size();
        PatrolActivity tasks = fromHome("今日任务", PatrolActivity.class);
        tap(tasks, "Morning round");
        PatrolLineActivity line = next(PatrolLineActivity.class);
        tap(line, "Stairs");
        // Tapping a point starts the QR scanner rather than the check screen, and the started
        // intent is taken here.
        Intent scan = shadowOf(line).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A scan result is fed back to the line screen as if the scanner had read code P002.
        shadowOf(line).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", "P002"));
        CheckActivity check = next(CheckActivity.class);
        waitFor(() -> shows(check, "Extinguisher"));
        assertEquals("Exit sign", check.data.get(1).getName());
        click(check.findViewById(R.id.subButton));
        waitFor(() -> backend.store.all("patrol_patrols").size() == checks + 1);
        // The stored check must belong to p2, the point that code P002 was scanned for.
        assertEquals("p2", backend.store.all("patrol_patrols").get(checks).get("pointId").getAsString());
    }

    /** A task the server no longer has: the line screen says so instead of waiting on. */
    @Test
    public void goneTaskIsReported() {
        // The line screen is opened for an id the backend holds no task for.
        PatrolLineActivity line = open(PatrolLineActivity.class, new Intent().putExtra("id", "gone_20260101"));
        waitFor(() -> shows(line, "未检索到任务"));
    }

    /** A check item marked abnormal needs a description before anything is sent. */
    @Test
    public void abnormalItemWithoutRemarkIsNotSent() {
        int checks = backend.store.all("patrol_patrols").size();
        // The check screen is opened directly with a QR code, skipping the scan.
        CheckActivity check = open(CheckActivity.class, new Intent().putExtra("qrCode", "P001"));
       
        waitFor(() -> shows(check, "Extinguisher"));
        // The first item is marked abnormal without any description.
        check.data.get(0).setException(true);
        click(check.findViewById(R.id.subButton));
        // Pending work is allowed to finish so that any request would have reached the store
        // before the count is compared.
        settle();
        assertEquals(checks, backend.store.all("patrol_patrols").size());
    }
}
