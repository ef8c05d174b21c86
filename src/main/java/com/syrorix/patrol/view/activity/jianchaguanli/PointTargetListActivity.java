/*
 * Lists the organization's patrol targets in a view that supports pull-to-refresh and load-more,
 * and opens PointTargetActivity to edit one or to add a new one. Loading goes through a
 * PointTargetCompl presenter, and the adapter is built over the inherited data list. Refresh and
 * load-more callbacks from the list view go to the presenter, scoped to the organization id. An
 * RxBus event with this activity's TAG and the action ACTION_REFRESH starts a reload, so another
 * screen can ask for fresh data. On every stop, the screen reports its stay time to the tracking
 * service.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.jianchaguanli.PointTargetCompl;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import org.joda.time.LocalDateTime;


public class PointTargetListActivity extends AppBaseActivity<PointTargetInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_acitivty_point_target_list);
        // The progress helper wraps the frame layout and is created before initData, which shows
        // progress.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        // The presenter must exist before initData, which calls loadData on it.
        loadDataPresenter = new PointTargetCompl(this);
        setTitle("巡检项");
        initView();
        initData();

        // Subscribed after initData; the disposable goes to markDisposable like the other
        // subscriptions.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Tag and action are both compared ignoring case, and events for other
                            // screens or actions are dropped; an exception during the refresh is
                            // caught and printed here instead of leaving onNext.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                onRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
        // Progress is shown before the first load of the organization's targets.
        showProgress();
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The 100dp bottom padding, with clipToPadding turned off, lets rows scroll into the
        // padding, so the last item can move clear of the floating add button.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100));
        recyclerView.getRecyclerView().setClipToPadding(false);
        mAdapter = new CommonRVAdapter<PointTargetInfo>(this, data, R.layout.patrol_activity_point_target_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointTargetInfo data) {
                holder.setText(R.id.name, data.getName());
                holder.setText(R.id.remark, data.getRemark());
                // Type names are joined with commas, so types A and B give "A,B"; an empty type
                // list gives an empty string, which hides the types row below.
                String t = Stream.of(data.getTypes()).map(PointTypeInfo::getName).collect(Collectors.joining(","));
                holder.setText(R.id.types, t);
                // Visibility is set in both branches, because a recycled holder may still carry
                // the state of an earlier item.
                if (TextUtils.isEmpty(data.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }
                if (TextUtils.isEmpty(t)) {
                    holder.setVisibility(R.id.types, View.GONE);
                } else {
                    holder.setVisibility(R.id.types, View.VISIBLE);
                }
                // The listener captures this row's target rather than its position, so it opens
                // the item that was bound.
                holder.setOnClickListener(v -> openTargetDetail(data, v));
            }

            private void openTargetDetail(PointTargetInfo data, View v) {
                if (DoubleClickUtils.isDoubleClick())
                    return;

                // Passes the target under "data", the key PointTargetActivity reads to enter edit
                // mode.
                startActivityEx(PointTargetActivity.class, new Extra("data", data));
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
    }

    private void onAddClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;

        // No extra is passed, so PointTargetActivity opens in add mode.
        startActivityEx(PointTargetActivity.class);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh both pass the current organization id to the presenter.
        loadDataPresenter.onLoadMore(organizationId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(organizationId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the stay from activityStartTime to now, both formatted as yyyy-MM-dd HH:mm:ss;
        // it runs on every stop, so each time the screen is left, one stay is reported.
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检", "巡检项",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }
}
