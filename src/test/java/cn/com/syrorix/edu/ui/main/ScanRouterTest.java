/*
 * Runs the main screen's scan from the "+" popup, handing back a chosen text as the capture
 * result, then checks where the main screen goes. A link becomes a browser view intent. A patrol
 * code for a stored point opens that point's check items. A patrol code with nothing after its
 * prefix brings up a dialog and no patrol screen. The scan helper works on the signed-in main
 * activity, so it runs after sign-in.
 */
package cn.com.syrorix.edu.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolTargetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/** The main screen's "+" menu scan: the code CaptureActivity hands back is routed by its prefix (patrol point, link; a leave code: LeaveQrCodeTest). */
@RunWith(RobolectricTestRunner.class)
public class ScanRouterTest extends AppStart {
    @Test
    public void aLinkOpensTheBrowser() {
        MainTeacherActivity main = signIn();
        // A browser is installed.
        installApp(main, new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/a")), "org.example.browser");
        scan(main, "http://example.org/a");
        // The browser intent is taken from the main activity's started activities and must carry
        // the scanned link unchanged.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/a", browser.getDataString());
    }

    @Test
    public void aPatrolCodeOpensThePointsCheckItems() {
        JsonObject point = new JsonObject();
        point.addProperty("name", "North gate");
        point.addProperty("qrCode", "NG-1");
        point.addProperty("schoolId", "1001");
        JsonArray targets = new JsonArray();
        JsonObject lock = new JsonObject();
        lock.addProperty("id", "pt1");
        lock.addProperty("name", "Gate lock");
        targets.add(lock);
        point.add("targets", targets);
        // The point's qrCode NG-1 is what the scan below encodes, and its one target, Gate lock,
        // is what the opened screen must list.
        store.insert("pms_patrol_points", point);

        // The code is the prefix plus the Base64 of the point's qrCode; NO_WRAP keeps Base64 from
        // appending a line break to the encoded text.
        scan(signIn(), "edu#patrol#" + android.util.Base64.encodeToString("NG-1".getBytes(), android.util.Base64.NO_WRAP));
        Activity target = next(a -> true);
        assertTrue(target instanceof PatrolTargetActivity);
        waitFor(() -> find(target.getWindow().getDecorView(), "Gate lock") != null);
    }

    /** A patrol code that carries no point: the main screen asks for a point's code and opens nothing. */
    @Test
    public void aPatrolCodeWithoutAPointIsRefused() {
        MainTeacherActivity main = signIn();
        // The prefix with nothing after it.
        scan(main, "edu#patrol#");
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // On failure, the dialog's texts serve as the assertion message.
        assertTrue(texts(dialog), find(dialog, main.getString(R.string.school_plase_scan_patrol_point)) != null);
        // Drains every started intent. Intents without a component pass, and none may name the
        // patrol target screen.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(started.toString(), started.getComponent() == null || !PatrolTargetActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** Opens "+" and its Scan row, then returns the text as ZXing's CaptureActivity does. */
    private static void scan(MainTeacherActivity main, String text) {
        // Selects the "+" item directly through a fake menu item rather than through a real menu.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        android.widget.PopupWindow popup = shadowOf((android.app.Application) main.getApplicationContext()).getLatestPopupWindow();
        assertTrue("the + popup did not open", popup != null && popup.isShowing());
        popup.getContentView().findViewById(R.id.scan).performClick();
        // The Scan row starts the capture screen for a result, and that request is taken here to
        // be answered.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // Answers that same request intent with RESULT_OK and the scanned text under the
        // ENCODE_DATA extra.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("ENCODE_DATA", text));
    }
}
