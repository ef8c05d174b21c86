/*
 * Lists the patrol lines of the organization, filtered by filter, and opens AddLineActivity to
 * edit a tapped line or, from the add button, to create one. onCreate sets up the progress helper
 * and a LineCompl presenter before initView and initData, because initData shows progress and
 * starts the load through that presenter. An RxBus ACTION_REFRESH event aimed at this screen's TAG
 * reloads the list with the same organization and filter. onStop reports how long the page was on
 * screen to the tracking service.
 */
package com.syrorix.patrol.view.activity.xianlu;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.xianlu.LineCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import org.joda.time.LocalDateTime;


public class LineListActivity extends AppBaseActivity {

    public RecyclerView recyclerView;

    @Override
    public void initData() {
        super.initData();
        // Shows the progress view before the first request, which uses both organizationId and
        // filter.
        showProgress();
        loadDataPresenter.loadData(organizationId, filter);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Rows show only the line's name and remark, and nothing is hidden when the remark is
        // empty.
        mAdapter = new CommonRVAdapter<LineInfo>(this, data, R.layout.patrol_activity_line_list_item) {

            private void onLineClicked(LineInfo info, View view) {
                // Repeated taps are ignored so that one tap opens one editor. The line goes under
                // the "data" extra, which AddLineActivity reads to choose edit mode.
                if (DoubleClickUtils.isDoubleClick()) return;
                startActivityEx(AddLineActivity.class, new Extra("data", info));
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, LineInfo info) {
                holder.setText(R.id.name, info.getName());
                holder.setText(R.id.remark, info.getRemark());
                holder.setOnClickListener(view -> onLineClicked(info, view));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.fab).setOnClickListener(this::onAddClicked);
    }

    private void onAddClicked(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Starts AddLineActivity with no extra, so it opens in create mode.
        startActivityEx(AddLineActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_line_list);
        progressLayoutHelper = new ProgressLayoutHelper(findViewById(R.id.frameLayout));
        loadDataPresenter = new LineCompl(this);
        setTitle("线路管理");
        initView();
        initData();
        // Subscribes on the io scheduler and delivers on the main thread, so the refresh runs on
        // the UI thread. The subscription is handed to markDisposable.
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
                            if (TAG.equalsIgnoreCase(data.tag)
                                    && "ACTION_REFRESH".equalsIgnoreCase(data.action)) {
                                // Refreshes with the same organizationId and filter as the first
                                // load, so the list keeps the same scope.
                                loadDataPresenter.onRefresh(organizationId, filter);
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
    public void onStop() {
        super.onStop();
        // Reports the stay on every onStop, from activityStartTime to now, with both times
        // formatted as "yyyy-MM-dd HH:mm:ss" text.
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检", "路线管理",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void showError(String error) {
        // Errors from loading are shown in a snackbar anchored to the list.
        SnackBarUtils.errorShort(recyclerView, error);
    }

    @Override
    public void onCompleted() {
    }
}
