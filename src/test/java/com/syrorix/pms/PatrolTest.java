package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.photo.view.NetPhotoView;
import com.syrorix.pms.view.activity.patrol.PatrolDailyActivity;
import com.syrorix.pms.view.activity.patrol.PatrolHomeActivity;
import com.syrorix.pms.view.activity.patrol.manager.AreaActivity;
import com.syrorix.pms.view.activity.patrol.manager.AreaListActivity;
import com.syrorix.pms.view.activity.patrol.manager.AreaManagerActivity;
import com.syrorix.pms.view.activity.patrol.manager.CheckPointListActivity;
import com.syrorix.pms.view.activity.patrol.manager.CycleActivity;
import com.syrorix.pms.view.activity.patrol.manager.DeptTreeActivityEx;
import com.syrorix.pms.view.activity.patrol.manager.LineActivity;
import com.syrorix.pms.view.activity.patrol.manager.LineManagerActivity;
import com.syrorix.pms.view.activity.patrol.manager.PatrolManageActivity;
import com.syrorix.pms.view.activity.patrol.manager.PointActivity;
import com.syrorix.pms.view.activity.patrol.manager.PointManagerActivity;
import com.syrorix.pms.view.activity.patrol.manager.PublishTaskActivity;
import com.syrorix.pms.view.activity.patrol.manager.TargetListActivity;
import com.syrorix.pms.view.activity.patrol.manager.TaskTargetActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolPointActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolTargetActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueAssignActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueDetailActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueHandleActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueUpdateActivity;
import com.syrorix.util.SharedPreferenceUtils;
import com.google.zxing.client.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

import stub.server.Store;
import unnamed.AppManager;
import unnamed.BaseListRepository;
import unnamed.TeacherDeptListRepository;


@RunWith(RobolectricTestRunner.class)
public class PatrolTest extends SchoolHost {

    /** Today's round of the east building for Li Ming (u1), as seeded: the north gate, with its lock to check. */
    private static JsonObject todaysTask() {
        return store.where("pms_patrol_tasks", "lineName", "East building").get(0);
    }

    /** An issue Li Ming reported at the north gate's lock, with its photo. */
    private JsonObject issue(String remark) {
        JsonObject issue = row("pointId", "pp1", "pointName", "North gate", "targetId", "pt1", "targetName", "Lock",
                "remark", remark, "schoolId", "1001", "createBy", "u1", "createByName", "Li Ming",
                "createTime", "2026-12-16 09:00:00");
        JsonArray photos = new JsonArray();
        photos.add(row("id", "ph1", "url", "files/ph1"));
        issue.add("photos", photos);
        return store.insert("patrol_exceptions", issue);
    }

    /** The patrol's home, signed in with this seed account (Wang Fang, 13800000002, manages the patrol). */
    private PatrolHomeActivity patrol(String account) {
        main = signedIn(account);
        tap(main, "Patrol");
        return next(PatrolHomeActivity.class);
    }

    private PatrolIssueActivity issues;

    /** The issue from the patrol's issue lists, on this tab of them. */
    private PatrolIssueDetailActivity issueDetail(String account, String tab, String remark) {
        PatrolHomeActivity home = patrol(account);
        tap(home, "点位异常");
        issues = next(PatrolIssueActivity.class);
        tap(issues, tab);
        tap(issues, remark);
        return next(PatrolIssueDetailActivity.class);
    }

    @Test
    public void todaysTaskOpensItsPoints() {
        PatrolHomeActivity home = fromDashboard("Patrol", PatrolHomeActivity.class);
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

    /** A round of the north gate for Li Ming, from and to these minutes from now. */
    private static JsonObject round(int from, int to) {
        JsonObject t = todaysTask().deepCopy();
        t.remove("id");
        t.addProperty("lineName", "Other round");
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        t.addProperty("startTime", java.time.LocalDateTime.now().plusMinutes(from).format(format));
        t.addProperty("endTime", java.time.LocalDateTime.now().plusMinutes(to).format(format));
        t.getAsJsonArray("points").get(0).getAsJsonObject().addProperty("completed", false);
        return store.insert("pms_patrol_tasks", t);
    }

    /** On today's round Li Ming scans the north gate from its points and reports its lock faulty, with a photo; his rounds that have ended or not begun stay unchecked. */
    @Test
    public void checkReportsAFaultyItemWithAPhoto() throws Exception {
        JsonObject task = todaysTask(), ended = round(-2, -1), later = round(10, 11);
        PatrolHomeActivity home = fromDashboard("Patrol", PatrolHomeActivity.class);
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
        for (JsonObject other : new JsonObject[]{ended, later}) {
            assertFalse(other.getAsJsonArray("points").get(0).getAsJsonObject().get("completed").getAsBoolean());
            store.delete("pms_patrol_tasks", Store.str(other, "id"));
        }
    }

    /** The point's QR label, scanned from the patrol home, opens its check items. */
    @Test
    public void scannedPointCodeOpensItsCheckItems() {
        PatrolHomeActivity home = fromDashboard("Patrol", PatrolHomeActivity.class);
        click(home.findViewById(R.id.fab));
        Intent scanner = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", NORTH_GATE_LABEL));
        PatrolTargetActivity target = next(PatrolTargetActivity.class);
        assertEquals("NG01", target.getIntent().getStringExtra("pointCode"));
        waitFor(() -> shows(target, "Lock"));
        assertTrue(texts(target.getWindow().getDecorView()), shows(target, "Lock"));
    }

    /**
     * After a change of user the patrol goes by the signed-in user's permissions: its manager's items for Wang Fang, none for
     * Zhao Lei, each signing in after the other, again and again (a user signed in before has the stored department at once,
     * and the permissions only after it).
     */
    @Test
    public void aChangeOfUserGivesThePatrolTheNewUsersPermissions() {
        main = signedIn("13800000003");
        // The repositories take a login in their map's order, which the JVM's hashing decides: the department's first here,
        // so a user signed in before has the stored department handed on before the permissions are known.
        java.util.Map<Class<? extends BaseListRepository>, BaseListRepository> order = new java.util.LinkedHashMap<>();
        order.put(TeacherDeptListRepository.class, AppManager.INSTANCE.getService(TeacherDeptListRepository.class));
        order.putAll(AppManager.INSTANCE.services);
        AppManager.INSTANCE.services = order;
        for (String account : new String[] {"13800000002", "13800000003", "13800000002"}) {
            tab(main, "Me");
            tap(main, main.getString(cn.com.syrorix.edu.R.string.me_logout));
            tapDialogOk();
            Activity login = next(cn.com.syrorix.edu.ui.account.LoginActivity.class);
            end(main); // the login screen starts a task of its own
            login(login, account, "123456");
            main = mainScreen();
            waitFor(() -> !SharedPreferenceUtils.get(main, "school_code", "").isEmpty());
            tap(main, "Patrol");
            PatrolHomeActivity home = next(PatrolHomeActivity.class);
            waitFor(() -> shows(home, "今日任务"));
            assertEquals(account, account.equals("13800000002"), shows(home, "巡检区域"));
            end(home);
        }
    }

    /** While no one has it, the reporter corrects the issue's description. The detail's buttons are shown before the issue loads; each takes a tap once it has. */
    @Test
    public void reporterCorrectsAnUnassignedIssue() {
        JsonObject reported = issue("Lock rusty");
        PatrolIssueDetailActivity detail = issueDetail("13800000001", "我提交的", "Lock rusty");
        View update = detail.findViewById(R.id.butL1);
        waitFor(() -> update.getVisibility() == View.VISIBLE && update.hasOnClickListeners());
        click(update);
        PatrolIssueUpdateActivity edit = next(PatrolIssueUpdateActivity.class);
        ((EditText) edit.findViewById(R.id.editText2)).setText("Lock rusty and stuck");
        click(edit.findViewById(R.id.subButton));
        waitFor(() -> "Lock rusty and stuck".equals(Store.str(reported, "remark")));
        assertEquals("Lock rusty and stuck", Store.str(reported, "remark"));
        assertEquals(1, reported.getAsJsonArray("photos").size());
    }

    /** An admin gives the issue to a colleague picked from the school's departments. */
    @Test
    public void adminAssignsAnIssue() {
        JsonObject reported = issue("Gate hinge loose");
        PatrolIssueDetailActivity detail = issueDetail("13800000002", "待分配", "Gate hinge loose");
        View assign = detail.findViewById(R.id.butL3);
        waitFor(() -> assign.getVisibility() == View.VISIBLE && assign.hasOnClickListeners());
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
        waitFor(() -> reported.has("order"));
        JsonObject order = reported.getAsJsonObject("order");
        assertEquals("pending", Store.str(order, "status"));
        assertEquals("u3", Store.str(order.getAsJsonArray("users").get(0).getAsJsonObject(), "id"));
    }

    /**
     * Li Ming, given the issue, reports it handled with a photo of the repair; the issue then shows who did what, and the photo.
     * While pending it shows no handling rows but its assignees under their label, and the reload after the handling shows the handling
     * and keeps its photo.
     */
    @Test
    public void assigneeHandlesAnIssueWithAPhoto() throws Exception {
        JsonObject reported = issue("Lamp out");
        JsonObject order = row("id", "o-lamp", "status", "pending");
        JsonArray users = new JsonArray();
        users.add(row("id", "u1", "name", "Li Ming"));
        order.add("users", users);
        order.add("photos", new JsonArray());
        reported.add("order", order);
        PatrolIssueDetailActivity detail = issueDetail("13800000001", "我提交的", "Lamp out");
        View handle = detail.findViewById(R.id.butL2);
        waitFor(() -> handle.getVisibility() == View.VISIBLE && handle.hasOnClickListeners());
        assertFalse(shows(detail, "Handled by"));
        assertTrue(shows(detail, "Assigned to"));
        click(handle);
        PatrolIssueHandleActivity handling = next(PatrolIssueHandleActivity.class);
        ((EditText) handling.findViewById(R.id.editText)).setText("Bulb replaced");
        takePhoto(handling, handling.photoView);
        click(handling.findViewById(R.id.subButton));
        waitFor(handling::isFinishing);
        waitFor(() -> shows(detail, "Bulb replaced")); // the reload shows the handling
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());

        JsonObject stored = reported.getAsJsonObject("order");
        assertEquals("completed", Store.str(stored, "status"));
        JsonObject photo = stored.getAsJsonArray("photos").get(0).getAsJsonObject();
        assertTrue(store.find("files", Store.str(photo, "id")).get("size").getAsInt() > 0);
        tap(issues, "Lamp out");
        PatrolIssueDetailActivity handled = next(PatrolIssueDetailActivity.class);
        waitFor(() -> shows(handled, "Bulb replaced"));
        assertTrue(texts(handled.getWindow().getDecorView()), shows(handled, "Li Ming"));
        assertFalse(shows(handled, "Assigned to"));
        RecyclerView handledPhotos = handled.findViewById(R.id.recyclerView2);
        waitFor(() -> handledPhotos.getChildCount() == 1);
        // its photo view draws the picture taken, as the backend keeps it, once Glide has loaded it (not its load-error picture)
        ImageView shown = handledPhotos.getChildAt(0).findViewById(R.id.imageView);
        waitFor(() -> !((Request) shown.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isRunning());
        Drawable drawn = shown.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) shown.getDrawable()).getDrawable(1) : shown.getDrawable();
        byte[] kept = java.util.Base64.getDecoder().decode(Store.str(store.find("files", Store.str(photo, "id")), "data"));
        Bitmap uploaded = BitmapFactory.decodeByteArray(kept, 0, kept.length), bitmap = ((BitmapDrawable) drawn).getBitmap();
        assertEquals(uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** The day's report: each department's people with the tasks they did of those given. */
    @Test
    public void dailyReportCountsEachPersonsTasks() {
        PatrolHomeActivity home = patrol("13800000002");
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

    /** A code that is no point's, scanned from the day's report: its message shows and the loading spinner goes. */
    @Test
    public void dailyReportScanOfAnotherCodeEndsItsLoading() {
        PatrolHomeActivity home = patrol("13800000002");
        tap(home, "日报");
        PatrolDailyActivity daily = next(PatrolDailyActivity.class);
        click(daily.findViewById(R.id.fab));
        Intent scanner = shadowOf(daily).getNextStartedActivity();
        shadowOf(daily).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", "https://example.org"));
        waitFor(() -> shows(daily, daily.getString(R.string.school_plase_scan_patrol_point)));
        assertTrue(daily.loadingProgress == null || !daily.loadingProgress.isShowing());
    }

    /** The manager adds an area; the list of areas shows it. */
    @Test
    public void managerAddsAnArea() {
        PatrolHomeActivity home = patrol("13800000002");
        tap(home, "巡检区域");
        AreaManagerActivity areas = next(AreaManagerActivity.class);
        waitFor(() -> shows(areas, "East building"));
        click(areas.findViewById(R.id.fab));
        AreaActivity add = next(AreaActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText("Sports hall");
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("pms_patrol_areas", "name", "Sports hall").isEmpty());
        assertEquals("u2", Store.str(store.where("pms_patrol_areas", "name", "Sports hall").get(0), "createBy"));
        waitFor(() -> shows(areas, "Sports hall"));
    }

    /** The manager adds a point in an area, with a check item picked from the school's; the list of points shows it with both. */
    @Test
    public void managerAddsAPointWithItsAreaAndCheckItem() {
        PatrolHomeActivity home = patrol("13800000002");
        tap(home, "巡检点");
        PointManagerActivity points = next(PointManagerActivity.class);
        click(points.findViewById(R.id.fab));
        PointActivity add = next(PointActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText("South gate");
        ((EditText) add.findViewById(R.id.editText3)).setText("Gate road 1");
        ((EditText) add.findViewById(R.id.editText4)).setText("SG01");
        click(add.areaNameView);
        tap(next(AreaListActivity.class), "East building");
        waitFor(() -> "East building".contentEquals(add.areaNameView.getText()));
        click(add.addTargetButton);
        TargetListActivity items = next(TargetListActivity.class);
        tap(items, "Lock");
        shadowOf(items).clickMenuItem(R.id.action_done);
        waitFor(() -> add.pointInfo.getTargets().size() == 1);
        assertEquals("Check items (1)", ((TextView) add.findViewById(R.id.targetTv)).getText().toString());
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("pms_patrol_points", "qrCode", "SG01").isEmpty());
        JsonObject point = store.where("pms_patrol_points", "qrCode", "SG01").get(0);
        assertEquals("pa1", Store.str(point, "areaId"));
        assertEquals("Lock", Store.str(point.getAsJsonArray("targets").get(0).getAsJsonObject(), "name"));
        waitFor(() -> shows(points, "South gate"));
        assertTrue(shows(points, "East building"));
    }

    /** The manager adds a line through the north gate; the list of lines shows it. */
    @Test
    public void managerAddsALine() {
        LineManagerActivity lines = addLine(patrol("13800000002"), "Evening round");
        JsonObject line = store.where("pms_patrol_lines", "name", "Evening round").get(0);
        assertEquals("North gate", Store.str(line.getAsJsonArray("points").get(0).getAsJsonObject(), "name"));
        waitFor(() -> shows(lines, "Evening round"));
    }

    /** A line through the north gate, added in the line screens; gives their list. */
    private LineManagerActivity addLine(PatrolHomeActivity home, String name) {
        tap(home, "巡检路线");
        LineManagerActivity lines = next(LineManagerActivity.class);
        click(lines.findViewById(R.id.fab));
        LineActivity add = next(LineActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText(name);
        click(add.findViewById(R.id.addPoint));
        CheckPointListActivity pick = next(CheckPointListActivity.class);
        tap(pick, "North gate");
        shadowOf(pick).clickMenuItem(R.id.action_done);
        waitFor(() -> add.lineInfo.getPoints().size() == 1);
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("pms_patrol_lines", "name", name).isEmpty());
        return lines;
    }

    /** On a new line the manager puts herself on today's weekday: her day's tasks list the round, and a scan of its point checks it. */
    @Test
    public void scheduleOnANewLineGivesTodaysTaskThatAScanChecks() {
        PatrolHomeActivity home = patrol("13800000002");
        addLine(home, "Night round");
        tap(home, "排班管理");
        PatrolManageActivity schedules = next(PatrolManageActivity.class);
        click(schedules.findViewById(R.id.fab));
        PublishTaskActivity publish = next(PublishTaskActivity.class);
        click(publish.targetText);
        TaskTargetActivity targets = next(TaskTargetActivity.class);
        tap(targets, "巡检路线");
        tap(targets, "Night round");
        waitFor(() -> "Night round".contentEquals(publish.targetText.getText()));
        dayAndPatroller(publish, java.time.LocalDate.now().getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH),
                "Teaching Office", "Wang Fang");
        click(publish.singleButton);
        click(publish.findViewById(R.id.subButton));
        waitFor(() -> shows(schedules, "Night round"));

        tap(home, "今日任务");
        PatrolActivity tasks = next(PatrolActivity.class);
        waitFor(() -> shows(tasks, "Night round"));
        JsonObject task = store.where("pms_patrol_tasks", "lineName", "Night round").get(0);
        assertEquals("[\"u2\"]", task.getAsJsonArray("userIds").toString());
        String today = java.time.LocalDate.now().toString();
        task.addProperty("startTime", today + " 00:00:00"); // the form's 08:30-17:30 moved to hold the scan's moment
        task.addProperty("endTime", today + " 23:59:59");
        click(home.findViewById(R.id.fab));
        Intent scanner = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", NORTH_GATE_LABEL));
        PatrolTargetActivity target = next(PatrolTargetActivity.class);
        waitFor(() -> shows(target, "Lock"));
        click(target.findViewById(R.id.subButton));
        waitFor(() -> task.getAsJsonArray("points").get(0).getAsJsonObject().get("completed").getAsBoolean());
    }

    /** The manager puts Zhao Lei on the north gate every Monday; the schedules list it. */
    @Test
    public void managerSchedulesARound() {
        PatrolHomeActivity home = patrol("13800000002");
        tap(home, "排班管理");
        PatrolManageActivity schedules = next(PatrolManageActivity.class);
        int before = store.all("pms_patrol_schedules").size();
        click(schedules.findViewById(R.id.fab));
        PublishTaskActivity publish = next(PublishTaskActivity.class);
        click(publish.targetText);
        tap(next(TaskTargetActivity.class), "North gate");
        waitFor(() -> "North gate".contentEquals(publish.targetText.getText()));
        dayAndPatroller(publish, publish.getString(R.string.school_xingqiyi), "General Affairs", "Zhao Lei");
        click(publish.groupButton);
        click(publish.findViewById(R.id.subButton));
        waitFor(() -> store.all("pms_patrol_schedules").size() > before);
        JsonObject schedule = store.all("pms_patrol_schedules").get(before);
        assertEquals("pp1", Store.str(schedule.getAsJsonArray("points").get(0).getAsJsonObject(), "id"));
        assertEquals("[\"u3\"]", schedule.getAsJsonArray("userIds").toString());
        assertEquals("[0]", schedule.getAsJsonArray("days").toString());
        waitFor(() -> shows(schedules, "North gate"));
    }

    /** The schedule form's cycle, one weekday, and its patroller from a department, picked as the manager does. */
    private static void dayAndPatroller(PublishTaskActivity publish, String day, String dept, String person) {
        click(publish.cycleText);
        CycleActivity cycle = next(CycleActivity.class);
        tap(cycle, day);
        shadowOf(cycle).clickMenuItem(R.id.action_done);
        waitFor(() -> publish.task.getDays() != null && publish.task.getDays().size() == 1);
        waitFor(() -> publish.personnelList.getChildCount() == 1);
        click(publish.personnelList.getChildAt(0).findViewById(R.id.imageView));
        DeptTreeActivityEx people = next(DeptTreeActivityEx.class);
        tap(people, dept);
        tap(people, person);
        shadowOf(people).clickMenuItem(R.id.action_done);
        waitFor(() -> shows(publish, person));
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
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GREEN);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> photos.photoSize == taken + 1);
        // its tile shows in the row, beside the add tile the row scrolls to
        waitFor(() -> {
            View tile = photos.photoRv.getLayoutManager().findViewByPosition(taken);
            return tile != null && tile.getRight() > 0 && tile.getLeft() < photos.photoRv.getWidth();
        });
    }
}
