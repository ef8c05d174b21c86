/*
 * Drives the teacher-leave screens end to end under Robolectric, against the stub backend and its
 * `store` from `SchoolHost`. Some tests seed a request over HTTP as another teacher's app would,
 * then act as the signed-in user: they approve, reject or withdraw it on the detail and confirm
 * screens, and check the stored status letter and nodes. Others fill in the add form's type, date
 * and time pickers, reason and the people lists, then check the stored row and the home list. The
 * photo tests call `PhotoView` directly, standing in for the camera result, and check the tiles
 * and the add slot.
 */
package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.photo.PhotoInfo;
import com.syrorix.photo.PhotoView;
import com.syrorix.pms.view.activity.leave.AddLeaveActivity;
import com.syrorix.pms.view.activity.leave.ConformLeaveActivity;
import com.syrorix.pms.view.activity.leave.LeaveActivity;
import com.syrorix.pms.view.activity.leave.LeaveInfoActivity;
import com.syrorix.pms.view.activity.leave.ShowTaHistoryActivity;
import com.syrorix.pms.view.activity.leave.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.Store;

/**
 * `store`, `backend`, `main` and the screen helpers such as `tap`, `next`, `waitFor` and `shows`
 * come from `SchoolHost`.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends SchoolHost {

    /** Wang Fang (u2) asks for sick leave with Li Ming (u1) as approver, as her app sends it. */
    private String askLeave(String typeId, String reason) throws Exception {
        // The applicant is u2, and the type id decides the list label: "2" shows as Sick leave,
        // "1" as Personal leave and "3" as Business trip in these tests.
        JsonObject leave = row("createBy", "u2", "typeId", typeId, "reason", reason,
                "startTime", "2026-12-18 08:00:00", "endTime", "2026-12-18 17:00:00");
        JsonArray approvers = new JsonArray();
        // The one approver is u1, the account the app is signed in as, since a leave made through
        // the form is stored with `createBy` u1. The signed-in user therefore holds the open step.
        approvers.add(row("approverId", "u1"));
        leave.add("approvers", approvers);
        // Posting through the backend, rather than inserting into the store, lets the backend
        // build the status and nodes it would for a real request.
        send(leave);
        // The stored row is found by reason. Each test needs a reason of its own, or `get(0)`
        // returns an earlier match.
        return stub.server.Store.str(store.where("teacher_leaves", "reason", reason).get(0), "id");
    }

    /** A leave request as the applicant's app sends it. */
    private static void send(JsonObject leave) throws Exception {
        Request post = new Request.Builder().url(backend.url() + "/api/leaves")
                .post(RequestBody.create(MediaType.parse("application/json"), leave.toString())).build();
        // `execute` is synchronous, so the row exists before `askLeave` queries the store. `close`
        // releases the response body.
        new OkHttpClient().newCall(post).execute().close();
    }

    @Test
    public void approverAgreesFromTheToApproveTab() throws Exception {
        String id = askLeave("2", "Flu");
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.sp_leave);
        idle();
        tap(home, "请假类型:Sick leave");
        LeaveInfoActivity info = next(LeaveInfoActivity.class);
        waitFor(() -> shows(info, "Leave reason: Flu"));
        // The approver's view of another teacher's request has no Resubmit button.
        assertFalse(shows(info, "Resubmit"));
        tap(info, "Approve");
        ConformLeaveActivity confirm = next(ConformLeaveActivity.class);
        ((EditText) confirm.findViewById(R.id.editText)).setText("Get well");
        click(confirm.findViewById(R.id.subButton));
        // The confirm submit goes through the backend asynchronously, so the test polls until the
        // status letter becomes "Y".
        waitFor(() -> "Y".equals(stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus")));
        assertEquals("Y", stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus"));
        JsonArray nodes = store.find("teacher_leaves", id).getAsJsonArray("nodes");
        // The last node is the step just closed, and it carries the text typed on the confirm
        // screen.
        assertEquals("Get well", stub.server.Store.str(nodes.get(nodes.size() - 1).getAsJsonObject(), "comment"));
    }

    /** A refusal is stored with its reason; the applicant's record then lists her leaves, this one refused. */
    @Test
    public void approverRejectsThenOpensTheApplicantsRecord() throws Exception {
        // This first request exists only so the applicant's record lists two types. Its id is not
        // needed.
        askLeave("1", "Moving house");
        String id = askLeave("3", "Conference");
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.sp_leave);
        idle();
        tap(home, "请假类型:Business trip");
        LeaveInfoActivity info = next(LeaveInfoActivity.class);
        waitFor(() -> shows(info, "Leave reason: Conference"));
        tap(info, "Reject");
        ConformLeaveActivity confirm = next(ConformLeaveActivity.class);
        ((EditText) confirm.findViewById(R.id.editText)).setText("Exams that week");
        click(confirm.findViewById(R.id.subButton));
        // A rejection stores the status letter "N".
        waitFor(() -> "N".equals(stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus")));
        assertEquals("N", stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus"));

        // `textView9` on the detail opens the applicant's leave history.
        click(info.findViewById(R.id.textView9));
        ShowTaHistoryActivity record = next(ShowTaHistoryActivity.class);
        waitFor(() -> shows(record, "请假类型:Personal leave"));
        // The texts of the whole screen serve as the failure message, so a miss shows what was
        // listed.
        assertTrue(texts(record.getWindow().getDecorView()), shows(record, "请假类型:Business trip"));
        // The refused request carries its rejected-status label in the record.
        assertTrue(shows(record, "审批拒绝"));
    }

    /**
     * Li Ming asks for two days of sick leave, Wang Fang approving and Zhao Lei copied in: the
     * request is stored as the form shows it, her step open, and listed in his "my" tab.
     */
    @Test
    public void appliedLeaveIsStoredAndListedInMyTab() throws Exception {
        // The app is granted these runtime permissions before the form opens.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        click(home.findViewById(R.id.fab));
        AddLeaveActivity add = next(AddLeaveActivity.class);
        tap(add, "Sick leave");
        // The end date: the next day, on the date picker. The times: the time pickers open at the current time.
        Calendar end = Calendar.getInstance();
        // The end date is one day after today, so with a start of today the request spans two
        // calendar days.
        end.add(Calendar.DAY_OF_MONTH, 1);
        click(add.findViewById(R.id.textView2));
        // The latest dialog is the date picker that the end-date field opened.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)
                .updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        tapDialogOk();
        click(add.findViewById(R.id.textView12));
        // Each time picker is accepted as it opens, at the current time.
        tapDialogOk();
        click(add.findViewById(R.id.textView22));
        tapDialogOk();
        ((EditText) add.findViewById(R.id.editText2)).setText("Family matters");
        pick(add, R.id.recyclerView1, "Wang Fang");
        pick(add, R.id.recyclerView2, "Zhao Lei");
        // The expected times are read back from the form as shown, date then time, because the
        // test never chooses the times.
        String start = text(add, R.id.textView1) + " " + text(add, R.id.textView12);
        String until = text(add, R.id.textView2) + " " + text(add, R.id.textView22);
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("teacher_leaves", "reason", "Family matters").isEmpty());
        JsonObject leave = store.where("teacher_leaves", "reason", "Family matters").get(0);
        assertEquals("u1", Store.str(leave, "createBy"));
        assertEquals("2", Store.str(leave, "typeId"));
        // The form shows minutes and the store keeps seconds; for example "… 09:15" is stored as
        // "… 09:15:00".
        assertEquals(start + ":00", Store.str(leave, "startTime"));
        assertEquals(until + ":00", Store.str(leave, "endTime"));
        // Today through tomorrow counts as 2.0 days. A delta of 0 requires an exact match.
        assertEquals(2.0, leave.get("day").getAsDouble(), 0);
        // The picked approver, u2, becomes the assignee of the open step.
        assertEquals("u2", Store.str(leave, "assigneeId"));
        // The copied list holds just the u3 id, serialised as a JSON array.
        assertEquals("[\"u3\"]", leave.getAsJsonArray("ccIds").toString());
        waitFor(() -> shows(home, "请假类型:Sick leave"));
        // A pending request's list row shows its approver's name followed by the in-approval
        // suffix.
        assertTrue(shows(home, "Wang Fang审批中"));
    }

    /** A cleared day count counts as 0 days: the request is still stored with its reason and approver. */
    @Test
    public void leaveWithTheDayCountClearedIsStoredWithItsApprover() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        click(home.findViewById(R.id.fab));
        AddLeaveActivity add = next(AddLeaveActivity.class);
        tap(add, "Sick leave");
        // No date is picked here, so both dates keep whatever the form starts with; only the two
        // times are accepted.
        click(add.findViewById(R.id.textView12));
        tapDialogOk();
        click(add.findViewById(R.id.textView22));
        tapDialogOk();
        ((EditText) add.findViewById(R.id.editText2)).setText("Dentist");
        pick(add, R.id.recyclerView1, "Wang Fang");
        ((EditText) add.findViewById(R.id.editText1)).setText("");
        click(add.findViewById(R.id.subButton));
        waitFor(() -> !store.where("teacher_leaves", "reason", "Dentist").isEmpty());
        JsonObject leave = store.where("teacher_leaves", "reason", "Dentist").get(0);
        assertEquals(0.0, leave.get("day").getAsDouble(), 0);
        assertEquals("u2", Store.str(leave, "assigneeId"));
    }

    /** Li Ming withdraws his request with a reason: the approver's step closes with it, and no longer reads as waiting. */
    @Test
    public void applicantWithdrawsHisLeave() throws Exception {
        // This request is created by u1, the signed-in user, so it shows on the default tab of his
        // own requests.
        JsonObject leave = row("createBy", "u1", "typeId", "1", "reason", "Family visit",
                "startTime", "2026-12-22 08:00:00", "endTime", "2026-12-22 17:00:00");
        JsonArray approvers = new JsonArray();
        approvers.add(row("approverId", "u2"));
        leave.add("approvers", approvers);
        send(leave);
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        tap(home, "请假类型:Personal leave");
        LeaveInfoActivity info = next(LeaveInfoActivity.class);
        waitFor(() -> shows(info, "Leave reason: Family visit"));
        tap(info, "Withdraw");
        ConformLeaveActivity confirm = next(ConformLeaveActivity.class);
        ((EditText) confirm.findViewById(R.id.editText)).setText("Plans changed");
        click(confirm.findViewById(R.id.subButton));
        // The detail reloads after the withdrawal and shows its reason.
        waitFor(() -> shows(info, "Plans changed"));
        // A withdrawal stores the status letter "D".
        assertEquals("D", Store.str(store.where("teacher_leaves", "reason", "Family visit").get(0), "approveStatus"));
        // The waiting-for-approval text must be gone from the step that closed.
        assertFalse(texts(info.getWindow().getDecorView()), texts(info.getWindow().getDecorView()).contains(info.getString(R.string.school_yidengdai)));
        // the withdrawn leave bears its stamp, on its screen and in the list
        assertEquals(View.VISIBLE, info.findViewById(R.id.imageView1).getVisibility());
        tap(main, "Teacher leave");
        // `shown` returns the view carrying the withdrawn label, and its parent is the list row
        // that holds the stamp.
        View row = (View) shown(next(LeaveActivity.class), "已撤销").getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1).getVisibility());
    }

    /** A photo deleted from the form: the photo added next, on the tile the deleted one left, shows its delete icon. */
    @Test
    public void photoAddedAfterADeleteShowsItsDeleteIcon() throws Exception {
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        click(home.findViewById(R.id.fab));
        PhotoView photos = next(AddLeaveActivity.class).photoView;
        shoot(photos);
        // Two children means one photo tile plus the add tile.
        waitFor(() -> photos.photoRv.getChildCount() == 2);
        // Position 0 is the photo tile, and `iv_del` is its delete icon.
        click(photos.photoRv.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_del));
        waitFor(() -> photos.photoRv.getChildCount() == 1);
        shoot(photos);
        waitFor(() -> photos.photoRv.getChildCount() == 2);
        // After the delete, the new photo takes position 0 again, on the tile the removed photo
        // left.
        ImageView delete = photos.photoRv.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_del);
        // A positive intrinsic width shows the delete icon's drawable is actually set on that
        // reused tile.
        assertTrue(delete.getDrawable().getIntrinsicWidth() > 0);
    }

    /** Photos handed to the form's strip: listed before the add slot and counted. */
    @Test
    public void photosSetOnTheFormAreListedBeforeTheAddSlot() throws Exception {
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        click(home.findViewById(R.id.fab));
        PhotoView photos = next(AddLeaveActivity.class).photoView;
        PhotoInfo saved = new PhotoInfo();
        saved.setHasPhoto(true);
        // A real temp file gives the photo a path that exists.
        saved.setPath(File.createTempFile("leave", ".jpg").getPath());
        photos.setPhotoInfos(List.of(saved));
        // The count includes the trailing add slot, so one photo gives 2 items while
        // `getPhotoSize` reports 1.
        assertEquals(2, photos.adapter.getItemCount());
        assertEquals(saved, photos.adapter.datas.get(0));
        assertEquals(1, photos.getPhotoSize());
    }

    /** A photo the camera hands back to the form. */
    private static void shoot(PhotoView photos) throws Exception {
        // The file and its URI are set first, because the capture result is read from these fields
        // rather than from the result intent, which is null here.
        photos.photoFile = File.createTempFile("leave", ".jpg");
        photos.fileUri = Uri.fromFile(photos.photoFile);
        // The result is handed straight to the view with the capture request code, so no camera
        // app starts.
        photos.onActivityResult(photos.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, null);
    }

    /** Picks a person for the approver or copy list from the people screen its add button opens. */
    private static void pick(AddLeaveActivity add, int list, String name) {
        RecyclerView people = add.findViewById(list);
        // The last child of the people list is its add tile, and its `imageView` opens the user
        // list.
        click(people.getChildAt(people.getChildCount() - 1).findViewById(R.id.imageView));
        tap(next(UserListActivity.class), name);
        // The pick is complete once the name appears among the list's children.
        waitFor(() -> find(people, name) != null);
    }

    private static String text(Activity a, int id) {
        // Reads a TextView's current text as a String.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Zhao Lei's request copied to Li Ming: listed in his "cc" tab, its detail shows the reason and who approves it. */
    @Test
    public void leaveCopiedToMeIsListedInTheCcTabWithItsDetail() throws Exception {
        JsonObject leave = row("createBy", "u3", "typeId", "3", "reason", "Training course",
                "startTime", "2026-12-21 08:00:00", "endTime", "2026-12-21 17:00:00");
        JsonArray approvers = new JsonArray();
        // Each triple is the approver's id, name and primary flag. u2 is primary and holds the
        // open step; u1 is listed as secondary.
        for (String[] a : new String[][]{{"u2", "Wang Fang", "true"}, {"u1", "Li Ming", "false"}}) {
            JsonObject approver = row("approverId", a[0], "approverName", a[1]);
            // The flag is stored as a JSON boolean, not as the string "true".
            approver.addProperty("isPrimary", Boolean.parseBoolean(a[2]));
            approvers.add(approver);
        }
        leave.add("approvers", approvers);
        send(leave);

        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.cs_leave);
        idle();
        // Wang Fang has the open step.
        waitFor(() -> shows(home, "Wang Fang审批中"));
        tap(home, "请假类型:Business trip");
        LeaveInfoActivity info = next(LeaveInfoActivity.class);
        waitFor(() -> shows(info, "Leave reason: Training course"));
        // Both expectations fill the app's own format strings with a name, so they match whatever
        // those strings say.
        assertTrue(texts(info.getWindow().getDecorView()), shows(info, String.format(info.getString(R.string.school_dengdai_shengpi_s), "Wang Fang")));
        assertTrue(shows(info, String.format(info.getString(R.string.school_chaosongren_s), "Li Ming")));
    }
}
