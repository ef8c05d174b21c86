package cn.com.syrorix.edu.ui.leave;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.Store;

/** Student leave approval from the dashboard: a pending leave of the class is opened and approved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaveApprovalTest extends AppStart {
    @Test
    public void pendingLeaveIsApproved() {
        MainTeacherActivity main = signIn();
        Activity leaves = open(main, main.getString(R.string.st_leave_title));
        waitFor(() -> find(leaves.getWindow().getDecorView(), "Xiao Hong") != null);

        Activity detail = open(leaves, "Xiao Hong");
        String approve = detail.getString(R.string.leave_approve);
        waitFor(() -> find(detail.getWindow().getDecorView(), approve) != null);
        tap(detail, approve);
        waitFor(() -> !"P".equals(Store.str(store.find("student_leaves", "lv1"), "status")));
        assertEquals("Y", Store.str(store.find("student_leaves", "lv1"), "status"));
    }
}
