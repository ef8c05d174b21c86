/*
 * Lists the people from one attendance category passed in by the school summary screen. Each row
 * shows a name and a type-specific total, with an expandable nested list of detail records. The
 * type extra, 1 to 8, picks the title, the summary format and which SignDetailAdapter subclass
 * renders a row's details. Expanded state is stored on each SignReportVO, so binds restore it
 * after rows are recycled. Details are fetched only when a row is opened with no data, using the
 * start and end times carried in the intent.
 */
package com.syrorix.pms.view.activity.sign.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.sign.statistics.SignReportVO;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.ui.sign.statistics.adapter.AbsentDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.ArriveLateDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.LeaveEarlyDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.OmitDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.PersonalAffairsLeaveDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.PublicAffairsLeaveDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.SickLeaveDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.SignDetailAdapter;
import com.syrorix.pms.ui.sign.statistics.adapter.WelfareLeaveDetailAdapter;

import java.util.ArrayList;
import java.util.Locale;

import com.annimon.stream.Stream;
public class SignStatisticsUserListActivity extends SchoolBaseActivity<SignReportVO> {
    /**
     * Defaults to 0 when the extra is missing, a value that matches no case in either switch.
     */
    public int type = 0;
    /**
     * Kept as received, unparsed, for the detail loads in toggleDetailView.
     */
    public String startTime;
    public String endTime;


    @Override
    public void initData() {
        super.initData();
        // The list arrives as a serialized extra, and each record is added to mAdapter, which
        // initView must already have created.
        ArrayList userList = (ArrayList) getIntent().getSerializableExtra("users");
        type = getIntent().getIntExtra("type", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        Stream.of(userList).forEach(mAdapter::add);

        switch (type) {
            case 1:
                setTitle("迟到人员");
                break;
            case 2:
                setTitle("早退人员");
                break;
            case 3:
                setTitle("漏签人员");
                break;
            case 4:
                setTitle("旷工人员");
                break;
            case 5:
                setTitle("公务外出人员");
                break;
            case 6:
                setTitle("请事假人员");
                break;
            case 7:
                setTitle("请病假人员");
                break;
            case 8:
                setTitle("请福利假人员");
                break;
        }
    }

    @Override
    public void initView() {
        // Built over the base activity's data list. convert runs on every bind, so it resets each
        // view it touches rather than relying on what a recycled row still holds.
        mAdapter = new CommonRVAdapter<SignReportVO>(
                this, data,
                R.layout.school_activity_sign_statistics_user_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, SignReportVO item) {
                holder.setText(R.id.name, item.getUserName());

                TextView valueTx = (TextView) holder.getView(R.id.value);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);

                SignDetailAdapter adapter = null;

                // Both the summary text and the detail adapter depend on the screen-wide type, so
                // every row on one screen uses the same format.
                switch (type) {
                    case 1:
                        // The late time is multiplied by 1000 before formatting as a duration, so
                        // it is treated as seconds: 3 occurrences totalling 5400 become 5400000
                        // ms.
                        valueTx.setText(String.format(Locale.CHINA,"%d次，共%s",
                                item.getArriveLaterCount(),AppUtil.getDurationInMillis(item.getArriveLaterTime()*1000L, SignStatisticsUserListActivity.this)));
                        adapter = new ArriveLateDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_chidao_item);
                        break;
                    case 2:
                        valueTx.setText(String.format(Locale.CHINA,"%d次，共%s",
                                item.getLeaveEarlyCount(),AppUtil.getDurationInMillis(item.getLeaveEarlyTime()*1000L, SignStatisticsUserListActivity.this)));
                        adapter = new LeaveEarlyDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_zaotui_item);
                        break;
                    case 3:
                        // Each expected day needs both a sign-in and a sign-out
                        valueTx.setText(String.format(Locale.CHINA,"%d次",
                                (item.getShouldCount() * 2L - item.getActualInCount() - item.getActualOutCount())));
                        adapter = new OmitDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_louqian_item);
                        break;
                    case 4:
                        valueTx.setText(String.format(Locale.CHINA,"%d天",
                                item.getAbsentCount()));
                        adapter = new AbsentDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_kuanggong_item);
                        break;
                    case 5:
                        // Leave types show hours to one decimal place, so 3.25 hours prints as
                        // 3.3; welfare leave below uses days instead.
                        valueTx.setText(String.format(Locale.CHINA,"%d次，共%.1f小时",
                                item.getPublicAffairsLeaveCount(),item.getPublicAffairsLeaveHour()));
                        adapter = new PublicAffairsLeaveDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_gongwuwaichu_item);
                        break;
                    case 6:
                        valueTx.setText(String.format(Locale.CHINA,"%d次，共%.1f小时",
                                item.getPersonalAffairsLeaveCount(),item.getPersonalAffairsLeaveHour()));
                        adapter = new PersonalAffairsLeaveDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_shijia_item);
                        break;
                    case 7:
                        valueTx.setText(String.format(Locale.CHINA,"%d次，共%.1f小时",
                                item.getSickLeaveCount(),item.getSickLeaveHour()));
                        adapter = new SickLeaveDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_bingjia_item);
                        break;
                    case 8:
                        valueTx.setText(String.format(Locale.CHINA,"%d次，共%.1f天",
                                item.getWelfareLeaveCount(),item.getWelfareLeaveDay()));
                        adapter = new WelfareLeaveDetailAdapter(SignStatisticsUserListActivity.this, item.getData(),
                                R.layout.school_fragment_sign_my_statistics_fulijia_item);
                        break;

                }
                recyclerView.setAdapter(adapter);
                // The click lambda below needs an effectively final reference, and adapter was
                // reassigned in the switch.
                SignDetailAdapter finalAdapter = adapter;
                recyclerView.setLayoutManager(new LinearLayoutManager(SignStatisticsUserListActivity.this));
                // Turns off nested scrolling so the inner list does not take scroll gestures from
                // the outer list.
                recyclerView.setNestedScrollingEnabled(false);
                // Recycled rows already carry the divider
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(SignStatisticsUserListActivity.this)
                            .color(Color.parseColor("#ffcacaca"))
                            .size(1)
                            .marginResId(R.dimen.school_rv_item_line_margin).build());
                }
                // Restores the arrow and visibility from the item's own flag, since a recycled
                // view may still show another item's state.
                if (item.isOpen()) {
                    valueTx.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_up, 0);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    valueTx.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_down, 0);
                    recyclerView.setVisibility(View.GONE);
                }

                // The listener captures this bind's views and item, and a later bind installs a
                // new listener for the new item.
                holder.setOnClickListener(v -> {
                    toggleDetailView(valueTx, recyclerView, item, finalAdapter);
                });
            }
        };
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Unlike the per-row detail dividers, the outer list also draws a divider after its last
        // row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .marginResId(R.dimen.school_rv_item_line_margin)
                .color(Color.parseColor("#ffcacaca"))
                .showLastDivider()
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_sign_statistics_user_list);
        // No title is set here; initData sets it from the type extra.
        initView();
        initData();
    }

    /**
     * Decides from the flag before it is flipped at the end: an open row collapses, and a closed
     * row expands with the arrow pointing up.
     */
    private void toggleDetailView(TextView valueTx, RecyclerView recyclerView, SignReportVO item, SignDetailAdapter adapter) {
        if (item.isOpen()) {
            valueTx.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_down, 0);
            recyclerView.setVisibility(View.GONE);
        } else {
            valueTx.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.school_ic_icon_up, 0);
            recyclerView.setVisibility(View.VISIBLE);
            // Details are loaded lazily on first expand
            if (item.getData().isEmpty()) {
                // A load is requested only when opening a row whose detail data is empty; rows
                // that already have data show it without another request.
                adapter.loadData(this, schoolId, item.getUserId(), startTime, endTime);
            }
        }
        // Flipping the flag last keeps it in step with what was just drawn, and the next bind of
        // this row reads it.
        item.setOpen(!item.isOpen());
    }
}
