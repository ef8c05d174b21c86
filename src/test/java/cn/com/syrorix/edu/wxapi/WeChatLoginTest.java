package cn.com.syrorix.edu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.com.syrorix.edu.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.wechat.WeChatApp;

/** WeChat login from the login screen: WeChat's auth code, its sign-in API, then loginByOpenId. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest extends AppStart {
    @Test
    public void theCodeWeChatHandsBackSignsInByOpenId() {
        Activity login = launch();
        tap(login, "WeChat");
        // The user confirms in WeChat, which answers the app's SendAuth request.
        assertTrue(WeChatApp.confirmSignIn(login, "wx-code-u1", "user_login_req"));
        Activity entry = next(a -> a instanceof WXEntryActivity);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("SUCCESS", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
