/*
 * Lists point types for the current organization and opens an editor page for one type, or for a
 * new one. onCreate sets the layout, progress helper and presenter, then calls initView and
 * initData. initView builds the adapter over the base class's data list, and initData shows
 * progress and asks the presenter to load by organizationId. A bus subscription reloads through
 * onRefresh when a refresh for this page's TAG arrives. onStop reports how long the page was open.
 */
package com.syrorix.patrol.view.activity.jianchaguanli;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.presenter.compl.jianchaguanli.PointTypeCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import org.joda.time.LocalDateTime;


public class PointTypeListActivity extends AppBaseActivity<PointTypeInfo> {

    /**
     * Assigned in initView, and showError anchors its snackbar to it, so it must be set before any
     * error is shown.
     */
    public RecyclerView recyclerView;

    @Override
    public void showError(String error) {
        SnackBarUtils.errorShort(recyclerView, error);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Each stop reports the stay from activityStartTime to now, both formatted as yyyy-MM-dd
        // HH:mm:ss, under a fixed module and page label.
        ServiceFactory.instance.trackingService.onPageStayEvent(
                "巡检",
                "巡检类型",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"),
                LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss")
        );
    }

    @Override
    public void initData() {
        super.initData();

        showProgress();
        // organizationId scopes the load, and the same id is passed to onRefresh when a refresh
        // arrives, so both paths fetch the same list.
        loadDataPresenter.loadData(organizationId);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // Binds each row from the shared data list. A row click opens the detail page with that
        // item, while the floating button opens the same page with no extra.
        mAdapter = new CommonRVAdapter<PointTypeInfo>(this, data, R.layout.patrol_activity_point_type_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointTypeInfo item) {
                // When no user is a manager, the row shows the fixed label with none. Otherwise
                // manager names keep list order after the prefix, so users A (manager), B and C
                // (manager) give the prefix followed by A,C.
                holder.setText(R.id.name, item.getName());

                // Show the managers among the users, joined with commas
                if (Stream.of(item.getUsers()).filter(TreeInfo::isManager).count() == 0)
                    holder.setText(R.id.users, "负责人：无");
                else
                    holder.setText(R.id.users,
                            Stream.of(item.getUsers())
                                    .filter(TreeInfo::isManager)
                                    .map(TreeInfo::getName)
                                    .collect(Collectors.joining(",", "负责人：", ""))
                    );

                // The lambda captures this bind's item, so a click opens the item the row is
                // showing.
                holder.setOnClickListener(v -> onItemClick(item, v));
            }

            private void onItemClick(PointTypeInfo item, View v) {
                // Skips the launch when isDoubleClick() returns true, so a quick repeat tap does
                // not open a second page.
                if (DoubleClickUtils.isDoubleClick())
                    return;
                // Passes the item under the key "data"; onAddClick starts the same page without
                // any extra.
                PointTypeListActivity.this.startActivityEx(PointTypeActivity.class, new Extra("data", item));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.fab).setOnClickListener(this::onAddClick);
    }

    private void onAddClick(View v) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        startActivityEx(PointTypeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_point_type_list);
        // The helper wraps the frameLayout and is created before initData, which calls
        // showProgress.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        // Must be assigned before initData, which calls loadData on it, and before the bus
        // subscriber can call onRefresh.
        loadDataPresenter = new PointTypeCompl(this);

        setTitle("巡检类型");

        initView();
        initData();

        // Reload the list when a refresh is posted for this page
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to the base class through markDisposable instead
                        // of keeping it here.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo item) {
                        try {
                            // A reload runs only when the tag matches this page's TAG and the
                            // action is ACTION_REFRESH, both compared case-insensitively; other
                            // posts are ignored. The catch keeps an exception from the reload from
                            // escaping onNext.
                            if (TAG.equalsIgnoreCase(item.tag) && "ACTION_REFRESH".equalsIgnoreCase(item.action))
                                loadDataPresenter.onRefresh(organizationId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
