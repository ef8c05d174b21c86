/*
 * Shows the organization's repair types in a list that can be refreshed and paged. onCreate sets
 * up the layout, the progress helper and a RepairTypeCompl presenter, then initView wires the
 * adapter and initData starts the first load. Refresh and load-more gestures come in through
 * onRefresh and onLoadMore, which pass organizationId to the presenter; the presenter answers
 * through showError and onCompleted. Tapping a row opens RepairTypeActivity with that type, the
 * add button opens it with no type, and an RxBus ACTION_REFRESH event aimed at this screen's TAG
 * reloads the list.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.weixiuguanli.RepairTypeCompl;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;


public class RepairTypeListActivity extends AppBaseActivity
        implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public LoadMoreOrRefreshRecyclerView recyclerView;

    @Override
    public void initData() {
        super.initData();
        // The progress view is shown before the request, so progressLayoutHelper and
        // loadDataPresenter must already be set; onCreate assigns both before it calls initData.
        showProgress();
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Adds 100dp of bottom padding to the inner list and turns off clipping to padding, so
        // rows still draw in that area and the last row can scroll up past the bottom of the
        // screen.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100.0F));
        recyclerView.getRecyclerView().setClipToPadding(false);
        mAdapter = new CommonRVAdapter<RepairType>(this, data, R.layout.patrol_activity_repair_type_list_item) {

            private void onRepairTypeClicked(RepairType type, View view) {
                // Repeated taps are dropped so a fast double tap opens only one editor.
                if (DoubleClickUtils.isDoubleClick()) return;
                // The type is passed under the "data" extra; the add button opens the same screen
                // with no extra.
                startActivityEx(RepairTypeActivity.class, new Extra("data", type));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, RepairType type) {
                holder.setText(R.id.name, type.getName());
                holder.setText(R.id.remark, type.getRemark());
                // The remark line is hidden when the remark is null or empty. Both branches set
                // visibility explicitly because recycled holders keep the state of the row they
                // showed before.
                if (TextUtils.isEmpty(type.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }
                holder.setOnClickListener(view -> onRepairTypeClicked(type, view));
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        // The floating button is wired through a method reference to onAddClicked.
        findViewById(R.id.fab).setOnClickListener(this::onAddClicked);
    }

    private void onAddClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityEx(RepairTypeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_type_list);
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        loadDataPresenter = new RepairTypeCompl(this);
        setTitle("维修类型");
        initView();
        initData();
        // Listens on the app-wide RxBus for the rest of the activity's life; the subscription is
        // handed to markDisposable in onSubscribe.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo data) {
                        try {
                            // The tag and action are compared without case. Events for other
                            // screens or with other actions are ignored, and any exception during
                            // the refresh is printed rather than passed down the stream.
                            if (TAG.equalsIgnoreCase(data.tag)
                                    && "ACTION_REFRESH".equalsIgnoreCase(data.action)) {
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
    public void showError(String error) {
        SnackBarUtils.errorShort(recyclerView, error);
    }

    @Override
    public void onCompleted() {
        // Lets the list view end its refresh or load-more state once the presenter finishes a
        // request.
        recyclerView.onCompleted();
    }

    @Override
    public void onRefresh() {
        // Both handlers pass only organizationId, so each page request depends only on the current
        // organization.
        loadDataPresenter.onRefresh(organizationId);
    }

    @Override
    public void onLoadMore() {
        loadDataPresenter.onLoadMore(organizationId);
    }
}
