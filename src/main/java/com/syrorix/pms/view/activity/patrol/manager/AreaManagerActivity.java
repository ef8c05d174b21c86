/*
 * Hosts the area list for managing patrol areas, using the same picker fragment as the selection
 * screen. Here the fragment gets an empty tag, and the screen uses a different layout and title.
 * The floating button opens AreaActivity in add mode. initData runs before initView, as on the
 * selection screen.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.patrol.daily.AreaSelectFragment;

public class AreaManagerActivity extends SchoolBaseActivity {
    @Override
    public void initView() {
        // Passes an empty string instead of the activity's tag, so the fragment is not tied to a
        // caller's tag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, AreaSelectFragment.newInstance(""))
                .commit();
        findViewById(R.id.fab).setOnClickListener(this::onNavigateBackClicked);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_data_manager);
        setTitle(getString(R.string.school_patrol_area));
        initData();
        initView();
    }


    /**
     * No "data" extra is sent, so AreaActivity creates a new area; the TAG extra names the picker
     * fragment class.
     */
    private void onNavigateBackClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(this, AreaActivity.class);
        intent.putExtra("TAG", AreaSelectFragment.class.getSimpleName());
        startActivity(intent);
    }
}
