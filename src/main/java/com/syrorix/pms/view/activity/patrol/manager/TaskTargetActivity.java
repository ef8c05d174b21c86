/*
 * Hosts two tabbed pages, patrol points and patrol routes, in a ViewPager whose current index
 * decides what the floating button opens. The adapter's add order fixes those indexes: page 0 is
 * the point list and page 1 the route list, and openSelectedItem switches on exactly these values.
 * Switching pages closes the soft keyboard, and errors passed to showError are dropped.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.pms.R;
import com.syrorix.pms.patrol.daily.LineListFragment;
import com.syrorix.pms.patrol.daily.PointListFragment;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

/**
 * 巡检目标：巡检点与巡检路线
 */
public class TaskTargetActivity extends SchoolBaseActivity {

    /**
     * Opens PointActivity for page 0 or LineActivity for page 1, each tagged with its list
     * fragment's class name; a repeated click caught by DoubleClickUtils is ignored so one tap
     * cannot start two activities.
     */
    private void openSelectedItem(ViewPager viewPager, View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        final Intent intent = new Intent();
        switch (viewPager.getCurrentItem()) {
            case 0:
                intent.setClass(this, PointActivity.class);//目标Activity
                intent.putExtra("TAG", PointListFragment.class.getSimpleName());
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this, LineActivity.class);//目标Activity
                intent.putExtra("TAG", LineListFragment.class.getSimpleName());
                startActivity(intent);
                break;
            // Any other index opens nothing, since only two pages are added.
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        this.toolbar.setTranslationZ(0);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment("巡检点", PointListFragment.newInstance(tag));
        adapter.addFragment("巡检路线", LineListFragment.newInstance(tag));
        viewPager.setAdapter(adapter);

        // With a limit of 4 and only two pages, both fragments stay alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Closes the soft keyboard on every page switch, using the pager as the view it is
                // tied to.
                KeyBoardUtils.closeKeyboard(TaskTargetActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.fab).setOnClickListener(v -> openSelectedItem(viewPager, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_task_target);
        setTitle("巡检目标");

        initData();
        initView();
    }

    /**
     * Left empty, so errors reported to this screen are not shown.
     */
    @Override
    public void showError(String e) {

    }
}
