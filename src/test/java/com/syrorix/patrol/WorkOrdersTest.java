/*
 * Tests that drive the patrol module's work-order screens against the stub backend. Each test
 * creates an order by posting a patrol report, then works the order through the app's screens or
 * straight through the backend. Results are read back from `backend.store`, the state the app and
 * the tests share. Screens load on background calls, so every check after a tap waits with
 * `waitFor` before it asserts.
 */
package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.view.activity.order.OrderActivity;
import com.syrorix.patrol.view.activity.order.OrderAssignActivity;
import com.syrorix.patrol.view.activity.order.OrderListActivity;
import com.syrorix.patrol.view.activity.order.OrderOperationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A check with an abnormal item opens a work order for the managers of the point's type. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrdersTest extends PatrolHost {

    /**
     * Sends the JSON to the backend's patrol-server path and closes the response unread, so only
     * the call's effect on the store counts.
     */
    private void post(String path, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/patrol-server/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /** u2 finds the extinguisher abnormal at the gate: the work order it opens (the newest). */
    private String reportAbnormal(String remark) throws Exception {
        // The remark is also the text that the list test taps to find the order.
        post("patrols", "{qrCode:'P001',userId:'u2',organizationId:'s1',exceptions:[{targetId:'g1',remark:'" + remark + "',photos:[]}]}");
        // The newest order is the last one in the store's list, so index `n - 1` is the order this
        // report opened.
        int n = backend.store.all("patrol_orders").size();
        return backend.store.all("patrol_orders").get(n - 1).get("id").getAsString();
    }

    /** The order's current step (steps come newest first). */
    private JsonObject lastStep(String id) {
        return backend.store.find("patrol_orders", id).getAsJsonArray("tasks").get(0).getAsJsonObject();
    }

    @Test
    public void listDetailAssign() throws Exception {
        // A fresh order is waiting to be assigned, so the detail shows only the Assign button.
        String id = reportAbnormal("needle in the red");
        OrderListActivity list = fromHome("工单", OrderListActivity.class);
        tap(list, "needle in the red");
        OrderActivity detail = next(OrderActivity.class);
        assertEquals(id, detail.getIntent().getStringExtra("id"));
        waitFor(() -> detail.fenpei.getVisibility() == android.view.View.VISIBLE);
        assertFalse(detail.bohui.isShown() || detail.chuli.isShown() || detail.queren.isShown());
        // Assigning Li Ming moves the current step to "handle", with u1 as its assignee.
        tap(detail, "Assign");
        OrderAssignActivity assign = next(OrderAssignActivity.class);
        tap(assign, "Li Ming");
        click(assign.findViewById(R.id.subButton));
        waitFor(() -> "handle".equals(lastStep(id).get("activityId").getAsString()));
        assertEquals("u1", lastStep(id).get("assigneeId").getAsString());
    }

    @Test
    public void confirmClosesTheOrder() throws Exception {
        String id = reportAbnormal("empty");
        // Through the backend, u1 assigns the order to u2 and u2 handles it with result Y, so the
        // order now waits for confirmation.
        post("orders/assign", "{orderId:'" + id + "',userId:'u1',assigneeIds:['u2']}");
        post("orders/process", "{orderId:'" + id + "',userId:'u2',result:'Y',comment:'refilled',photos:['p.jpg']}");
        // A work order's notice opens it through the module's entry (PatrolService.launchPatrolIssue).
        ServiceFactory.instance.patrolService.launchPatrolIssue(main, new EduExtra("id", id));
        OrderActivity detail = next(OrderActivity.class);
        // At this stage the detail offers Confirm and reject, but neither Assign nor Handle.
        waitFor(() -> detail.queren.getVisibility() == android.view.View.VISIBLE);
        assertTrue(detail.bohui.isShown() && !detail.fenpei.isShown() && !detail.chuli.isShown());
        tap(detail, "Confirm");
        OrderOperationActivity confirm = next(OrderOperationActivity.class);
        click(confirm.findViewById(R.id.subButton));
        // Confirming sets an end time on the current step and adds no new step, so the step is
        // still "confirm".
        waitFor(() -> lastStep(id).has("endTime"));
        assertEquals("confirm", lastStep(id).get("activityId").getAsString());
    }
}
