/*
 * Shows the check items of the patrol point passed in the "data" extra, hosted in a
 * TargetListFragment. onCreate runs initData before initView because initView reads the point that
 * initData fills. A missing point closes the screen, and the floating button opens TargetActivity.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.R;
import com.syrorix.pms.patrol.daily.TargetListFragment;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.patrol.PointInfo;

/**
 * 选择检查项
 */
public class TargetListActivity extends SchoolBaseActivity {

    /**
     * Set only from the launching intent; null when the "data" extra is absent.
     */
    public PointInfo point;

    private void onNavigateBackClicked(View view) {

        final Intent intent = new Intent();
        intent.setClass(this, TargetActivity.class);//目标Activity
        intent.putExtra("TAG", TargetListFragment.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        point = (PointInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {

        // Finishing and returning here keeps the fragment from being built from a null point.
        if (point == null) {
            finish();
            return;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, TargetListFragment.newInstance(this.tag, point.getTargets())).commit();

        findViewById(R.id.fab).setOnClickListener(v -> onNavigateBackClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_area_list);
        setTitle("选择检查项");

        initData();
        initView();
    }
}
