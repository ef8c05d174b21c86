/*
 * Repair list screen with two tabs, pending and completed. Each tab is a RepairConfirmListFragment
 * created with its status key, and the TabLayout is linked to the ViewPager, so tabs and pages
 * switch together.
 */
package com.syrorix.patrol.view.activity.weixiu;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.weixiu.RepairConfirmListFragment;
import com.syrorix.util.KeyBoardUtils;

public class RepairConfirmListActivity extends AppBaseActivity {
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewPagerAdapter.addFragment("待处理", RepairConfirmListFragment.newInstance("pending"));
        viewPagerAdapter.addFragment("已处理", RepairConfirmListFragment.newInstance("completed"));

        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 covers both pages, so neither fragment is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The keyboard is closed whenever another page is selected.
                KeyBoardUtils.closeKeyboard(RepairConfirmListActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The layout's floating action button is hidden on this screen.
        findViewById(R.id.fab).setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_list);
        setTitle("维修");

        initView();
        initData();
    }
}
