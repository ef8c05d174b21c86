package com.syrorix.edu.im.ui.chat;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.ChatClientTest;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import cn.com.syrorix.edu.repository2.IResponse;
import retrofit2.Response;
import stub.server.Backend;
import stub.server.Store;
import unnamed.AppManager;
import unnamed.ChatSdkManager;
import unnamed.ImLoginController;
import unnamed.LoginData;
import unnamed.LoginRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The chat screen: the app's chat start (ChatSdkManager.init) and login (REST, then the chat login
 * with the returned id and chat password, as LoginViewModel does), then the chat with a colleague:
 * a typed text is sent (the chat server answers with its timestamp) and shown, and the colleague's reply from his
 * own device shows in the same list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatScreenTest {
    static Backend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = new Backend(Store.seeded()).start(0);
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text among the rows the list lays out now. */
    static TextView shown(RecyclerView list, String text) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        return find(list, text);
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void aTextIsSentShownAndAnswered() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.setProperty("edu.server", backend.url());
        ChatSdkManager.INSTANCE.init(app, "test", null, null);
        AppManager.INSTANCE.clearUserData();
        Response<IResponse<LoginData>> login = AppManager.INSTANCE.getApiService().login(new LoginRequest("13800000001", "123456")).execute();
        AppManager.INSTANCE.setToken(login.headers().get("Authorization"));
        ImLoginController chat = ChatSdkManager.INSTANCE.getChatHelper();
        chat.login(null, login.body().data.id, login.body().data.pmPassword);
        waitFor(() -> chat.getLoginState().getValue().isSuccess());
        AppManager.INSTANCE.saveLoginProfile(login.body().data, null);

        Intent intent = new Intent(app, ChatActivity.class).putExtra("extra_id", "u9").putExtra("extra_type", LTChatType.USER);
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        EditText input = screen.findViewById(R.id.view_line_edit_input);
        input.setText("see you at nine");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_chat_send).performClick();
        RecyclerView list = screen.findViewById(R.id.rv_chat_list);
        ChatSetAdapter rows = (ChatSetAdapter) list.getAdapter();
        // sent: the chat server answered with its timestamp
        waitFor(() -> rows.getItemCount() > 0 && rows.getItem(rows.getItemCount() - 1).getState() == LTMState.SEND_SUCCESS);
        assertEquals("see you at nine", rows.getItem(rows.getItemCount() - 1).getContent());
        assertEquals(LTMState.SEND_SUCCESS, rows.getItem(rows.getItemCount() - 1).getState());
        assertNotNull(shown(list, "see you at nine"));
        assertEquals("", input.getText().toString());

        ChatClientTest.Peer u9 = new ChatClientTest.Peer("u9", "pm-u9", "false");

        u9.send("<message type=\"request\" module=\"MID_IM\" seq=\"2\"><message type=\"chat\" to=\"u1@" + ChatClientTest.appId()
                + "\" fromname=\"Chen Jing\" time=\"2026-12-17 10:00:00\" uuid=\"r1\"><body>nine is fine</body></message></message>");
        waitFor(() -> shown(list, "nine is fine") != null);
        assertNotNull(shown(list, "nine is fine"));
    }
}
