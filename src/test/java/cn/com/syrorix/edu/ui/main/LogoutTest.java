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

/** Logout from the Me tab, confirmed: the login screen opens, and a relaunch asks for login again; a 401 answer logs out too. */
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

    @Test
    public void aSessionTheServerNoLongerKnowsReturnsToLogin() {
        MainTeacherActivity main = signIn();
        store.signOut(unnamed.AppManager.INSTANCE.getProfileOrDefault().getJwtToken());
        tap(main, main.getString(R.string.st_hk_title)); // its list asks the backend, which answers 401
        assertTrue(next(a -> a instanceof LoginActivity) instanceof LoginActivity);
    }
}
