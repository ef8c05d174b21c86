/*
 * Hosts four tabs of patrol base data (areas, points, targets and lines), plus a floating button
 * that opens the editor for whichever tab is showing. Each editor receives, as its TAG extra, the
 * class name of the list fragment on that tab. Changing pages closes the keyboard.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.pms.patrol.daily.AreaSelectFragment;
import com.syrorix.pms.patrol.daily.LineListFragment;
import com.syrorix.pms.patrol.daily.PointListFragment;
import com.syrorix.pms.patrol.daily.TargetListFragment;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

public class PatrolBaseDataManageActivity extends SchoolBaseActivity {
    /**
     * The page index picks the editor, so the case numbers must follow the order in which initView
     * adds fragments: 0 area, 1 point, 2 target, 3 line. Any other index opens nothing.
     */
    private void onFabClick(ViewPager viewPager, View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent();

        switch (viewPager.getCurrentItem()) {
            case 0://区域
                intent.setClass(this, AreaActivity.class);
                intent.putExtra("TAG", AreaSelectFragment.class.getSimpleName());
                startActivity(intent);
                break;

            case 1://巡查点
                intent.setClass(this, PointActivity.class);
                intent.putExtra("TAG", PointListFragment.class.getSimpleName());
                startActivity(intent);
                break;

            case 2://目标
                intent.setClass(this, TargetActivity.class);
                intent.putExtra("TAG", TargetListFragment.class.getSimpleName());
                startActivity(intent);
                break;

            case 3://路线
                intent.setClass(this, LineActivity.class);
                intent.putExtra("TAG", LineListFragment.class.getSimpleName());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Tabs appear in the order they are added; reordering them means changing the switch in
        // onFabClick too.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(getString(R.string.school_area), AreaSelectFragment.newInstance(""));
        adapter.addFragment(getString(R.string.school_patrol_point), PointListFragment.newInstance(""));
        adapter.addFragment(getString(R.string.school_patrol_target), TargetListFragment.newInstance("", null));
        adapter.addFragment(getString(R.string.school_line), LineListFragment.newInstance(""));
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every other page alive while one is shown, so
        // fragments are not rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides any keyboard left open from the previous page, passing the pager as the
                // view.
                KeyBoardUtils.closeKeyboard(PatrolBaseDataManageActivity.this,viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The current page is read when the button is clicked, not when the listener is set.
        findViewById(R.id.fab).setOnClickListener(v -> onFabClick(viewPager, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_base_data_manage);
        setTitle(getString(R.string.school_patrol_maneger));
        initData();
        initView();
    }
}
