package com.syrorix.pms;

import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.patrol.PatrolHomeActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PatrolTest extends SchoolHost {

    @Test
    public void todaysTaskOpensItsPoints() {
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        JsonObject task = row("schoolId", "1001", "lineName", "East building",
                "startTime", today + " 00:00:01", "endTime", today + " 23:59:00");
        JsonArray userIds = new JsonArray();
        userIds.add("u1");
        task.add("userIds", userIds);
        JsonArray users = new JsonArray();
        users.add(row("id", "u1", "name", "Li Ming"));
        task.add("users", users);
        JsonObject point = row("id", "pp1", "name", "North gate");
        point.addProperty("completed", false);
        JsonArray targets = new JsonArray();
        targets.add(row("id", "pt1", "name", "Lock"));
        point.add("targets", targets);
        JsonArray points = new JsonArray();
        points.add(point);
        task.add("points", points);
        store.insert("pms_patrol_tasks", task);

        PatrolHomeActivity home = fromDashboard("Attandence check", PatrolHomeActivity.class);
        tap(home, "今日任务");
        PatrolActivity tasks = next(PatrolActivity.class);
        waitFor(() -> shows(tasks, "East building"));
        assertTrue(texts(tasks.getWindow().getDecorView()), shows(tasks, "East building"));
        tap(tasks, "East building");
        PatrolPointActivity pointsScreen = next(PatrolPointActivity.class);
        waitFor(() -> shows(pointsScreen, "North gate"));
        assertTrue(texts(pointsScreen.getWindow().getDecorView()), shows(pointsScreen, "North gate"));
    }
}
