package com.syrorix.im;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.syrorix.edu.im.ImUrlManager;
import com.syrorix.edu.im.ui.conversation.viewmodel.ConversationItemViewModel;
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
 * The chat client as ChatSdkManager.initClient sets it up (ImSession over the chat engine, the chat
 * web address from ImUrlManager, its certificates, TLS with the shipped CA) against the backend
 * stand-in's chat server.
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
        builder.setCertificates(app.getResources().openRawResource(com.syrorix.edu.im.R.raw.gd_lt),
                app.getResources().openRawResource(com.syrorix.edu.im.R.raw.ca));
        builder.setCacheDir(app.getCacheDir().getAbsolutePath());
        builder.setProxyEnabled(true);
        builder.setKeepAliveEnabled(false);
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

    /** Lets the engine's background writers finish before the store is switched. */
    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    static List<LTMessage> stored(String peer) {
        return BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query()
                .equal(com.syrorix.im.entity.LTMessage_.sessionKey, LTChatManager.generateSessionKey(peer, LTChatType.USER),
                        io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find();
    }

    /**
     * One test, as the chat engine and its store live once per process: a wrong chat password is
     * refused with its code; texts to an offline user get their server timestamps and reach him at
     * his next login, the newest 20 at once and older ones when he scrolls back (history), and his
     * conversation row shows the newest text with its time and unread count; a text
     * to an online user arrives at once; logging in elsewhere is refused
     * with 20009 unless insisted on, which kicks this client.
     */
    @Test
    public void chatLoginTextsOfflineAndOnlineAndLoginElsewhere() throws Exception {
        startClient();
        // the chat login the app's login ends with (ImLoginController): a wrong chat password is
        // refused with the code's message, the right one connects
        Application app = ApplicationProvider.getApplicationContext();
        unnamed.AppManager.INSTANCE.init(app, app.getPackageName(), null);
        unnamed.ImLoginController chat = new unnamed.ImLoginController();
        chat.login(null, "u1", "wrong");
        waitFor(() -> chat.getLoginState().getValue().isError());
        assertEquals(app.getString(com.syrorix.edu.im.R.string.im_login_fail) + "[20001]", chat.getLoginState().getValue().message);
        assertTrue(!ImSession.isLoggedIn());

        chat.login(null, "u1", "pm-u1");
        waitFor(() -> chat.getLoginState().getValue().isSuccess());
        assertTrue(chat.getLoginState().getValue().isSuccess());
        assertTrue(ImSession.isLoggedIn());

        ImSession.getInstance().sendText("u2", "Wang Fang", "Li Ming", "hello Wang", LTChatType.USER, null, null, null, false);
        waitFor(() -> !stored("u2").isEmpty() && stored("u2").get(0).getState() == LTMState.SEND_SUCCESS);
        LTMessage sent = stored("u2").get(0);
        assertEquals(LTMState.SEND_SUCCESS, sent.getState());
        assertEquals(29, sent.getTs().length());
        for (int i = 1; i <= 20; i++) {
            ImSession.getInstance().sendText("u2", "Wang Fang", "Li Ming", "more " + i, LTChatType.USER, null, null, null, false);
        }
        waitFor(() -> stored("u2").stream().filter(m -> m.getState() == LTMState.SEND_SUCCESS).count() == 21);
        settle();
        LTUserManager.get().logout(false);
        waitFor(() -> !ImSession.isConnected());

        // at login u2 gets the newest 20; scrolling back before the oldest of them loads the
        // first one from the server's history
        assertEquals("ok", login("u2", "pm-u2"));
        waitFor(() -> stored("u1").size() >= 20);
        assertEquals(20, stored("u1").size());
        assertTrue(stored("u1").stream().noneMatch(m -> "hello Wang".equals(m.getContent())));

        // u2's conversation list shows Li Ming's chat with the newest text, its time and the
        // unread count, the one still on the server included
        List<List<com.syrorix.im.entity.LTConversation>> chats = new java.util.ArrayList<>();
        waitFor(() -> { // the conversation row is saved after the messages: ask again until it is there
            com.syrorix.im.logic.LTConversationManager.getManager().findAllConversations().subscribe(l -> chats.add(0, l));
            return !chats.isEmpty() && !chats.get(0).isEmpty();
        });
        LTMessage newest = stored("u1").stream().max(java.util.Comparator.comparing(LTMessage::getTs)).get();
        ConversationItemViewModel row = new ConversationItemViewModel(ApplicationProvider.getApplicationContext(), chats.get(0).get(0));
        // the texts went out back to back on the send pool, so the server's order (ts) decides the newest
        assertEquals(newest.getContent(), row.getLastMessageText());
        assertEquals(unnamed.TimeFormatter.format(newest.getTime(), false), row.getTitleText());
        assertEquals("21", row.getUnreadCountText());
        String oldest = stored("u1").stream().map(LTMessage::getTs).min(String::compareTo).get();
        List<List<LTMessage>> older = new java.util.ArrayList<>();
        ImSession.getInstance().queryOldMessage("u1", LTChatType.USER, oldest).subscribe(older::add);
        waitFor(() -> !older.isEmpty());
        LTMessage got = older.get(0).stream().filter(m -> "hello Wang".equals(m.getContent())).findFirst().orElse(null);
        assertNotNull(got);
        assertEquals(LTMDirection.IN, got.getDirection());
        assertEquals(sent.getTs(), got.getTs());

        // another client of u3 sends to u2, who is online: it arrives at once
        Peer u3 = new Peer("u3", "pm-u3", "false");
        assertTrue(u3.reply.contains("<login>"));
        u3.send("<message type=\"request\" module=\"MID_IM\" seq=\"2\"><message type=\"chat\" to=\"u2@" + appId()
                + "\" fromname=\"Zhao Lei\" time=\"2026-12-17 10:00:00\" uuid=\"x1\"><body>hi from Zhao</body></message></message>");
        waitFor(() -> !stored("u3").isEmpty());
        assertEquals(1, stored("u3").size());
        assertEquals("hi from Zhao", stored("u3").get(0).getContent());

        // u2 logging in elsewhere is refused (20009), unless it insists: then this client is kicked
        assertTrue(new Peer("u2", "pm-u2", "false").reply.contains("errcode=\"20009\""));
        Peer other = new Peer("u2", "pm-u2", "true");
        assertTrue(other.reply.contains("<login>"));
        waitFor(() -> !ImSession.isConnected());
        assertTrue(!ImSession.isConnected());
        LTUserManager.get().logout(false);
    }

    public static String appId() {
        return ImUrlManager.get(ApplicationProvider.getApplicationContext()).appId;
    }

    /** Another device: a bare TLS connection speaking the chat protocol. */
    public static class Peer {
        final javax.net.ssl.SSLSocket socket;
        final String reply;

        public Peer(String uid, String pwd, String violent) throws Exception {
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLSv1.2");
            tls.init(null, new javax.net.ssl.TrustManager[]{new javax.net.ssl.X509TrustManager() {
                public void checkClientTrusted(java.security.cert.X509Certificate[] c, String a) {
                }

                public void checkServerTrusted(java.security.cert.X509Certificate[] c, String a) {
                }

                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[0];
                }
            }}, null);
            socket = (javax.net.ssl.SSLSocket) tls.getSocketFactory().createSocket("127.0.0.1", stub.server.ChatRoutes.socket.port());
            socket.setSoTimeout(5000);
            send("<message type=\"request\" module=\"base\" seq=\"1\"><login id=\"" + uid + "\" passwd=\"" + pwd
                    + "\" violent=\"" + violent + "\"/></message>");
            byte[] buf = new byte[4096];
            reply = new String(buf, 0, socket.getInputStream().read(buf), java.nio.charset.StandardCharsets.UTF_8);
        }

        public void send(String xml) throws Exception {
            socket.getOutputStream().write(xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
        }
    }
}
