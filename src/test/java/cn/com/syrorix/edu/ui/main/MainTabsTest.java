package cn.com.syrorix.edu.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.AppStart;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.MeFragment;

import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.conversation.ConversationListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's four tabs, each opened by its title. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppStart {
    @Test
    public void eachTabOpensItsPage() {
        MainTeacherActivity main = signIn();
        String[] titles = main.getResources().getStringArray(R.array.main_tab_titles);
        Class<?>[] pages = {DashboardFragment.class, ConversationListFragment.class, FriendsFragment.class, MeFragment.class};
        ViewPager pager = main.findViewById(R.id.pager);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        for (int i = 3; i >= 0; i--) {
            // What a tap on the tab's title does: Robolectric's TabHost shadow takes no taps on its indicators.
            tabs.setCurrentTabByTag(titles[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Class<?> page = pages[i];
            waitFor(() -> shown(main, page));
        }
        tabs.setCurrentTabByTag(titles[3]);
        waitFor(() -> find(main.getWindow().getDecorView(), main.getString(R.string.me_logout)) != null);
    }

    /** The tab's page is the resumed one of the tab host, and its view shows. */
    private static boolean shown(MainTeacherActivity main, Class<?> page) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.isResumed() && f.getView() != null && f.getView().isShown()) return true;
            }
        }
        return false;
    }
}
