/*
 * Lists TaskInfo schedules filtered by the line or point from the intent and loads them through
 * PatrolManagePresenterCompl, with pull to refresh and load more. The id helpers send an empty
 * string for whichever of line or point is absent, so one presenter call serves both cases. An
 * RxBus subscription made in onCreate reloads the list whenever a refresh action tagged with this
 * screen's TAG arrives.
 */
package com.syrorix.patrol.view.activity.paiban;

import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.presenter.compl.paiban.PatrolManagePresenterCompl;
import com.syrorix.util.DoubleClickUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The schedules of one line ("lineData") or one point ("pointData"). A row opens the schedule for
 * editing, the add button publishes a new one for the same line or point; both report back with
 * this screen's TAG, which the line and point tabs also listen for.
 */
public class PMListActivity extends AppBaseActivity<TaskInfo>
        implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public LoadMoreOrRefreshRecyclerView recyclerView;
    public LineInfo lineInfo;
    public PointInfo pointInfo;

    private String lineId() {
        // Gives an empty id instead of null, so the presenter always receives a string when the
        // screen was opened for a point.
        return lineInfo == null ? "" : lineInfo.getId();
    }

    private String pointId() {
        return pointInfo == null ? "" : pointInfo.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_pm_list);
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        loadDataPresenter = new PatrolManagePresenterCompl(this);
        lineInfo = (LineInfo) getIntent().getSerializableExtra("lineData");
        pointInfo = (PointInfo) getIntent().getSerializableExtra("pointData");
        // Either extra may be absent; the title uses the line's name, then the point's, then the
        // default text.
        setTitle(lineInfo != null ? lineInfo.getName() : pointInfo != null ? pointInfo.getName() : "排班");
        initView();
        initData();
        // Tag and action are compared ignoring case, and events for other screens or actions are
        // ignored. onError does nothing, and the stream ends after an error, so later refresh
        // events would no longer arrive.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo info) {
                        if (TAG.equalsIgnoreCase(info.tag) && RxBusPostInfo.ACTION_REFRESH.equalsIgnoreCase(info.action)) {
                            onRefresh();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // organizationId and filter are inherited from the base activity; the progress view shows
        // until the first load answers.
        showProgress();
        loadDataPresenter.loadData(organizationId, filter, lineId(), pointId());
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<TaskInfo>(this, data, R.layout.patrol_activity_pm_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, TaskInfo item) {
                // Shows only hours and minutes; an 08:00 start and a 09:30 end read "08:00 -
                // 09:30".
                holder.setText(R.id.time, DateFormat.format("HH:mm", item.getStartTime()) + " - "
                        + DateFormat.format("HH:mm", item.getEndTime()));
                holder.setText(R.id.users, Stream.of(item.getUsers()).map(TreeInfo::getName).collect(Collectors.joining(",")));
                holder.setText(R.id.remark, item.getRemark());
                holder.setOnClickListener(v -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // An existing schedule is passed under "data". The add button uses "lineData"
                    // or "pointData" instead, which keeps editing and creating apart.
                    startActivityEx(PublishTaskActivity.class, new Extra("data", item));
                });
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        findViewById(R.id.fab).setOnClickListener(v -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // A line takes precedence over a point; with neither extra given, a null pointInfo is
            // passed on.
            if (lineInfo != null) {
                startActivityEx(PublishTaskActivity.class, new Extra("lineData", lineInfo));
            } else {
                startActivityEx(PublishTaskActivity.class, new Extra("pointData", pointInfo));
            }
        });
    }

    @Override
    public void onCompleted() {
        // Lets the list leave its refresh or load-more state.
        recyclerView.onCompleted();
    }

    @Override
    public void onRefresh() {
        // Refresh and load more pass the same four filters as initData, so every page comes from
        // the same query.
        loadDataPresenter.onRefresh(organizationId, filter, lineId(), pointId());
    }

    @Override
    public void onLoadMore() {
        loadDataPresenter.onLoadMore(organizationId, filter, lineId(), pointId());
    }
}
