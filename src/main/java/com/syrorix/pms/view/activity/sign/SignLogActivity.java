/*
 * Shows attendance as swipeable tabs: the user's own records for a given day, the user's
 * statistics and, only with the mobile statistics permission, school-wide attendance. The day
 * comes from the launching intent and is parsed in initData before initView builds the fragments.
 * A page-stay event covering the time since the screen started is reported each time it stops.
 */
package com.syrorix.pms.view.activity.sign;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.pms.ui.fragment.sign.SchoolAttendanceFragment;
import com.syrorix.pms.ui.fragment.sign.SignRecordFragment;
import com.syrorix.pms.ui.fragment.sign.SignStatisticsFragment;
import com.syrorix.util.KeyBoardUtils;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class SignLogActivity extends SchoolBaseActivity {
    public LocalDate date = null;
    public ViewPagerAdapter pagerAdapter;

    public TabLayout tabLayout;

    @Override
    public void initData() {
        super.initData();
        // Only the text before the first space is parsed, so a "yyyy-MM-dd HH:mm:ss" value yields
        // its date; a missing extra or unparsable text throws and falls back to today.
        String datestr = getIntent().getStringExtra("date");
        try {
            date = LocalDate.parse(datestr.split(" ")[0]);
        } catch (Exception e) {
            date = LocalDate.now();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_sign_log);
        setTitle("考勤统计");
        // initData must run before initView, because the record tab is created with date.
        initData();
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        ServiceFactory.instance.trackingService.onPageStayEvent("考勤", "考勤统计", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void initView() {
        super.initView();

        toolbar.setTranslationZ(0);

        tabLayout = findViewById(R.id.tabLayout);

        final ViewPager viewPager = findViewById(R.id.viewPager);

        tabLayout.setupWithViewPager(viewPager);

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment("我的记录", SignRecordFragment.newInstance(date));
        pagerAdapter.addFragment("我的统计", SignStatisticsFragment.newInstance());
        if (permissions.contains("oa:sign:mobile:statistic")) {
            pagerAdapter.addFragment("学校考勤", SchoolAttendanceFragment.newInstance());
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps every page of at most three tabs alive off screen, so switching tabs
        // does not recreate the fragments.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Hides any keyboard left open by a tab's input when the user moves to another
                // page.
                KeyBoardUtils.closeKeyboard(SignLogActivity.this, viewPager);
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
