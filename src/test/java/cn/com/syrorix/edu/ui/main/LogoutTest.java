package cn.com.syrorix.edu.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logout from the Me tab, confirmed: the login screen opens, and a relaunch asks for login again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppStart {
    @Test
    public void logoutFromTheMeTabReturnsToLogin() {
        MainTeacherActivity main = signIn();
        waitFor(() -> find(main.getWindow().getDecorView(), "Me") != null);
        // What a tap on the "Me" tab does (TabWidget's click listener); Robolectric's TabHost shadow lays the tabs out without it.
        ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Me");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> find(main.getWindow().getDecorView(), main.getString(R.string.me_logout)) != null);
        tap(main, main.getString(R.string.me_logout));
        tapDialogOk();
        assertTrue(next(a -> a instanceof LoginActivity) instanceof LoginActivity);
        assertTrue(launch() instanceof LoginActivity);
    }

    private static void tapDialogOk() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
