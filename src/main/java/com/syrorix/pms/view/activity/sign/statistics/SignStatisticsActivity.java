/*
 * Hosts attendance statistics in one frame, starting with the chart fragment. The action_list and
 * action_chart menu items swap a list or chart fragment into the same container, and any other
 * item goes to the base activity.
 */
package com.syrorix.pms.view.activity.sign.statistics;

import android.os.Bundle;
import android.view.MenuItem;

import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.sign.SignStatisticsInfo;
import com.syrorix.pms.ui.sign.statistics.SignStatisticsChartFragment;
import com.syrorix.pms.ui.sign.statistics.SignStatisticsListFragment;

public class SignStatisticsActivity extends SchoolBaseActivity<SignStatisticsInfo> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_sign_statistics);
        setTitle("考勤统计");

        initView();
        initData();
    }

    @Override
    public void initView() {
        // Runs on each onCreate, placing a chart fragment in frameLayout in place of whatever is
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, SignStatisticsChartFragment.newInstance())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // replace drops the fragment currently in frameLayout, so only one of the two views is
        // attached at a time; returning true marks the item as handled.
        if (item.getItemId() == R.id.action_list) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, SignStatisticsListFragment.newInstance())
                    .commit();
            return true;
        } else if (item.getItemId() == R.id.action_chart) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, SignStatisticsChartFragment.newInstance())
                    .commit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
