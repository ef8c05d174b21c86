/*
 * Signs in as the teacher, opens the student leave list from the dashboard and takes a pending
 * leave through its detail screen. Each case checks the leave's status in the stub server's store
 * as well as the screen. The approve case uses a seeded leave. The reject case inserts its own
 * leave and then follows the reloaded pending and approved tabs. The waits cover asynchronous
 * loading and server calls.
 */
package cn.com.syrorix.edu.ui.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.Store;

/** Student leave approval from the dashboard: a pending leave of the class is opened and approved, or rejected; the pending and approved tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaveApprovalTest extends AppStart {
    @Test
    public void pendingLeaveIsApproved() {
        MainTeacherActivity main = signIn();
        Activity leaves = open(main, main.getString(R.string.st_leave_title));
        // Waits until the list has loaded the student's row before opening it.
        waitFor(() -> find(leaves.getWindow().getDecorView(), "Xiao Hong") != null);

        Activity detail = open(leaves, "Xiao Hong");
        String approve = detail.getString(R.string.leave_approve);
        // Waits for the approve button, which comes with the loaded detail, before tapping it.
        waitFor(() -> find(detail.getWindow().getDecorView(), approve) != null);
        tap(detail, approve);
        // Approval is saved by an asynchronous call, so the test waits for the stored status to
        // leave P before asserting Y.
        waitFor(() -> !"P".equals(Store.str(store.find("student_leaves", "lv1"), "status")));
        assertEquals("Y", Store.str(store.find("student_leaves", "lv1"), "status"));
    }

    @Test
    public void pendingLeaveIsRejectedFromThePendingTabAndListedAsHandled() {
        // Adds a second leave with status P and u1 as approver, which the pending tab is expected
        // to list under Xiao Mei.
        store.insert("student_leaves", com.google.gson.JsonParser.parseString("{id:'lv8',studentId:'st3',status:'P',typeName:'Sick leave',"
                + "approverId:'u1',classId:'c2',createTime:'2026-12-16T08:00:00Z',dates:[{id:'lvd8',date:'2026-12-18T00:00:00Z',type:2}]}").getAsJsonObject());
        MainTeacherActivity main = signIn();
        Activity leaves = open(main, main.getString(R.string.st_leave_title));
        tap(leaves, main.getString(R.string.student_leave_pending_for_me));
        shown(leaves, "Xiao Mei");
        assertFalse("an approved leave is not pending", shows(leaves, "Xiao Gang"));

        Activity detail = open(leaves, "Xiao Mei");
        tap(detail, detail.getString(R.string.leave_reject));
        // Types the reject reason into the first text field of the dialog that the reject tap
        // opened; the same text is later expected as the stored reply.
        first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("No lessons missed");
        tapDialogOk();
        // Waits for the detail screen to finish before reading the stored status N and the reply.
        waitFor(detail::isFinishing);
        assertEquals("N", Store.str(store.find("student_leaves", "lv8"), "status"));
        assertEquals("No lessons missed", Store.str(store.find("student_leaves", "lv8"), "reply"));

        result(detail, leaves); // the lists reload
        // After the reload, the rejected leave drops off the pending tab.
        waitFor(() -> !shows(leaves, "Xiao Mei"));
        tap(leaves, main.getString(R.string.student_leave_approved_for_me));
        shown(leaves, "Xiao Gang");
        shown(leaves, "Xiao Mei");
        // The handled tab shows the rejected leave with its not-pass status text.
        assertTrue(shows(leaves, main.getString(R.string.status_not_pass)));
    }
}
