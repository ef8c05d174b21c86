/*
 * Shows the order list as two swipeable tabs, each an OrderListFragment created with true or
 * false, with the tab bar bound to the pager. Switching pages closes the soft keyboard, and every
 * onStop reports the page stay to the tracking service.
 */
package com.syrorix.patrol.view.activity.order;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.order.OrderListFragment;
import com.syrorix.util.KeyBoardUtils;

import org.joda.time.LocalDateTime;

public class OrderListActivity extends AppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order_list);
        setTitle("工单");
        initView();
    }

    @Override
    public void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);

        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment("待办", OrderListFragment.newInstance(true));
        adapter.addFragment("经办", OrderListFragment.newInstance(false));

        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments retained while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Closes the keyboard on each page change, so input from one tab does not stay
                // open over the other.
                KeyBoardUtils.closeKeyboard(OrderListActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop sends the module and page names along with the inherited activityStartTime and
        // the current time, both formatted as "yyyy-MM-dd HH:mm:ss".
        ServiceFactory
            .instance
            .trackingService
            .onPageStayEvent("巡检", "工单", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }
}
