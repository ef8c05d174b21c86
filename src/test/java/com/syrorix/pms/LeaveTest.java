package com.syrorix.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.leave.ConformLeaveActivity;
import com.syrorix.pms.view.activity.leave.LeaveActivity;
import com.syrorix.pms.view.activity.leave.LeaveInfoActivity;
import com.syrorix.pms.view.activity.leave.ShowTaHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends SchoolHost {

    /** Wang Fang (u2) asks for sick leave with Li Ming (u1) as approver, as her app sends it. */
    private String askLeave(String typeId, String reason) throws Exception {
        JsonObject leave = row("createBy", "u2", "typeId", typeId, "reason", reason,
                "startTime", "2026-12-18 08:00:00", "endTime", "2026-12-18 17:00:00");
        JsonArray approvers = new JsonArray();
        approvers.add(row("approverId", "u1"));
        leave.add("approvers", approvers);
        Request post = new Request.Builder().url(backend.url() + "/api/leaves")
                .post(RequestBody.create(MediaType.parse("application/json"), leave.toString())).build();
        new OkHttpClient().newCall(post).execute().close();
        return stub.server.Store.str(store.where("teacher_leaves", "reason", reason).get(0), "id");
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
        click(info.findViewById(R.id.butL5));
        ConformLeaveActivity confirm = next(ConformLeaveActivity.class);
        ((EditText) confirm.findViewById(R.id.editText)).setText("Get well");
        click(confirm.findViewById(R.id.subButton));
        waitFor(() -> "Y".equals(stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus")));
        assertEquals("Y", stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus"));
        JsonArray nodes = store.find("teacher_leaves", id).getAsJsonArray("nodes");
        assertEquals("Get well", stub.server.Store.str(nodes.get(nodes.size() - 1).getAsJsonObject(), "comment"));
    }

    /** A refusal is stored with its reason; the applicant's record then lists her leaves, this one refused. */
    @Test
    public void approverRejectsThenOpensTheApplicantsRecord() throws Exception {
        askLeave("1", "Moving house");
        String id = askLeave("3", "Conference");
        LeaveActivity home = fromDashboard("Teacher leave", LeaveActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_menu)).setSelectedItemId(R.id.sp_leave);
        idle();
        tap(home, "请假类型:Business trip");
        LeaveInfoActivity info = next(LeaveInfoActivity.class);
        waitFor(() -> shows(info, "Leave reason: Conference"));
        click(info.findViewById(R.id.butL6));
        ConformLeaveActivity confirm = next(ConformLeaveActivity.class);
        ((EditText) confirm.findViewById(R.id.editText)).setText("Exams that week");
        click(confirm.findViewById(R.id.subButton));
        waitFor(() -> "N".equals(stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus")));
        assertEquals("N", stub.server.Store.str(store.find("teacher_leaves", id), "approveStatus"));

        click(info.findViewById(R.id.textView9));
        ShowTaHistoryActivity record = next(ShowTaHistoryActivity.class);
        waitFor(() -> shows(record, "请假类型:Personal leave"));
        assertTrue(texts(record.getWindow().getDecorView()), shows(record, "请假类型:Business trip"));
        assertTrue(shows(record, "审批拒绝"));
    }
}
