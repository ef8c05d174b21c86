/*
 * Hosts the shift module's home screen: a fragment container driven by a bottom navigation bar,
 * plus an options menu entry that opens ShiftSettingActivity. initView puts a
 * LeaveApprovalFragment in frameLayout and registers the activity as the navigation listener. Each
 * later selection swaps in a new fragment and records the chosen id in selectedItemId, so
 * reselecting the same item does nothing. The options handler ignores taps that DoubleClickUtils
 * reports as double clicks.
 */
package com.syrorix.pms.view.activity.shift;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorix.pms.R;
import com.syrorix.pms.schedule.ui.LeaveApprovalFragment;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.util.DoubleClickUtils;

/**
 * 排班模块首页
 */
public class ShiftHomeActivity extends SchoolBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public FragmentManager fragmentManager = null; //碎片管理
    public BottomNavigationView navigationView = null; //底部导航菜单栏
    /**
     * Starts at 0, so the first selection of any item passes the same-item check and replaces the
     * fragment. This includes the item whose fragment initView already shows.
     */
    public int selectedItemId = 0; //当前选择的项id


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        navigationView = findViewById(R.id.bottomMenu);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction tran = fragmentManager.beginTransaction();
        LeaveApprovalFragment fragment = LeaveApprovalFragment.newInstance();
        tran.replace(R.id.frameLayout, fragment);
        tran.commit();

        navigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_activity_shift_home);
        toolbar.setTranslationZ(0);
        setTitle("排班");
        //初始化视图
        initView();
        //初始化数据
        initData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_gn item that onOptionsItemSelected turns into a ShiftSettingActivity
        // launch.
        getMenuInflater().inflate(R.menu.recipe_menu_gn, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == selectedItemId) {
            //如果当前选择的和新选择的一样，不做处理
            return true;
        }

        FragmentTransaction tran = fragmentManager.beginTransaction();


        // Both ids commit a fresh LeaveApprovalFragment into frameLayout, and an id matching
        // neither commits an empty transaction yet still becomes selectedItemId.
        if (item.getItemId() == R.id.paiban) {
            LeaveApprovalFragment fragment = LeaveApprovalFragment.newInstance();
            tran.replace(R.id.frameLayout, fragment);
            tran.commit();
        } else if (item.getItemId() == R.id.tiaoban) {
            LeaveApprovalFragment fragment = LeaveApprovalFragment.newInstance();
            tran.replace(R.id.frameLayout, fragment);
            tran.commit();
        }

        selectedItemId = item.getItemId();
        // Returning true lets the navigation bar show the tapped item as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (DoubleClickUtils.isDoubleClick()) {
            // A double click is reported as unhandled, so nothing is launched.
            return false;
        } else {
            if (item.getItemId() == R.id.action_gn) {
                Intent intent = new Intent();
                intent.setClass(ShiftHomeActivity.this, ShiftSettingActivity.class);
                startActivity(intent);
                return true;
            }
        }
        // Items other than action_gn are left unhandled for the framework to process.
        return false;
    }
}
