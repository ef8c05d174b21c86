/*
 * Lists a school's subjects loaded by a presenter and lets the user pick one. onCreate creates the
 * presenter and sets the layout, toolbar elevation and title. It then builds the list before
 * initData shows a progress indicator and asks the presenter to load subjects for schoolId, so the
 * adapter already exists when loading starts. Picking a row posts an "ACTION_SELECT" event on
 * RxBus carrying the subject and the inherited tag, then closes the screen.
 */
package com.syrorix.pms.view.activity.classm;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import unnamed.SubjectPresenter;

public class SubjectListActivity extends SchoolBaseActivity {

    @Override
    public void initData() {
        super.initData();

        showProgress();
        // The presenter is created in onCreate before initData runs, so it is not null here.
        loadDataPresenter.load(schoolId);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // Stored in the inherited mAdapter and backed by the inherited data list, rather than a
        // local field.
        mAdapter = new CommonRVAdapter<SubjectInfo>(this, data, R.layout.classm_activity_subject_list_item) {

            @Override
            public void convert(int pos, CommonRVViewHolder holder, SubjectInfo item) {
                holder.setText(R.id.textView, item.getName());
                holder.setOnClickListener(v -> {
                    onItemClick(item, v);
                });
            }

            private void onItemClick(final SubjectInfo item, View view) {
                // Drops quick repeat taps so only one selection event is posted before finish.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(item));

                finish();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Same divider as the student list: size 1, 16dp side insets and a line after the last
        // row.
        RecyclerView.ItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(this, 16),DensityUtils.dp2px(this, 16))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before initData runs, because initData calls load on it.
        loadDataPresenter = new SubjectPresenter(this);

        setContentView(R.layout.classm_activity_subject_list);

        toolbar.setElevation(DensityUtils.dp2px(this, 2));

        setTitle(getString(R.string.school_select_subject));

        initView();
        initData();
    }
}
