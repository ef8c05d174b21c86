/*
 * Builds the four-tab home screen: a TabHost paired with a ViewPager through TabsPagerAdapter,
 * holding dashboard, conversation, friends and profile tabs. The selected tab's tag is saved and
 * restored across recreation, and the adapter's observers are cleared when the view is destroyed.
 * refreshPoint lets callers update the dashboard tab's point marker for given notification types.
 */
package cn.com.syrorix.edu.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.MeFragment;

import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.conversation.ConversationListFragment;

public class MainTeacherFragment extends BaseFragment {
    public TabsPagerAdapter tabsAdapter;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TabHost tabHost = (TabHost)inflater.inflate(R.layout.fragment_main_teacher, container, false);
        ViewPager viewPager = tabHost.findViewById(R.id.pager);
        // Titles come from main_tab_titles by position 0 to 3, so the array must hold at least
        // four entries in tab order. The friends and Me specs also carry
        // NotifyType.TYPE_ADD_FRIEND and TYPE_APP_UPGRADE.
        tabsAdapter = new TabsPagerAdapter(this,
                tabHost, viewPager,
                new TabsPagerAdapter.TabSpec(DashboardFragment.class,
                        getResources().getStringArray(R.array.main_tab_titles)[0],
                        R.drawable.tab_ic_dashboard),
                new TabsPagerAdapter.TabSpec(ConversationListFragment.class,
                        getResources().getStringArray(R.array.main_tab_titles)[1],
                        R.drawable.tab_ic_conversation),
                new TabsPagerAdapter.TabSpec(FriendsFragment.class,
                        getResources().getStringArray(R.array.main_tab_titles)[2],
                        R.drawable.tab_ic_friends, NotifyType.TYPE_ADD_FRIEND),
                new TabsPagerAdapter.TabSpec(MeFragment.class,
                        getResources().getStringArray(R.array.main_tab_titles)[3],
                        R.drawable.tab_ic_me, NotifyType.TYPE_APP_UPGRADE));
        if (savedInstanceState != null) {
            // Restores the tab whose tag onSaveInstanceState stored under "tab".
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
        return tabHost;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once the view is destroyed, so observers held by the adapter do not outlive the tab
        // views.
        tabsAdapter.clearObservers();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", tabsAdapter.getTabHost().getCurrentTabTag());
    }

    public void refreshPoint(NotifyType... dataTypes) {
        // Works only after onCreateContentView has created tabsAdapter.
        updatePointVisibility(tabsAdapter.getDashboardIcon(), dataTypes);
    }
}
