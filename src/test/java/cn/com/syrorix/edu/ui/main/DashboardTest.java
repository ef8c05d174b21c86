package cn.com.syrorix.edu.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrorix.edu.im.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The dashboard from the start: its items by the teacher's role and permissions, the school's news, the counts of what waits. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppStart {
    @Test
    public void aStaffMemberWithoutPermissionsSeesNeitherTheAdminNorTheClassTeacherItems() {
        login(launch(), "13800000003", "123456"); // u3: staff, no admin permissions (the door-keeper)
        MainTeacherActivity main = next(MainTeacherActivity.class);
        shown(main, main.getString(R.string.st_vote_title));
        settle();
        for (int item : new int[]{R.string.title_sign_statistics, R.string.st_recipe_title, R.string.title_front_camera_view,
                R.string.title_face_gate_set, R.string.text_class_teacher, R.string.st_hk_title}) {
            assertFalse(main.getString(item), shows(main, main.getString(item)));
        }
    }

    @Test
    public void theSchoolsNewsShowsAndOpensItsPage() {
        MainTeacherActivity main = signIn(); // the seed's news of the school
        ViewPager banner = first((View) shown(main, "New library opens").getParent(), ViewPager.class); // the banner above its caption
        click(banner.getChildAt(0));
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals(backend.url() + "/edu/#/news-detail?id=nw1", shadowOf((WebView) page.findViewById(R.id.wv_main)).getLastLoadedUrl()); // the page its layout holds
    }

    @Test
    public void theItemsAreMarkedWithWhatWaits() {
        JsonObject taker = new JsonObject(); // a pick-up person for a pupil of u1's class, to approve
        taker.addProperty("studentId", "st1");
        taker.addProperty("name", "Uncle Wang");
        taker.addProperty("approvalStatus", "P");
        store.insert("takers", taker);
        JsonObject issue = new JsonObject(); // a patrol issue u1 reported, pending
        issue.addProperty("createBy", "u1");
        issue.addProperty("remark", "Broken window");
        JsonObject order = new JsonObject();
        order.addProperty("status", "pending");
        issue.add("order", order);
        store.insert("patrol_exceptions", issue);
        JsonObject message = new JsonObject(); // someone liked u1's class moment
        message.addProperty("toUserId", "u1");
        message.addProperty("userId", "u2");
        message.addProperty("type", "like");
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        store.insert("moment_messages", message);
        JsonObject vote = new JsonObject(); // a vote u1 hasn't cast
        vote.addProperty("title", "School trip");
        JsonObject option = new JsonObject();
        option.add("userIds", new JsonArray());
        JsonArray options = new JsonArray();
        options.add(option);
        vote.add("options", options);
        store.insert("votes", vote);

        MainTeacherActivity main = signIn();
        waitFor(() -> "1".equals(count(main, R.string.st_class_circle)));
        for (int item : new int[]{R.string.text_class_attandence, R.string.text_attandence_check, R.string.st_vote_title}) {
            assertEquals(main.getString(item), View.VISIBLE, badge(main, item).getVisibility());
        }
    }

    @Test
    public void aPullRefreshesTheCountsAndEnds() {
        MainTeacherActivity main = signIn();
        shown(main, main.getString(R.string.st_class_circle));
        settle();
        JsonObject message = new JsonObject(); // someone liked u1's class moment since
        message.addProperty("toUserId", "u1");
        message.addProperty("userId", "u2");
        message.addProperty("type", "like");
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        store.insert("moment_messages", message);
        first(main.getWindow().getDecorView(), SmartRefreshLayout.class).autoRefresh(); // as a pull does
        waitFor(() -> "1".equals(count(main, R.string.st_class_circle)));
        waitFor(() -> !shows(main, "正在刷新...")); // the header's refreshing state ends
    }

    /** The item's number (moments count), when shown. */
    private static String count(MainTeacherActivity main, int title) {
        TextView count = (TextView) ((ViewGroup) shown(main, main.getString(title)).getParent()).getChildAt(3);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    /** The item's mark (something waits, no number). */
    private static View badge(MainTeacherActivity main, int title) {
        return ((ViewGroup) shown(main, main.getString(title)).getParent()).getChildAt(2);
    }
}
