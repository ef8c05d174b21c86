/*
 * Shows PatrolManageFragment under a custom toolbar and opens PublishTaskActivity from the
 * floating button. onCreate must call initToolbar first, because initToolbar sets the toolbar
 * field that setDisplayHomeAsUpEnabled then uses for the navigation listener. Both the toolbar's
 * navigation button and any dialog that uses this activity as its click listener finish the
 * activity.
 */
package com.syrorix.pms.view.activity.patrol.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.patrol.daily.PatrolManageFragment;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

public class PatrolManageActivity extends SwipeBackActivity implements DialogInterface.OnClickListener {
    public Toolbar toolbar = null;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout, PatrolManageFragment.newInstance())
                .commit();
        findViewById(R.id.fab).setOnClickListener(this::onFabClick);
    }

    private void onFabClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PublishTaskActivity.class);
        intent.putExtra("TAG", PatrolManageFragment.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.finish();
    }

    public final void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        // Clears the action bar title so only the custom toolbar_title text is shown.
        setTitle("");
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.school_paibanguanli));
        setDisplayHomeAsUpEnabled(true);

        getSwipeBackLayout().setEdgeSize(100);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        // The navigation listener is set even when showHomeAsUp is false.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        // Closes the keyboard for the focused view before finishing.
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_manage);

        initToolbar();
        initData();
        initView();
    }
}
