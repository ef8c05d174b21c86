/*
 * Shows a paged, refreshable list of an organization's repair items, each with its name and its
 * comma-joined type names. Loading is delegated to a RepairTargetCompl presenter keyed by
 * organizationId, and the list's load-more and refresh callbacks forward to it. Tapping a row
 * opens RepairTargetActivity with that item for editing, and the add button opens it empty for
 * creation. An RxBus subscription reloads the list when an ACTION_REFRESH event addressed to this
 * activity's TAG arrives.
 */
package com.syrorix.patrol.view.activity.weixiuguanli;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.weixiuguanli.RepairTargetCompl;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RepairTargetListActivity extends AppBaseActivity implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public LoadMoreOrRefreshRecyclerView recyclerView;

    /**
     * Starts the editor without a "data" extra, which puts it into create mode.
     */
    private void onAddClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;

        startActivityEx(RepairTargetActivity.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load shows the full progress layout; later refreshes and pages go through
        // onRefresh and onLoadMore.
        showProgress();
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // This adds 100dp of scrollable space below the last row, and turning off clipToPadding
        // lets rows draw into that padding while scrolling.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(this, 100));
        recyclerView.getRecyclerView().setClipToPadding(false);
        mAdapter = new CommonRVAdapter<RepairTargetInfo>(this, data, R.layout.patrol_activity_repair_target_list_item) {

            private void onItemClick(RepairTargetInfo model, View view) {
                if (DoubleClickUtils.isDoubleClick())
                    return;

                // Passing the row's model as the "data" extra puts RepairTargetActivity into edit
                // mode.
                RepairTargetListActivity.this.startActivityEx(RepairTargetActivity.class, new Extra("data", model));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, RepairTargetInfo model) {
                holder.setText(R.id.name, model.getName());
                // This joins the type names and then drops the trailing comma: names X and Y give
                // "X,Y," and then "X,Y". With no types the text stays empty and the remark view is
                // hidden.
                String typeName = "";
                for (RepairType type : model.getTypes())
                    typeName += type.getName() + ",";

                if (!TextUtils.isEmpty(typeName))
                    typeName = typeName.substring(0, typeName.length() - 1);

                holder.setText(R.id.remark, typeName);
                // Both branches set visibility because view holders are reused, and a hidden
                // remark from one row would otherwise carry over to another.
                if (TextUtils.isEmpty(typeName)) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }

                holder.setOnClickListener(v -> onItemClick(model, v));
            }

        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
    }

    @Override
    public void onCompleted() {
        // Forwards the presenter's end-of-load signal so the list can stop its refreshing or
        // loading-more state.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_repair_target_list);
        // progressLayoutHelper and loadDataPresenter must be assigned before initData, which calls
        // showProgress and loadDataPresenter.loadData.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        loadDataPresenter = new RepairTargetCompl(this);
        setTitle("维修项");
        initView();
        initData();
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io())//被观察者执行于io线程
                .observeOn(AndroidSchedulers.mainThread())//观察者执行于主线程
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo rxBusPostInfo) {
                        try {
                            // RxBus delivers events to every subscriber, so only posts whose tag
                            // equals this activity's TAG and whose action is ACTION_REFRESH
                            // trigger a reload.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                    onRefresh();
                                }
                            }
                        } catch (Exception ex) {
                            // An exception raised by the refresh is caught and printed, so it does
                            // not propagate out of onNext.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Paging is keyed by organizationId only; page tracking stays inside the presenter.
        loadDataPresenter.onLoadMore(organizationId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(organizationId);
    }

    @Override
    public void showError(String text) {
        SnackBarUtils.errorShort(recyclerView, text);
    }
}
