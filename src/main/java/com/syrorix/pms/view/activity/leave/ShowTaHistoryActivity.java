/*
 * Shows the leave list of the person named in a LeaveInfo passed under the "data" extra. initData
 * finishes the activity when the extra is missing. Otherwise it places LeaveListFragment into
 * home_vp, with the floating button and bottom menu hidden. onCreate then hides the base toolbar
 * and takes the layout's own toolbar as the action bar, titled with the creator's name.
 */
package com.syrorix.pms.view.activity.leave;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syrorix.base.activity.ToolbarActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.leave.fragment.LeaveListFragment;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.util.DensityUtils;

public class ShowTaHistoryActivity extends ToolbarActivity {

    public LeaveInfo leaveInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_activity_app_home);
        initData();
        // initData has already called finish in this case, so setting up the toolbar is skipped;
        // it would need the creator's name.
        if (leaveInfo == null) {
            return;
        }
        initToolbar();
        setDisplayHomeAsUpEnabled(true);
    }

    public final void initToolbar() {
        // The inherited toolbar is hidden, and the field is reassigned to the layout's own
        // toolbar_base.
        getToolBar().setVisibility(View.GONE);
        setSupportActionBar(toolbar = findViewById(R.id.toolbar_base));
        toolbar.setElevation(DensityUtils.dp2px(this, 1.0F));
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText(String.format(getString(R.string.school_leave_jilu_s), leaveInfo.getCreateByName()));
    }

    @Override
    public void initData() {
        leaveInfo = (LeaveInfo) getIntent().getSerializableExtra("data");
        if (leaveInfo == null) {
            finish();
            return;
        }
        // The action bar title is cleared because the name is shown in the layout's toolbar_title
        // view instead.
        setTitle("");
        initView();
    }

    @Override
    public void initView() {
        FloatingActionButton fab = findViewById(R.id.fab);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_menu);
        fab.hide();
        bottomNavigationView.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment receives the record along with the fixed arguments 0 and -1.
        LeaveListFragment newInstance = LeaveListFragment.newInstance(0, -1, leaveInfo);
        transaction.replace(R.id.home_vp, newInstance);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen.
        finish();
    }
}
