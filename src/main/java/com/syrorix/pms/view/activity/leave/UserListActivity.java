/*
 * Shows a full-screen user picker by hosting UserSelectFragment. onCreate loads the layout,
 * replaces the inherited toolbar with the layout's own, and then calls initData before initView.
 * initData collects the "TAG" extra and the stored school code and department id. initView passes
 * those three values to the fragment when it creates it, so the two calls must stay in that order.
 */
package com.syrorix.pms.view.activity.leave;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.leave.fragment.UserSelectFragment;
import com.syrorix.util.SharedPreferenceUtils;

public class UserListActivity extends ToolbarActivity {

    public String schoolCode = "";
    public String deptId = "";
    public String tag = "";

    public final void setupToolbar() {
        // The base toolbar is hidden and toolbar_base becomes the action bar. The visible title
        // goes into toolbar_title, so setTitle("") in onCreate only clears the default title.
        getToolBar().setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText(getString(R.string.school_tongxunlu));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the starter sent no "TAG", so the fragment can receive
        // a null tag.
        tag = intent.getStringExtra("TAG");
        schoolCode = SharedPreferenceUtils.get(this, "school_code", "");
        deptId = SharedPreferenceUtils.get(this, "dept_id", "");
    }

    @Override
    public void initView() {
        UserSelectFragment userSelectFragment = UserSelectFragment.newInstance(tag, schoolCode, deptId);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, userSelectFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_activity_user_list);
        setupToolbar();
        setTitle("");
        setDisplayHomeAsUpEnabled(true);
        initData();
        initView();
    }
}
