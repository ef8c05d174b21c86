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
        tab(main, "Me");
        waitFor(() -> find(main.getWindow().getDecorView(), main.getString(R.string.me_logout)) != null);
        tap(main, main.getString(R.string.me_logout));
        tapDialogOk();
        assertTrue(next(a -> a instanceof LoginActivity) instanceof LoginActivity);
        assertTrue(launch() instanceof LoginActivity);
    }
}
