package cn.com.syrorix.edu.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The password login from the launcher, against the backend's accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppStart {
    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        login(login, "13800000001", "654321");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        login(login, "13800000001", "123456");
        MainTeacherActivity main = (MainTeacherActivity) next(a -> a instanceof MainTeacherActivity);
        assertTrue(login.isFinishing());
        waitFor(() -> find(main.getWindow().getDecorView(), "Me") != null);
    }

    @Test
    public void anUnknownAccountAndANonTeacherAreRefused() {
        Activity login = launch();
        login(login, "13900000000", "123456");
        String unknown = login.getString(R.string.login_msg_account_not_found);
        waitFor(() -> find(login.getWindow().getDecorView(), unknown) != null);

        login(login, "13900000009", "123456"); // a guardian's account
        String notTeacher = login.getString(R.string.login_msg_account_not_intact);
        waitFor(() -> { // the message follows the progress dialog's 200 ms fade
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return find(login.getWindow().getDecorView(), notTeacher) != null;
        });
        assertFalse(login.isFinishing());
    }
}
