/*
 * Shows the shift module's settings screen as a list of three rows: shift groups, shift types and
 * attendance settings. Tapping a row launches its own activity. onCreate calls initView, which
 * builds the adapter over the inherited data list and binds it to the RecyclerView. It then calls
 * initData, which appends the three ModuleInfo rows through mAdapter. Each row's click handler is
 * the method reference stored on its ModuleInfo.
 */
package com.syrorix.pms.view.activity.shift;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.ModuleInfo;
import com.syrorix.pms.view.activity.shift.signsetting.SignSettingActivity;

/**
 * 排班模块-设置
 */
public class ShiftSettingActivity extends SchoolBaseActivity {
    /**
     *列表
     */
    public RecyclerView recyclerView;

    /**
     * 打开排班计划管理
     */
    private void openShiftPlanList() {
        ModuleInfo.startActivity(ShiftSettingActivity.this, ShiftPlanActivity.class);
    }

    /**
     * 打开班次管理
     */
    private void openShiftTypeList() {
        ModuleInfo.startActivity(ShiftSettingActivity.this, ShiftTypeActivity.class);
    }

    /**
     * 打开打卡设置
     */
    private void openSignSetting() {
        ModuleInfo.startActivity(ShiftSettingActivity.this, SignSettingActivity.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Row order follows the add order, and the setClick reference is what moduleInfo.click()
        // runs from the holder's listener.
        mAdapter.add(new ModuleInfo().setName("排班组设置").setIconRes(R.drawable.pms_shift_ic_paibanguanli).setClick(this::openShiftPlanList));
        mAdapter.add(new ModuleInfo().setName("班次设置").setIconRes(R.drawable.pms_shift_ic_banciguanli).setClick(this::openShiftTypeList));
        mAdapter.add(new ModuleInfo().setName("考勤设置").setIconRes(R.drawable.pms_shift_ic_kaoqinshezhi).setClick(this::openSignSetting));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);

        // initData depends on this assignment, so initView has to be called first.
        mAdapter = new CommonRVAdapter<ModuleInfo>(ShiftSettingActivity.this, data, R.layout.pms_shift_activity_shift_setting_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ModuleInfo moduleInfo) {
                TextView t = (TextView) holder.getView(R.id.textView);
                t.setText(moduleInfo.getName());

                // The icon goes on the start side and the arrow on the end side, and 0 means no
                // top or bottom drawable.
                t.setCompoundDrawablesRelativeWithIntrinsicBounds(moduleInfo.getIconRes(), 0,
                        R.drawable.pms_ic_keyboard_arrow_right_green_24dp, 0);
                //点击事件
                holder.setOnClickListener(v -> moduleInfo.click());
            }
        };
        //绑定适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(ShiftSettingActivity.this));
        // The layout manager is set before the adapter, so the list can lay out as soon as rows
        // arrive from initData.
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_shift_activity_shift_setting);
        setTitle("排班设置");
        //初始化视图
        initView();
        //初始化数据
        initData();
    }
}
