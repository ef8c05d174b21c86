package com.syrorix.im;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.syrorix.edu.im.ImUrlManager;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.logic.LTUserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;

import stub.server.Backend;
import stub.server.Store;
import unnamed.BoxStoreHolder;
import unnamed.ClientConfig;
import unnamed.ImSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The chat client as ChatSdkManager sets it up (ImSession over the chat engine, the chat web
 * address from ImUrlManager, TLS with the shipped CA) against the backend stand-in's chat server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatClientTest {
    static Backend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    static void startClient() {
        Application app = ApplicationProvider.getApplicationContext();
        ImUrlManager.ImUrl url = ImUrlManager.get(app);
        ClientConfig.Builder builder = new ClientConfig.Builder(app, url.get());
        builder.setClusterId(url.appId);
        builder.setVirtualHost("xy");
        builder.setTlsEnabled(true);
        builder.setCacheDir(app.getCacheDir().getAbsolutePath());
        ImSession.init(app, builder.build());
    }

    static String login(String uid, String pwd) throws Exception {
        String[] result = new String[1];
        LTUserManager.get().login(uid, pwd, false, new LTUserManager.LTLoginListener() {
            public void onLoginStart() {
            }

            public void onLoginSuccess() {
                result[0] = "ok";
            }

            public void onLoginConnectFailed() {
                result[0] = "connect failed";
            }

            public void onLoginFailed(String code, String desc) {
                result[0] = code;
            }

            public void onLoginReqSendFailed() {
                result[0] = "send failed";
            }

            public void onLoginReqSendSuccess() {
            }

            public void onLoginCanceled() {
                result[0] = "canceled";
            }

            public void onLoginTimeout() {
                result[0] = "timeout";
            }
        });
        waitFor(() -> result[0] != null);
        return result[0];
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static List<LTMessage> stored(String peer) {
        return BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query()
                .equal(com.syrorix.im.entity.LTMessage_.sessionKey, LTChatManager.generateSessionKey(peer, LTChatType.USER),
                        io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
    }

    /**
     * One test: the chat engine and its store live once per process, as in the app.
     */
    @Test
    public void wrongPasswordIsRefusedAndATextReachesAnOfflineUserAtHisNextLogin() throws Exception {
        startClient();
        assertEquals("20001", login("u1", "wrong"));
        assertTrue(!ImSession.isLoggedIn());

        assertEquals("ok", login("u1", "pm-u1"));
        assertTrue(ImSession.isLoggedIn());

        ImSession.getInstance().sendText("u2", "Wang Fang", "Li Ming", "hello Wang", LTChatType.USER, null, null, null, false);
        waitFor(() -> !stored("u2").isEmpty() && stored("u2").get(0).getState() == LTMState.SEND_SUCCESS);
        LTMessage sent = stored("u2").get(0);
        assertEquals(LTMState.SEND_SUCCESS, sent.getState());
        assertEquals(29, sent.getTs().length());
        LTUserManager.get().logout(false);
        waitFor(() -> !ImSession.isConnected());

        assertEquals("ok", login("u2", "pm-u2"));
        waitFor(() -> !stored("u1").isEmpty());
        List<LTMessage> got = stored("u1");
        assertEquals(1, got.size());
        assertEquals("hello Wang", got.get(0).getContent());
        assertEquals(LTMDirection.IN, got.get(0).getDirection());
        assertEquals(sent.getTs(), got.get(0).getTs());
        assertNotNull(got.get(0).getTime());
        LTUserManager.get().logout(false);
    }
}
