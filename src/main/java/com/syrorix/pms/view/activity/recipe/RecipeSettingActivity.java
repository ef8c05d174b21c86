/*
 * Shows the recipe module's settings screen as a vertical list of three rows: meal times,
 * ingredients and dishes. Tapping a row opens that row's own activity. onCreate sets the layout
 * and calls initView, which builds the adapter over the inherited data list and attaches it. It
 * then calls initData, which appends the three ModuleInfo rows through that adapter. The row's
 * view holder invokes the click handler stored on each ModuleInfo.
 */
package com.syrorix.pms.view.activity.recipe;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.ModuleInfo;
import com.syrorix.util.DensityUtils;

/**
 * 膳食营养模块-设置
 */
public class RecipeSettingActivity extends SchoolBaseActivity {
    /**
     * 打开饭点管理
     */
    private void openMealList() {
        ModuleInfo.startActivity(RecipeSettingActivity.this, MealListActivity.class);
    }

    /**
     * 打开用料列表
     */
    private void openIngredientList() {
        ModuleInfo.startActivity(RecipeSettingActivity.this, IngredientActivity.class);
    }

    /**
     * 打开菜单管理
     */
    private void openDishList() {
        ModuleInfo.startActivity(RecipeSettingActivity.this, DishListActivity.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Rows appear in the order they are added, and each setClick binds one of the private open
        // methods, which the holder's listener calls through moduleInfo.click().
        mAdapter.add(new ModuleInfo().setName("饭点").setIconRes(R.drawable.repice_ic_meal).setClick(this::openMealList));
        mAdapter.add(new ModuleInfo().setName("用料").setIconRes(R.drawable.recipe_ic_yongliao).setClick(this::openIngredientList));
        mAdapter.add(new ModuleInfo().setName("菜单").setIconRes(R.drawable.recipe_ic_sw_mb).setClick(this::openDishList));
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // mAdapter is assigned here, so initView must run before initData, whose add calls would
        // otherwise reach a null adapter.
        recyclerView.setAdapter(mAdapter = new CommonRVAdapter<ModuleInfo>(RecipeSettingActivity.this, data, R.layout.recipe_activity_recipe_setting_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ModuleInfo moduleInfo) {
                TextView t = (TextView) holder.getView(R.id.textView);
                t.setText(moduleInfo.getName());

                // The start side gets the row icon and the end side the arrow, while 0 leaves the
                // top and bottom without a drawable.
                t.setCompoundDrawablesRelativeWithIntrinsicBounds(moduleInfo.getIconRes(), 0,
                        R.drawable.pms_ic_keyboard_arrow_right_green_24dp, 0);
                //点击事件
                holder.setOnClickListener(v -> moduleInfo.click());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(RecipeSettingActivity.this));
        // Dividers are 1 px, light grey and inset by 16 dp converted to pixels, and
        // showLastDivider also draws one below the final row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .showLastDivider()
        .size(1)
        .color(Color.parseColor("#dddddd"))
        .margin(DensityUtils.dp2px(this, 16.0F))
        .build()
        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recipe_activity_recipe_setting);
        setTitle("功能");
        //初始化视图
        initView();
        //初始化数据
        initData();
    }
}
