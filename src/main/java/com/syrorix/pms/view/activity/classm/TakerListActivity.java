/*
 * Hosts a two-tab pager of TransferPersonFragment instances for one class, built with status
 * indexes 0 and 1. A floating button opens TakerActivity to add a taker for that class. The class
 * arrives as the "data" extra. It is read in initData, which must run before initView, because
 * initView hands it to both fragments.
 */
package com.syrorix.pms.view.activity.classm;

import com.syrorix.pms.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.pms.classm.fragment.TransferPersonFragment;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.util.DoubleClickUtils;

public class TakerListActivity extends SchoolBaseActivity {

    public ClassInfo classInfo;

    /**
     * Tapping the button opens TakerActivity with the class under "classData". The TAG extra is
     * TransferPersonFragment's simple class name.
     */
    private void onNavigateBackClicked(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(TakerListActivity.this, TakerActivity.class);
        intent.putExtra("TAG", TransferPersonFragment.class.getSimpleName());
        intent.putExtra("classData", classInfo);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        classInfo = (ClassInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        // Clearing the toolbar's Z translation keeps it level with the tab strip beneath it.
        toolbar.setTranslationZ(0);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(getString(R.string.school_daishenhe), TransferPersonFragment.newInstance(classInfo, 0));
        viewPagerAdapter.addFragment(getString(R.string.school_yishenhe), TransferPersonFragment.newInstance(classInfo, 1));
        viewPager.setAdapter(viewPagerAdapter);
        // With a limit of 2 and only two pages, neither fragment is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        findViewById(R.id.fab).setOnClickListener(this::onNavigateBackClicked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_transfer_person);
        setTitle(getString(R.string.school_taker_manage));
        // initData runs first so classInfo is set before the fragments are created.
        initData();
        initView();
    }
}
