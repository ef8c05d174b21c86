package com.syrorix.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.ui.account.LoginActivity;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrorix.edu.im.ImUrlManager;
import com.syrorix.edu.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.ImSession;

/**
 * The chat login that the app's login ends with (ImLoginController over the chat engine, against
 * the backend stand-in's chat server): it connects, a chat password the chat server refuses keeps
 * the app on the login screen with the code's message, and a login while the account is online on
 * another device asks first, then takes the session over.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatClientTest extends AppStart {

    @Test
    public void theAppsLoginEndsConnectedToTheChat() {
        MainTeacherActivity main = signIn();
        assertTrue(ImSession.isLoggedIn() && ImSession.isConnected());
        // the status bar shows a failed or lost chat connection only
        assertEquals(View.GONE, main.statusText.getVisibility());
        // the chat server holds u1's session: a second login without insisting is refused
        assertTrue(new Peer("u1", "pm-u1", "false").reply.contains("errcode=\"20009\""));
    }

    @Test
    public void aChatPasswordTheChatServerRefusesKeepsTheLoginScreen() {
        // the account's login hands on a chat password the chat server doesn't hold
        JsonObject u1 = store.first("users", "id", "u1");
        JsonElement pm = u1.remove("pmPassword");
        try {
            Activity login = launch();
            login(login, "13800000001", "123456");
            String message = login.getString(R.string.im_login_fail) + "[20001]";
            // the progress dialog goes with an animation, then the message shows
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return find(login.getWindow().getDecorView(), message) != null;
            });
            assertFalse(ImSession.isLoggedIn());
            assertTrue(login instanceof LoginActivity && !login.isFinishing());
        } finally {
            u1.add("pmPassword", pm);
        }
    }

    @Test
    public void loggedInElsewhereAsksThenTakesTheSessionOver() throws Exception {
        Peer other = new Peer("u1", "pm-u1", "false");
        assertTrue(other.reply.contains("<login"));
        Activity login = launch();
        login(login, "13800000001", "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && login.getString(R.string.im_msg_confirm_multi_login).equals(messageOf(ShadowDialog.getLatestDialog())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(next(a -> a instanceof MainTeacherActivity) instanceof MainTeacherActivity);
        assertTrue(ImSession.isConnected());
        assertTrue(other.await("<kick"));
    }

    static String messageOf(Dialog dialog) {
        android.widget.TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    public static String appId() {
        return ImUrlManager.get(ApplicationProvider.getApplicationContext()).appId;
    }

    /** Another device: a bare TLS connection speaking the chat protocol, logged in on creation. */
    public static class Peer {
        final javax.net.ssl.SSLSocket socket;
        public final String reply;
        final StringBuilder received = new StringBuilder();
        final String uid;

        public Peer(String uid, String pwd, String violent) {
            this.uid = uid;
            try {
                // as the chat engine does: the chat web login first, then the socket
                ImUrlManager.ImUrl url = ImUrlManager.get(ApplicationProvider.getApplicationContext());
                java.net.HttpURLConnection web = (java.net.HttpURLConnection) new java.net.URL(url.get()
                        + "app/api/login?uid=" + uid + "&pwd=" + pwd + "&appId=" + url.appId).openConnection();
                web.setRequestMethod("POST");
                web.getInputStream().close();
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
                socket.setSoTimeout(10000);
                socket.startHandshake();
                socket.setSoTimeout(200);
                send("<message type=\"request\" module=\"base\" seq=\"1\"><login id=\"" + uid + "\" passwd=\"" + pwd
                        + "\" violent=\"" + violent + "\"/></message>");
                await("</message>");
                reply = received.toString();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        public void send(String xml) throws IOException {
            socket.getOutputStream().write(xml.getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
        }

        /** A text to a user, dated as given (yyyy-MM-dd HH:mm:ss); returns once the server has stored it. */
        public void text(String to, String body, String time) throws IOException {
            String uuid = java.util.UUID.randomUUID().toString();
            send("<message type=\"request\" module=\"MID_IM\" seq=\"" + uuid + "\"><message type=\"chat\" to=\"" + to + "@" + appId()
                    + "\" fromname=\"" + to + "'s colleague\" time=\"" + time + "\" uuid=\"" + uuid + "\"><body>" + body
                    + "</body></message></message>");
            if (!await("seq=\"" + uuid + "\"")) throw new AssertionError("no answer to " + body);
        }

        /**
         * A voice clip ("voice", seconds long) or a video ("video") to a user, from this device's user (fromName), as its chat sends it: the
         * file over the chat server's file socket, then the message; returns once the server has stored it.
         */
        public void attachment(String to, String fromName, String kind, File file, int seconds) throws IOException {
            byte[] data = Files.readAllBytes(file.toPath());
            String uuid = java.util.UUID.randomUUID().toString(), format = file.getName().replaceAll(".*\\.", "");
            upload(uuid, format, data);
            send("<message type=\"request\" module=\"MID_IM\" seq=\"" + uuid + "\"><message type=\"chat\" to=\"" + to + "@" + appId()
                    + "\" fromname=\"" + fromName + "\" time=\"" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + "\" uuid=\"" + uuid
                    + "\"><body></body><attachments><attachment " + (kind.equals("voice") ? "auto-download" : "auto-video-play")
                    + "=\"true\"><name>" + file.getName() + "</name><format>" + format + "</format><size>" + data.length + "</size><id>"
                    + uuid + "</id><time>" + seconds + "</time></attachment></attachments></message></message>");
            if (!await("seq=\"" + uuid + "\"")) throw new AssertionError("no answer to " + file);
        }

        /** An attachment's file stored over the chat server's file socket under this user's name, as the chat uploads it. */
        public void upload(String guid, String format, byte[] data) throws IOException {
            String name = uid + "@" + appId() + "." + guid + "." + format;
            try (java.net.Socket socket = new java.net.Socket("127.0.0.1", stub.server.ChatRoutes.socket.filePort())) {
                java.io.DataOutputStream out = new java.io.DataOutputStream(socket.getOutputStream());
                out.write("upload".getBytes(StandardCharsets.US_ASCII));
                out.writeInt(name.length());
                out.write(name.getBytes(StandardCharsets.US_ASCII));
                out.writeInt(data.length);
                out.write(data);
                out.write("end".getBytes(StandardCharsets.US_ASCII));
                if (!"ok".equals(new String(socket.getInputStream().readNBytes(2), StandardCharsets.US_ASCII))) throw new IOException("not stored");
            }
        }

        /** What the server has sent so far. */
        public String received() {
            return received.toString();
        }

        /** Reads what the server sends until the text has come (true) or 10 s have passed. */
        public boolean await(String text) {
            byte[] buf = new byte[8192];
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
                if (received.indexOf(text) >= 0) return true;
                try {
                    int n = socket.getInputStream().read(buf);
                    if (n < 0) break;
                    received.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                } catch (SocketTimeoutException e) {
                    // nothing yet
                } catch (IOException e) {
                    break;
                }
            }
            return received.indexOf(text) >= 0;
        }
    }
}
