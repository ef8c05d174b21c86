package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.pms.view.activity.patrol.PatrolDailyActivity;
import com.syrorix.pms.view.activity.patrol.PatrolHomeActivity;
import com.syrorix.pms.view.activity.patrol.manager.DeptTreeActivityEx;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolPointActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolTargetActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueAssignActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueDetailActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueHandleActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueUpdateActivity;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.util.Date;

import stub.server.Store;


@RunWith(RobolectricTestRunner.class)
public class PatrolTest extends SchoolHost {

    /** Today's round of the east building for Li Ming (u1): the north gate, with its lock to check. */
    private JsonObject todaysTask() {
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        JsonObject task = row("schoolId", "1001", "lineName", "East building",
                "startTime", today + " 00:00:01", "endTime", today + " 23:59:00");
        JsonArray userIds = new JsonArray();
        userIds.add("u1");
        task.add("userIds", userIds);
        JsonArray users = new JsonArray();
        users.add(row("id", "u1", "name", "Li Ming"));
        task.add("users", users);
        JsonObject point = row("id", "pp1", "name", "North gate", "qrCode", "NG01");
        point.addProperty("completed", false);
        JsonArray targets = new JsonArray();
        targets.add(row("id", "pt1", "name", "Lock"));
        point.add("targets", targets);
        JsonArray points = new JsonArray();
        points.add(point);
        task.add("points", points);
        return store.insert("pms_patrol_tasks", task);
    }

    /** An issue Li Ming reported at the north gate's lock, with its photo. */
    private JsonObject issue(String remark) {
        JsonObject e = row("pointId", "pp1", "pointName", "North gate", "targetId", "pt1", "targetName", "Lock",
                "remark", remark, "schoolId", "1001", "createBy", "u1", "createByName", "Li Ming",
                "createTime", "2026-12-16 09:00:00");
        JsonArray photos = new JsonArray();
        photos.add(row("id", "ph1", "url", "files/ph1"));
        e.add("photos", photos);
        return store.insert("patrol_exceptions", e);
    }

    /** The patrol's admin lists (scheduling, areas ... daily report) come with this permission. */
    private static void admin() {
        JsonArray permissions = store.find("users", "u1").getAsJsonArray("permissions");
        if (!permissions.toString().contains("\"admin-patrol\"")) permissions.add("admin-patrol");
    }

    private PatrolIssueActivity issues;

    private PatrolIssueDetailActivity issueDetail(String remark) {
        PatrolHomeActivity home = fromDashboard("Attandence check", PatrolHomeActivity.class);
        tap(home, "点位异常");
        issues = next(PatrolIssueActivity.class);
        tap(issues, remark);
        return next(PatrolIssueDetailActivity.class);
    }

    @Test
    public void todaysTaskOpensItsPoints() {
        todaysTask();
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

    /** The north gate's QR label: the point's code in Base64. */
    private static final String NORTH_GATE_LABEL = "edu#patrol#" + Base64.encodeToString("NG01".getBytes(), Base64.NO_WRAP);

    /** The north gate as the school's point list has it, with its lock to check. */
    private static void northGate() {
        JsonObject point = row("id", "pp1", "name", "North gate", "qrCode", "NG01", "schoolId", "1001");
        JsonArray targets = new JsonArray();
        targets.add(row("id", "pt1", "name", "Lock"));
        point.add("targets", targets);
        store.insert("pms_patrol_points", point);
    }

    /** On today's round Li Ming scans the north gate from its points and reports its lock faulty, with a photo. */
    @Test
    public void checkReportsAFaultyItemWithAPhoto() throws Exception {
        JsonObject task = todaysTask();
        northGate();
        PatrolHomeActivity home = fromDashboard("Attandence check", PatrolHomeActivity.class);
        tap(home, "今日任务");
        tap(next(PatrolActivity.class), "East building");
        PatrolPointActivity points = next(PatrolPointActivity.class);
        tap(points, "North gate");
        Intent scanner = shadowOf(points).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(points).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", NORTH_GATE_LABEL));
        PatrolTargetActivity target = next(PatrolTargetActivity.class);
        RecyclerView items = target.findViewById(R.id.recyclerView);
        waitFor(() -> shows(target, "Lock"));
        click(items.getChildAt(0).findViewById(R.id.normal));
        waitFor(() -> items.getChildAt(0).findViewById(R.id.linearLayout).isShown());
        ((EditText) items.getChildAt(0).findViewById(R.id.remark)).setText("Lock broken");
        takePhoto(target, items.getChildAt(0).findViewById(R.id.netPhotoView));
        click(target.findViewById(R.id.subButton));

        waitFor(() -> !store.where("patrol_exceptions", "remark", "Lock broken").isEmpty());
        JsonObject issue = store.where("patrol_exceptions", "remark", "Lock broken").get(0);
        assertEquals("pt1", Store.str(issue, "targetId"));
        assertEquals("North gate", Store.str(issue, "pointName"));
        assertEquals(1, issue.getAsJsonArray("photos").size());
        assertTrue(task.getAsJsonArray("points").get(0).getAsJsonObject().get("completed").getAsBoolean());
    }

    /** The point's QR label, scanned from the patrol home, opens its check items. */
    @Test
    public void scannedPointCodeOpensItsCheckItems() {
        northGate();
        PatrolHomeActivity home = fromDashboard("Attandence check", PatrolHomeActivity.class);
        click(home.findViewById(R.id.fab));
        Intent scanner = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", NORTH_GATE_LABEL));
        PatrolTargetActivity target = next(PatrolTargetActivity.class);
        assertEquals("NG01", target.getIntent().getStringExtra("pointCode"));
        waitFor(() -> shows(target, "Lock"));
        assertTrue(texts(target.getWindow().getDecorView()), shows(target, "Lock"));
    }

    /** While no one has it, the reporter corrects the issue's description. */
    @Test
    public void reporterCorrectsAnUnassignedIssue() {
        JsonObject e = issue("Lock rusty");
        PatrolIssueDetailActivity detail = issueDetail("Lock rusty");
        View update = detail.findViewById(R.id.butL1);
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        click(update);
        PatrolIssueUpdateActivity edit = next(PatrolIssueUpdateActivity.class);
        ((EditText) edit.findViewById(R.id.editText2)).setText("Lock rusty and stuck");
        click(edit.findViewById(R.id.subButton));
        waitFor(() -> "Lock rusty and stuck".equals(Store.str(e, "remark")));
        assertEquals("Lock rusty and stuck", Store.str(e, "remark"));
        assertEquals(1, e.getAsJsonArray("photos").size());
    }

    /** An admin gives the issue to a colleague picked from the school's departments. */
    @Test
    public void adminAssignsAnIssue() {
        admin();
        JsonObject e = issue("Gate hinge loose");
        PatrolIssueDetailActivity detail = issueDetail("Gate hinge loose");
        View assign = detail.findViewById(R.id.butL3);
        waitFor(() -> assign.getVisibility() == View.VISIBLE);
        click(assign);
        PatrolIssueAssignActivity assignScreen = next(PatrolIssueAssignActivity.class);
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) assignScreen.findViewById(R.id.personnel)).getChildCount() == 1);
        click(((androidx.recyclerview.widget.RecyclerView) assignScreen.findViewById(R.id.personnel)).getChildAt(0).findViewById(R.id.imageView));
        DeptTreeActivityEx people = next(DeptTreeActivityEx.class);
        tap(people, "General Affairs");
        tap(people, "Zhao Lei");
        shadowOf(people).clickMenuItem(R.id.action_done);
        waitFor(() -> shows(assignScreen, "Zhao Lei"));
        click(assignScreen.findViewById(R.id.subButton));
        waitFor(() -> e.has("order"));
        JsonObject order = e.getAsJsonObject("order");
        assertEquals("pending", Store.str(order, "status"));
        assertEquals("u3", Store.str(order.getAsJsonArray("users").get(0).getAsJsonObject(), "id"));
    }

    /** Li Ming, given the issue, reports it handled with a photo of the repair; the issue then shows who did what, and the photo. */
    @Test
    public void assigneeHandlesAnIssueWithAPhoto() throws Exception {
        JsonObject e = issue("Lamp out");
        JsonObject order = row("id", "o-lamp", "status", "pending");
        JsonArray users = new JsonArray();
        users.add(row("id", "u1", "name", "Li Ming"));
        order.add("users", users);
        order.add("photos", new JsonArray());
        e.add("order", order);
        PatrolIssueDetailActivity detail = issueDetail("Lamp out");
        View handle = detail.findViewById(R.id.butL2);
        waitFor(() -> handle.getVisibility() == View.VISIBLE);
        click(handle);
        PatrolIssueHandleActivity handling = next(PatrolIssueHandleActivity.class);
        ((EditText) handling.findViewById(R.id.editText)).setText("Bulb replaced");
        takePhoto(handling, handling.photoView);
        click(handling.findViewById(R.id.subButton));
        waitFor(handling::isFinishing);

        JsonObject stored = e.getAsJsonObject("order");
        assertEquals("completed", Store.str(stored, "status"));
        JsonObject photo = stored.getAsJsonArray("photos").get(0).getAsJsonObject();
        assertTrue(store.find("files", Store.str(photo, "id")).get("size").getAsInt() > 0);
        tap(issues, "Lamp out");
        PatrolIssueDetailActivity handled = next(PatrolIssueDetailActivity.class);
        waitFor(() -> shows(handled, "Bulb replaced"));
        assertTrue(texts(handled.getWindow().getDecorView()), shows(handled, "Li Ming"));
        RecyclerView handledPhotos = handled.findViewById(R.id.recyclerView2);
        waitFor(() -> handledPhotos.getChildCount() == 1);
    }

    /** The day's report: each department's people with the tasks they did of those given. */
    @Test
    public void dailyReportCountsEachPersonsTasks() {
        admin();
        todaysTask();
        PatrolHomeActivity home = fromDashboard("Attandence check", PatrolHomeActivity.class);
        tap(home, "日报");
        PatrolDailyActivity daily = next(PatrolDailyActivity.class);
        int given = 0, done = 0;
        for (JsonObject t : store.all("pms_patrol_tasks")) {
            if (!t.getAsJsonArray("userIds").toString().contains("\"u1\"")) continue;
            given++;
            // (the north gate checked by an earlier test of this process)
            if (t.getAsJsonArray("points").get(0).getAsJsonObject().get("completed").getAsBoolean()) done++;
        }
        // The people are listed first; their counts follow once the day's tasks have come.
        String expected = done + "/" + given;
        waitFor(() -> shows(daily, "Li Ming") && expected.contentEquals(liMingsCount(daily)));
        assertEquals(texts(daily.getWindow().getDecorView()), expected, liMingsCount(daily).toString());
    }

    private static CharSequence liMingsCount(PatrolDailyActivity daily) {
        View row = (View) text(daily.getWindow().getDecorView(), "Li Ming").getParent();
        return ((TextView) row.findViewById(R.id.userCount)).getText();
    }

    /** Takes a photo into the view with the phone's camera app (there is one, and the app may use it). */
    private static void takePhoto(Activity screen, NetPhotoView photos) throws Exception {
        // FileProvider keeps the storage roots it first read for the process; each test has a storage of its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        installApp(screen, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "org.example.camera");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int taken = photos.photoSize;
        waitFor(() -> photos.photoRv.getChildCount() == taken + 1);
        while (shadowOf(screen).getNextStartedActivityForResult() != null) continue; // the screens opened so far
        click(photos.photoRv.getChildAt(taken).findViewById(R.id.iv_photo));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (FileOutputStream out = new FileOutputStream(photos.photoFile)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> photos.photoSize == taken + 1);
    }
}
