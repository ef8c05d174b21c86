/*
 * Shows the same TargetListFragment with an empty tag and no target list, so it is not tied to any
 * one point. The floating button opens TargetActivity tagged with the fragment's class name.
 * initData runs before initView, as in the other screens.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.R;
import com.syrorix.pms.patrol.daily.TargetListFragment;
import com.syrorix.pms.core.SchoolBaseActivity;

/**
 * 检查项管理
 */
public class TargetManagerActivity extends SchoolBaseActivity {

    private void onNavigateBackClicked(View view) {

        final Intent intent = new Intent();
        intent.setClass(this, TargetActivity.class);//目标Activity
        intent.putExtra("TAG", TargetListFragment.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void initView() {
        // Unlike the per-point list, no targets are handed over here.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, TargetListFragment.newInstance("", null)).commit();

        findViewById(R.id.fab).setOnClickListener(v -> onNavigateBackClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_data_manager);
        setTitle("检查项");

        initData();
        initView();
    }
}
