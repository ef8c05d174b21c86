/*
 * Lists the patrol points of a task that the caller passes as a serialized PatrolTaskInfo, and
 * lets the user scan a point's QR code to start its check. initData loads the points through the
 * presenter by task id, and each row shows the name, an optional remark and address, and a
 * completed or not-completed badge. Rows can be tapped only when the inherited tag equals
 * PatrolActivity's simple name. A tap inside the task's HH:mm window stores the point and opens
 * the scanner, and onActivityResult opens CheckActivity only if the scanned code resolves to that
 * same point. Errors appear as short snackbars on the list.
 */
package com.syrorix.patrol.view.activity.jinrirenwu;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PatrolPointInfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.jinrirenwu.PatrolPointPresenterCompl;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Date;


public class PatrolPointActivity extends AppBaseActivity<PatrolPointInfo> implements DialogInterface.OnClickListener {
    /**
     * Task from the caller. Its id drives loading and refreshing, and its start and end times gate
     * scanning.
     */
    public PatrolTaskInfo info;
    public RecyclerView recyclerView;
    /**
     * Point whose scan is in progress. It is set before the scanner opens and is matched against
     * the scanned point's id.
     */
    public PatrolPointInfo pointInfo;

    @Override
    public void initData() {
        super.initData();
        // The caller must supply a PatrolTaskInfo as the "data" serializable extra, because its id
        // is read right away.
        info = (PatrolTaskInfo) getIntent().getSerializableExtra("data");
        showProgress();
        // The first load uses loadData, while RxBus refreshes call onRefresh with the same id.
        loadDataPresenter.loadData(info.getId());
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PatrolPointInfo>(this, data, R.layout.patrol_activity_patrol_point_item) {

            // Scanning is only allowed within the task's time window
            private void onPointClick(PatrolPointInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                long st = Long.parseLong(DateFormat.format("HHmm", info.getStartTime()).toString());
                long et = Long.parseLong(DateFormat.format("HHmm", info.getEndTime()).toString());
                long now = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
                if (st <= now && now <= et) {
                    // Saved before the scanner opens, so the result handler can check the scan
                    // against it.
                    PatrolPointActivity.this.pointInfo = item;
                    Intent intent = new Intent(PatrolPointActivity.this, CaptureActivity.class);
                    intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                    // 10086 is the request code matched in onActivityResult.
                    startActivityForResult(intent, 10086);
                } else {
                    if (st > now) {
                        showError("未到任务开始时间");
                    } else {
                        showError("已超过任务结束时间");
                    }
                }
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolPointInfo item) {
                holder.setText(R.id.name, item.getName());
                if (TextUtils.isEmpty(item.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                    holder.setText(R.id.remark, "");
                } else {
                    holder.setText(R.id.remark, item.getRemark());
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getAddress())) {
                    holder.setVisibility(R.id.address, View.GONE);
                    holder.setText(R.id.address, "");
                } else {
                    holder.setText(R.id.address, item.getAddress());
                    holder.setVisibility(R.id.address, View.VISIBLE);
                }
                // The badge text and background depend only on isCompleted.
                if (item.isCompleted()) {
                    holder.setText(R.id.status, "已完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                } else {
                    holder.setText(R.id.status, "未完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_yks);
                }
                // Rows are clickable only when tag equals PatrolActivity's simple name, ignoring
                // case; otherwise the list is view-only.
                if (PatrolActivity.class.getSimpleName().equalsIgnoreCase(tag)) {
                    holder.setOnClickListener(v -> onPointClick(item, v));
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                String qrCode = data.getStringExtra("ENCODE_DATA");
                if (TextUtils.isEmpty(qrCode)) {
                    showError("请扫描点位二维码");
                } else {
                    RetrofitClient.getInstance()
                            .create(PatrolApiService.class)
                            .points(qrCode)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Result<ArrayList<PointInfo>>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    markDisposable(d);
                                    showLoadingProgress();
                                }

                                @Override
                                public void onNext(Result<ArrayList<PointInfo>> result) {
                                    if (result.getRet() == 200) {
                                        // The first returned point's id must equal pointInfo's id
                                        // before CheckActivity opens with the scanned code.
                                        // Otherwise a dialog asks for the expected point's code.
                                        if (result.getData()
                                                .get(0)
                                                .getId()
                                                .equals(pointInfo.getId())) {
                                            startActivityEx(CheckActivity.class, new Extra("qrCode", qrCode));
                                        } else {
                                            new AlertDialog.Builder(PatrolPointActivity.this)
                                                    .setMessage("请扫描巡检点" + pointInfo.getName() + "的二维码")
                                                    .setNegativeButton("取消", null)
                                                    .setCancelable(true)
                                                    .show();
                                        }
                                    } else if (result.getRet() == 404) {
                                        // A 404 means the code is not registered as a point. Any
                                        // other non-200 code shows the server's message.
                                        showError("该点位还未被添加");
                                    } else {
                                        showError(result.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingProgressDismiss();
                                    if (TextUtils.isEmpty(e.getMessage())) {
                                        showError("未知错误");
                                    } else {
                                        showError(e.getMessage());
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    loadingProgressDismiss();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDataPresenter = new PatrolPointPresenterCompl(this);
        setContentView(R.layout.patrol_activity_patrol_point);
        setTitle("巡检点");
        initView();
        initData();
        // Subscribes to RxBus for the activity's lifetime, with the Disposable passed to
        // markDisposable. A post tagged with this TAG and the ACTION_REFRESH action reloads only
        // the point list.
        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        try {
                            if (TAG.equalsIgnoreCase(postInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                                //刷新点位List
                                loadDataPresenter.onRefresh(info.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void showError(String err) {
        SnackBarUtils.errorShort(recyclerView, err);
    }
}
