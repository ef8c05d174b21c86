package com.syrorix.pms;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.leave.LeaveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NamedValue;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class LeaveQrCodeTest extends SchoolHost {

    @Test
    public void scannedLeaveCodeOpensTheLeave() {
        JsonObject leave = row("createBy", "u2", "createByName", "Wang Fang", "typeName", "Sick leave", "reason", "Dentist",
                "approveStatus", "Y", "startTime", "2026-12-18 08:00:00", "endTime", "2026-12-18 12:00:00",
                "createTime", "2026-12-17 08:00:00");
        leave.add("nodes", new JsonArray());
        String id = stub.server.Store.str(store.insert("teacher_leaves", leave), "id");
        // What the leave's detail screen puts in its QR code (LeaveInfoActivity.generateQrCodeImage).
        QrCodeInfo qr = new QrCodeInfo();
        qr.setAction("LeaveDetail");
        qr.setMsg(id);
        qr.setRet(200);
        String scanned = "edu#leave#" + AppUtil.encrypt(new Gson().toJson(qr));

        // The main screen hands the text after "edu#leave#" on (MainTeacherActivity).
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.instance.schoolService.launchLeaveDetail(main, new NamedValue("qr_code", scanned.substring(10)));
        LeaveDetailActivity detail = next(main, LeaveDetailActivity.class);
        waitFor(() -> shows(detail, "Wang Fang"));
        assertTrue(texts(detail.getWindow().getDecorView()), shows(detail, "Wang Fang"));
        String reason = String.format(detail.getString(R.string.school_qingjia_shiyou_s), "Dentist");
        assertTrue(shows(detail, reason));
    }
}
