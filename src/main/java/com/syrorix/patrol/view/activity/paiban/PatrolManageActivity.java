/*
 * Hosts a two-tab pager. The TabLayout is bound to the ViewPager, and the adapter supplies one
 * fragment for lines and one for points, each tab titled by the string added with it.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.view.fragment.paiban.PMLineFragment;
import com.syrorix.patrol.view.fragment.paiban.PMPointFragment;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;

/**
 * Scheduling: two tabs, the lines and the points, each opening the schedules of the one tapped.
 */
public class PatrolManageActivity extends AppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order_list);
        setTitle("排班管理");
        initView();
    }

    @Override
    public void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Binding before setAdapter works because TabLayout listens for the pager's adapter change
        // and builds its tabs then.
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order: lines first, then points.
        adapter.addFragment("线路", PMLineFragment.newInstance());
        adapter.addFragment("点位", PMPointFragment.newInstance());
        viewPager.setAdapter(adapter);
    }
}
