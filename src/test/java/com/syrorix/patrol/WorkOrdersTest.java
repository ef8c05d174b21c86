package com.syrorix.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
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

    private void post(String path, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/patrol-server/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    private JsonObject order() {
        return backend.store.all("patrol_orders").get(0);
    }

    /** The order's current step (steps come newest first). */
    private JsonObject lastStep() {
        return order().getAsJsonArray("tasks").get(0).getAsJsonObject();
    }

    @Test
    public void listDetailAssign() throws Exception {
        post("patrols", "{qrCode:'P001',userId:'u2',organizationId:'s1',exceptions:[{targetId:'g1',remark:'empty',photos:[]}]}");
        OrderListActivity list = open(OrderListActivity.class, new Intent());
        waitFor(() -> shows(list, "Teaching Building-Gate"));
        tap(list, "Extinguisher");
        OrderActivity detail = open(OrderActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> detail.fenpei.getVisibility() == android.view.View.VISIBLE);
        click(detail.fenpei);
        OrderAssignActivity assign = open(OrderAssignActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> shows(assign, "Fire safety"));
        tap(assign, "Fire safety");
        waitFor(() -> shows(assign, "Li Ming"));
        tap(assign, "Li Ming");
        click(assign.findViewById(R.id.subButton));
        waitFor(() -> "handle".equals(lastStep().get("activityId").getAsString()));
        assertEquals("u1", lastStep().get("assigneeId").getAsString());
    }

    @Test
    public void confirmClosesTheOrder() throws Exception {
        post("patrols", "{qrCode:'P001',userId:'u2',organizationId:'s1',exceptions:[{targetId:'g1',remark:'empty',photos:[]}]}");
        String id = order().get("id").getAsString();
        post("orders/assign", "{orderId:'" + id + "',userId:'u1',assigneeIds:['u2']}");
        post("orders/process", "{orderId:'" + id + "',userId:'u2',result:'Y',comment:'refilled',photos:['p.jpg']}");
        OrderActivity detail = open(OrderActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> detail.queren.getVisibility() == android.view.View.VISIBLE);
        click(detail.queren);
        OrderOperationActivity confirm = open(OrderOperationActivity.class, shadowOf(detail).getNextStartedActivity());
        click(confirm.findViewById(R.id.subButton));
        waitFor(() -> lastStep().has("endTime"));
        assertEquals("confirm", lastStep().get("activityId").getAsString());
        assertTrue(lastStep().has("endTime"));
    }
}
