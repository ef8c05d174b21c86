/*
 * Shows the patrol points of one patrol line, passed as the intent extra "data", in a point picker
 * fragment created with this activity's tag and the line's points. The floating button opens
 * PointActivity to add a point. initData must run before initView because initView reads line and
 * closes the screen when it is missing.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.patrol.LineInfo;
import com.syrorix.pms.patrol.daily.PointSelectFragment;

public class CheckPointListActivity extends SchoolBaseActivity {
    /**
     * Null when the intent carried no LineInfo under "data".
     */
    public LineInfo line;

    @Override
    public void initData() {
        super.initData();
        line = (LineInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        // Without a line there are no points to show, so the screen closes; the return stops
        // line.getPoints() from being called on null.
        if(line==null){
            finish();
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, PointSelectFragment.newInstance(tag, line.getPoints()))
                .commit();
        findViewById(R.id.fab).setOnClickListener(this::onNavigateBackClicked);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point_list);
        setTitle(getString(R.string.school_select_patrol_point));
        initData();
        initView();
    }


    /**
     * Opens PointActivity with only the TAG extra naming the point picker fragment class.
     */
    private void onNavigateBackClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(this, PointActivity.class);
        intent.putExtra("TAG", PointSelectFragment.class.getSimpleName());
        startActivity(intent);
    }
}
