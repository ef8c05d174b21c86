package com.syrorix.pms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.leave.LeaveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveQrCodeTest extends SchoolHost {

    /** Wang Fang's approved leave, and its code. */
    private JsonObject leave;
    private String scanned;

    private void approvedLeave() {
        leave = row("createBy", "u2", "createByName", "Wang Fang", "typeName", "Sick leave", "reason", "Dentist",
                "approveStatus", "Y", "startTime", "2026-12-18 08:00:00", "endTime", "2026-12-18 12:00:00",
                "createTime", "2026-12-17 08:00:00");
        leave.add("nodes", new JsonArray());
        String id = stub.server.Store.str(store.insert("teacher_leaves", leave), "id");
        // What the leave's detail screen puts in its QR code (LeaveInfoActivity.generateQrCodeImage).
        QrCodeInfo qr = new QrCodeInfo();
        qr.setAction("LeaveDetail");
        qr.setMsg(id);
        qr.setRet(200);
        scanned = "edu#leave#" + AppUtil.encrypt(new Gson().toJson(qr));
    }

    /**
     * The main screen's "+" menu, then scan: the scanner reads the code and hands its text
     * back; the main screen passes what follows "edu#leave#" to the school module.
     */
    private LeaveDetailActivity scan() {
        System.setProperty("stub.scan.text", scanned);
        shadowOf(main).clickMenuItem(R.id.action_add);
        View scan = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.scan) != null) scan = window.findViewById(R.id.scan);
        }
        scan.performClick();
        Activity scanner = next(a -> a instanceof CaptureActivity);
        System.clearProperty("stub.scan.text");
        shadowOf(main).receiveResult(new Intent(main, CaptureActivity.class), shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        return (LeaveDetailActivity) next(a -> a instanceof LeaveDetailActivity);
    }

    @Test
    public void scannedLeaveCodeOpensTheLeave() {
        approvedLeave();
        main = signedIn();
        LeaveDetailActivity detail = scan();
        waitFor(() -> shows(detail, "Wang Fang"));
        assertTrue(texts(detail.getWindow().getDecorView()), shows(detail, "Wang Fang"));
        String reason = String.format(detail.getString(R.string.school_qingjia_shiyou_s), "Dentist");
        assertTrue(shows(detail, reason));
        // only a door-keeper registers the leave (Li Ming isn't one)
        assertFalse(shows(detail, detail.getString(R.string.school_dengji_lixiao)));
    }

    /** The door-keeper, Zhao Lei, scans the leave's code as Wang Fang leaves school, and again as she comes back. */
    @Test
    public void doorKeeperRegistersLeavingAndComingBack() {
        approvedLeave();
        main = signedIn("13800000003");
        LeaveDetailActivity detail = scan();
        tap(detail, detail.getString(R.string.school_dengji_lixiao));
        waitFor(() -> leave.has("realStartTime"));
        // back at the gate, her code is scanned again
        LeaveDetailActivity back = scan();
        tap(back, back.getString(R.string.school_dengji_huixiao));
        waitFor(() -> leave.has("realEndTime"));
    }
}
