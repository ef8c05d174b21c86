/*
 * Shows the patrol line list in a fragment and opens LineActivity from the floating button. The
 * intent carries no "data" extra, so LineActivity starts a new line; the TAG extra is the list
 * fragment's class name.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.patrol.daily.LineListFragment;

public class LineManagerActivity extends SchoolBaseActivity {
    /**
     * Launches the line editor in create mode.
     */
    private void onNavigateBackClicked(View v) {
        Intent intent = new Intent();
        intent.setClass(this, LineActivity.class);
        intent.putExtra("TAG", LineListFragment.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, LineListFragment.newInstance(""))
                .commit();
        findViewById(R.id.fab).setOnClickListener(v->onNavigateBackClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_data_manager);
        setTitle(getString(R.string.school_patrol_line));
        // Here initData runs before initView, the reverse of the order in LineActivity.
        initData();
        initView();
    }
}
