/*
 * Shows the user's patrol tasks, loaded through LoadDataPresenterImpl for this school and user.
 * onCreate builds the presenter and lays out the list. It then calls initView before initData, so
 * the adapter exists before loading starts. Each row shows progress, the route or first point
 * name, the time window, a remark, a status badge taken from the completion rate and, for group
 * tasks, a horizontal strip of assignees. Tapping a row opens PatrolPointActivity. A refresh event
 * on RxBus tagged for this screen or for PatrolPointActivity reloads the list.
 */
package com.syrorix.pms.view.activity.patrol.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.core.view.TaskProgressBar;
import com.syrorix.util.DoubleClickUtils;

import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.LoadDataPresenterImpl;
import io.reactivex.Observer;
/**
 * 今日巡检任务
 */
public class PatrolActivity extends SchoolBaseActivity {

    @Override
    public void initData() {
        super.initData();

        showProgress();
        // Called once from onCreate; later reloads go through refresh from the RxBus handler.
        loadDataPresenter.load(schoolId, userId);
    }

    @Override
    public void initView() {
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Rows reuse recycled holders, so each branch in convert sets visibility both ways rather
        // than only one.
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_item) {
            // Skips a repeated tap, then starts PatrolPointActivity with this screen's TAG and the
            // whole task as the "data" extra.
            private void openPointDetail(PatrolTaskInfo viewBean, View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                final Intent intent = new Intent();
                intent.setClass(PatrolActivity.this, PatrolPointActivity.class);//目标Activity
                intent.putExtra("TAG", PatrolActivity.this.TAG);
                intent.putExtra("data", viewBean);
                startActivity(intent);
            }

            @Override
            public void convert(int holderPosition, CommonRVViewHolder holder, PatrolTaskInfo viewData) {
                TaskProgressBar taskProgressBar = (TaskProgressBar) holder.getView(R.id.taskProgressBar);
                // Rate is a fraction: 0.5 becomes 50 on the bar, and the int cast truncates, so
                // 0.999 shows 99.
                taskProgressBar.setProgress((int) (viewData.getRate() * 100), true);

                // The route name wins; without it the first point's name is used, and with neither
                // the label is hidden.
                if (!TextUtils.isEmpty(viewData.getLineName())) {
                    holder.setVisibility(R.id.target, View.VISIBLE);
                    holder.setText(R.id.target, viewData.getLineName());
                } else if (viewData.getPoints() != null && viewData.getPoints().size() > 0) {
                    holder.setVisibility(R.id.target, View.VISIBLE);
                    holder.setText(R.id.target, viewData.getPoints().get(0).getName());
                } else {
                    holder.setVisibility(R.id.target, View.GONE);
                }
                // Start and end times are each formatted as 24-hour HH:mm and joined with a dash,
                // e.g. 08:00 - 09:30.
                holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", viewData.getStartTime()), DateFormat.format("HH:mm", viewData.getEndTime())));
                if (TextUtils.isEmpty(viewData.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, viewData.getRemark());
                }
                // Badge text and background follow the rate: exactly 0, strictly between 0 and 1,
                // or exactly 1.
                if (viewData.getRate() == 0) {
                    holder.setText(R.id.status, "未开始");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                } else if (viewData.getRate() > 0 && viewData.getRate() < 1) {
                    holder.setText(R.id.status, "已开始");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_yks);
                } else if (viewData.getRate() == 1) {
                    holder.setText(R.id.status, "已完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                }

                RecyclerView userRecycler = (RecyclerView) holder.getView(R.id.recyclerView);
                // Only group-allocated tasks with at least one user get the assignee strip; others
                // hide it and detach its adapter so a recycled row shows no stale users.
                if ("group".equalsIgnoreCase(viewData.getAllocateType()) && viewData.getUsers().size() > 0) {
                    userRecycler.setVisibility(View.VISIBLE);

                    // A fresh adapter on each bind, over this task's own user list.
                    CommonRVAdapter<PatrolTaskInfo.User> userAdapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolActivity.this, viewData.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                        @Override
                        public void convert(int holderPosition, CommonRVViewHolder holder, PatrolTaskInfo.User viewBean) {
                            NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                            imageView.setText(viewBean.getName());
                            imageView.setPhotoUrl(viewBean.getPhotoUrl());
                            holder.setText(R.id.textView1, viewBean.getName());
                        }
                    };
                    userRecycler.setLayoutManager(new LinearLayoutManager(PatrolActivity.this, RecyclerView.HORIZONTAL, false));
                    userRecycler.setAdapter(userAdapter);
                } else {
                    userRecycler.setVisibility(View.GONE);
                    userRecycler.setAdapter(null);
                }

                // Rebound on every bind so the listener captures this row's task, not one from a
                // recycled holder.
                holder.setOnClickListener(v -> openPointDetail(viewData, v));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before initData, which calls load on it.
        loadDataPresenter = new LoadDataPresenterImpl(this);

        setContentView(R.layout.patrol_activity_patrol);
        setTitle("今日任务");

        initView();
        initData();

        //注册接收rx事件
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // Any exception while handling an event is caught and printed here so it
                        // goes no further.
                        try {
                            // Tag and action are both matched case-insensitively; events for other
                            // screens or other actions are ignored.
                            if (TAG.equalsIgnoreCase(info.tag)
                                    || PatrolPointActivity.class.getSimpleName().equalsIgnoreCase(info.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                    loadDataPresenter.refresh(schoolId, userId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Left empty: if the bus stream errors, refresh events stop arriving and
                    // nothing is shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
