package cn.com.syrorix.edu.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.main.MainTeacherActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.Store;
import unnamed.AppManager;
import unnamed.WebViewBridge;

/** Front-gate cameras from the dashboard: the school's cameras by group, one opens its live stream. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CameraTest extends AppStart {
    static String camera(String name, String ip, String group) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("ip", ip);
        c.addProperty("schoolId", "s1");
        c.addProperty("group", group);
        c.addProperty("stream", "rtmp://relay.test/live/" + ip);
        return Store.str(store.insert("cameras", c), "id");
    }

    @Test
    public void camerasAreListedByGroupAndTheOneTappedPlaysItsStream() {
        String hall = camera("Hall door", "192.0.2.22", "Hall"); // beside the seed's Front gate
        MainTeacherActivity main = signIn();
        // the screen asks for the cameras of the user's school, known once his department profile has loaded
        waitFor(() -> AppManager.INSTANCE.getCurrentSchoolId() != null);
        Activity cameras = open(main, main.getString(R.string.title_front_camera_view));
        shown(cameras, "Front gate");

        TabLayout tabs = first(cameras.getWindow().getDecorView(), TabLayout.class);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        tap(cameras, "Hall door");

        Activity live = next(a -> true);
        WebView web = first(live.getWindow().getDecorView(), WebView.class);
        waitFor(() -> "file:///android_asset/video/view-stream.html".equals(shadowOf(web).getLastLoadedUrl()));
        // what the page asks the app for and plays
        assertEquals("rtmp://relay.test/live/192.0.2.22", ((WebViewBridge) shadowOf(web).getJavascriptInterface("app")).getVideoUrl());
        store.delete("cameras", hall);
    }
}
