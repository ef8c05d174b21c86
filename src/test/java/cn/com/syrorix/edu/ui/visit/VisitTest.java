/*
 * Signs in and opens Visitors from the dashboard, waits for the visitor's row and its Pending
 * label, then opens that visitor's detail and taps Approve. It passes once the stub server's visit
 * record has changed.
 */
package cn.com.syrorix.edu.ui.visit;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** Visitors from the dashboard: the history lists the pending visit, its detail approves it. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest extends AppStart {
    @Test
    public void pendingVisitorIsListedAndApproved() {
        Activity history = open(signIn(), "Visitors");
        waitFor(() -> find(history.getWindow().getDecorView(), "Sun Hao") != null);
        assertNotNull(find(history.getWindow().getDecorView(), "Pending"));

        Activity detail = open(history, "Sun Hao");
        waitFor(() -> find(detail.getWindow().getDecorView(), "Approve") != null);
        tap(detail, "Approve");
        // The check reads the stored record vs1 rather than the screen, so it passes only after
        // the approval has reached the backend and set its status to "approve".
        waitFor(() -> "approve".equals(Store.str(store.find("visits", "vs1"), "status")));
    }
}
