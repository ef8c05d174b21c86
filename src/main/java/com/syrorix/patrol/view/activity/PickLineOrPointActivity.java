/*
 * Lets the user pick from a point list, a line or both, passed in the intent, with one pager page
 * for each item present. The points page comes first when both exist, and the tab strip is hidden
 * when there are fewer than two pages. onCreate calls initData before initView, because initView
 * decides which pages to add from the fields that initData fills.
 */
package com.syrorix.patrol.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.view.fragment.line.PickLineFragment;
import com.syrorix.patrol.view.fragment.point.PickPointFragment;
import com.syrorix.util.KeyBoardUtils;

import java.util.ArrayList;

public class PickLineOrPointActivity extends AppBaseActivity {
    /**
     * Null when the "pointList" extra is absent, in which case no points page is added.
     */
    public ArrayList<PointInfo> points;
    public LineInfo line;

    @Override
    public void initData() {
        super.initData();
        points = (ArrayList<PointInfo>) getIntent().getSerializableExtra("pointList");
        line = (LineInfo) getIntent().getSerializableExtra("lineData");
    }

    @Override
    public void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (points != null) {
            // Both fragments receive the base class's tag along with their data.
            adapter.addFragment("点位", PickPointFragment.newInstance(points, tag));
        }
        if (line != null) {
            adapter.addFragment("线路", PickLineFragment.newInstance(line, tag));
        }
        viewPager.setAdapter(adapter);
        // A limit of 3 exceeds the two possible pages, so neither fragment is torn down when
        // switching.
        viewPager.setOffscreenPageLimit(3);
        if (adapter.getCount() < 2) {
            tabLayout.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages closes the soft keyboard, so input started on one page does not
                // stay open over the other.
                KeyBoardUtils.closeKeyboard(PickLineOrPointActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_pick_point_or_line);
        setTitle("请选择");
        initData();
        initView();
    }
}
