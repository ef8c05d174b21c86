/*
 * Shows the area picker fragment, created with this activity's tag, so the user can choose an
 * area. The floating button opens AreaActivity to add a new area. onCreate runs initData before
 * initView, so the base data is set up before the fragment is created.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.patrol.daily.AreaSelectFragment;

public class AreaListActivity extends SchoolBaseActivity {
    @Override
    public void initView() {
        // replace swaps out any fragment already in frameLayout rather than stacking another on
        // top.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, AreaSelectFragment.newInstance(tag))
                .commit();
        findViewById(R.id.fab).setOnClickListener(this::onNavigateBackClicked);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_area_list);
        setTitle(getString(R.string.school_select_area));
        initData();
        initView();
    }


    /**
     * Opens AreaActivity without a "data" extra, so it starts in add mode; the TAG extra carries
     * the picker fragment's simple class name.
     */
    private void onNavigateBackClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(this, AreaActivity.class);
        intent.putExtra("TAG", AreaSelectFragment.class.getSimpleName());
        startActivity(intent);
    }
}
