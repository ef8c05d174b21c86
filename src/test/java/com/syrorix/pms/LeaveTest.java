package com.syrorix.pms;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.view.activity.leave.ConformLeaveActivity;
import com.syrorix.pms.view.activity.leave.LeaveActivity;
import com.syrorix.pms.view.activity.leave.LeaveInfoActivity;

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
    private String askLeave() throws Exception {
        JsonObject leave = row("createBy", "u2", "typeId", "2", "reason", "Flu",
                "startTime", "2026-12-18 08:00:00", "endTime", "2026-12-18 17:00:00");
        JsonArray approvers = new JsonArray();
        approvers.add(row("approverId", "u1"));
        leave.add("approvers", approvers);
        Request post = new Request.Builder().url(backend.url() + "/api/leaves")
                .post(RequestBody.create(MediaType.parse("application/json"), leave.toString())).build();
        new OkHttpClient().newCall(post).execute().close();
        return stub.server.Store.str(store.where("teacher_leaves", "reason", "Flu").get(0), "id");
    }

    @Test
    public void approverAgreesFromTheToApproveTab() throws Exception {
        String id = askLeave();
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
}
