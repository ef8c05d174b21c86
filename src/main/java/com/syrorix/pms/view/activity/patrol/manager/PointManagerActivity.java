/*
 * Shows the patrol point list in a PointListFragment and opens PointActivity from the floating
 * action button to create a point.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import com.syrorix.pms.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syrorix.pms.patrol.daily.PointListFragment;
import com.syrorix.pms.core.SchoolBaseActivity;

public class PointManagerActivity extends SchoolBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_data_manager);
        setTitle("巡检点");
        initData();
        initView();
    }

    @Override
    public void initView() {
        Fragment listFragment = PointListFragment.newInstance("");
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, listFragment).commit();
        // The button starts PointActivity without a "data" extra, so it opens in create mode; the
        // TAG passed is PointListFragment's simple name.
        findViewById(R.id.fab).setOnClickListener(this::onNavigateBackClicked);
    }

    private void onNavigateBackClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(this, PointActivity.class);
        intent.putExtra("TAG", PointListFragment.class.getSimpleName());
        startActivity(intent);
    }
}
