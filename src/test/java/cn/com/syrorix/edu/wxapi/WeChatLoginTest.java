package cn.com.syrorix.edu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.wechat.WeChatApp;
import unnamed.AppManager;

/** WeChat login from the login screen: WeChat's auth code, its sign-in API, then loginByOpenId, answered as the login screen's own. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest extends AppStart {
    @Test
    public void theCodeWeChatHandsBackSignsInByOpenId() {
        Activity login = launch();
        tap(login, "WeChat");
        // The user confirms in WeChat, which answers the app's SendAuth request.
        assertTrue(WeChatApp.confirmSignIn(login, "wx-code-u1", "user_login_req"));
        MainTeacherActivity main = mainScreen(); // through the chat login, as the password login goes
        // it opens over no login screen, as the password login leaves none: the screens under it end
        assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("u1", AppManager.INSTANCE.getProfileOrDefault().getUserProfile().getId());
    }

    /** A WeChat user bound to no account is refused, told so as the login screen tells it, and stays signed out. */
    @Test
    public void aWeChatUserWithNoAccountIsToldSo() {
        JsonObject stranger = new JsonObject();
        stranger.addProperty("code", "wx-code-x");
        stranger.addProperty("openid", "wx-open-x");
        stranger.addProperty("nickname", "Stranger");
        store.insert("wechat", stranger);
        Activity login = launch();
        tap(login, "WeChat");
        assertTrue(WeChatApp.confirmSignIn(login, "wx-code-x", "user_login_req"));
        Activity entry = next(a -> a instanceof WXEntryActivity);
        waitFor(entry::isFinishing);
        assertEquals(entry.getString(R.string.login_msg_account_not_found), ShadowToast.getTextOfLatestToast()); // over the login screen
        assertNull(AppManager.INSTANCE.getProfileOrDefault().getUserProfile());
    }

    /** A code that WeChat's sign-in API refuses is told as a toast, which outlives the WeChat screen as it closes. */
    @Test
    public void aRefusedCodeIsToldSo() {
        Activity login = launch();
        tap(login, "WeChat");
        assertTrue(WeChatApp.confirmSignIn(login, "wx-code-bogus", "user_login_req"));
        Activity entry = next(a -> a instanceof WXEntryActivity);
        waitFor(entry::isFinishing);
        assertEquals(entry.getString(R.string.wechat_get_access_token_failure), ShadowToast.getTextOfLatestToast());
    }
}
