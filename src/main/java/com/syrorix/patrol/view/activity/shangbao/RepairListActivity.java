/*
 * Shows two tabs of RepairListFragment, one built with "pending" and one with "completed", and
 * opens RepairActivity from the floating button. onCreate sets the layout before initView because
 * initView looks up its views in that layout.
 */
package com.syrorix.patrol.view.activity.shangbao;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.view.fragment.shangbao.RepairListFragment;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.util.DoubleClickUtils;

/**
 * The user's repair reports in two tabs, pending and handled; the add button reports a new one.
 */
public class RepairListActivity extends AppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_list);
        setTitle("上报");
        initView();
        initData();
    }

    @Override
    public void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Linking the tabs before the adapter is set works because TabLayout rebuilds its tabs
        // from getPageTitle whenever the pager's adapter is set or changes.
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment("待处理", RepairListFragment.newInstance("pending"));
        adapter.addFragment("已处理", RepairListFragment.newInstance("completed"));
        viewPager.setAdapter(adapter);
        findViewById(R.id.fab).setOnClickListener(v -> {
            // A second tap soon after the first is dropped, so one burst of taps opens
            // RepairActivity only once.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            startActivityEx(RepairActivity.class, RepairListFragment.class.getSimpleName());
        });
    }
}
