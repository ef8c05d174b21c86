/*
 * Hosts ClassManagementFragment in a frame and puts the class-management title on the layout's own
 * toolbar. onCreate calls setupToolbar before setDisplayHomeAsUpEnabled, so the up arrow lands on
 * that toolbar instead of the base one, which setupToolbar hides.
 */
package com.syrorix.pms.view.activity.classm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.classm.fragment.ClassManagementFragment;

/**
 * 班级展示Activity
 */
public class ClassManagementActivity extends ToolbarActivity implements DialogInterface.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_class_management);
        initData();
        initView();
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }


    public final void setupToolbar() {
        getToolBar().setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(getString(R.string.school_class_maneage));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // A new fragment instance replaces whatever the frame holds each time this runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, ClassManagementFragment.newInstance()).commit();
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button closes the activity.
        finish();
    }
}
