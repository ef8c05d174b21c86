/*
 * Shows one patrol task's header (target, time window, remark, status badge, progress bar and
 * completed count) above its list of points, and lets the user scan a point's QR code to start a
 * check. initData builds info from the "id" extra and calls refreshTaskInfo, which fetches the
 * task, replaces info and calls refreshRateView; refreshRateView draws the header and then asks
 * the presenter to reload the points. Tapping a point works only when the inherited tag equals
 * PatrolActivity's simple name: the tap stores the point in pointInfo and opens the scanner, and
 * onActivityResult opens CheckActivity only when the scanned code resolves to that same point. An
 * RxBus ACTION_REFRESH post for this activity's TAG reloads both the list and the header.
 */
package com.syrorix.patrol.view.activity.jinrirenwu;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;


public class PatrolLineActivity extends AppBaseActivity<PatrolPointInfo> {
    /**
     * Current task. initData creates it holding only the id, and each successful fetch in
     * refreshTaskInfo replaces it with the server copy. The header, the point reload and the scan
     * time check all read from it.
     */
    public PatrolTaskInfo info;
    public ImageView imageView;
    public TextView target;
    public TextView time;
    public TextView remark;
    public TextView countTv;
    public TextView status;
    public ProgressBar progressBar;
    /**
     * Point whose scan is in progress. It is set just before the scanner opens and is compared
     * with the scanned point's id when the result comes back.
     */
    public PatrolPointInfo pointInfo;

    // "completed/total", with the completed part enlarged and colored
    private CharSequence getCountText(PatrolTaskInfo info) {
        // Completed is the sum of each point's completed value, total is the point count. For
        // example, 3 of 5 points done gives "3/5", and an empty or null points list gives "0/0".
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(info.getPointCountText());
        // The span runs from index 0 up to the slash, so only the completed number is enlarged
        // 1.3x; for "3/5" that range is [0,1). The text must contain "/", because the slash's
        // index bounds the span.
        mSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.3f), 0, mSpannableStringBuilder.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The same range gets the subtitle color, so the slash and the total keep the view's
        // default style.
        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.patrol_textColor_sign_history_SubTitle)), 0, mSpannableStringBuilder.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return mSpannableStringBuilder;
    }

    /**
     * Draws the header from info and then reloads the point list through the presenter with the
     * same id. It is called only after a fetch has filled info.
     */
    private void refreshRateView() {
        // A task with a line name shows the route icon and that name. Otherwise the task shows the
        // first point's name, or the name of a new empty Point when there are no points.
        if (!TextUtils.isEmpty(info.getLineName())) {
            imageView.setImageResource(R.drawable.patrol_icon_xjlx);
            target.setText(info.getLineName());
        } else {
            imageView.setImageResource(R.drawable.patrol_icon_xjd);
            target.setText(Stream.of(info.getPoints())
                    .findFirst()
                    .orElse(new PatrolTaskInfo.Point())
                    .getName());
        }
        // The time window is shown as 24-hour start and end, for example "08:00 - 10:30".
        time.setText(String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", info.getStartTime()), DateFormat.format("HH:mm", info.getEndTime())));
        if (TextUtils.isEmpty(info.getRemark())) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
            remark.setText(info.getRemark());
        }
        // Status uses today's date against the task's creation day, which falls back to today when
        // createTime is null. Times become HHmm numbers, so 08:05 is 805 and 17:30 is 1730, and
        // plain number order then matches time order within a day.
        LocalDate nowD = LocalDate.now();
        LocalDate createD = LocalDate.fromDateFields(Optional.ofNullable(info.getCreateTime()).orElse(new Date()));
        long st = Long.parseLong(DateFormat.format("HHmm", info.getStartTime()).toString());
        long et = Long.parseLong(DateFormat.format("HHmm", info.getEndTime()).toString());
        long now = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
        // The checks run in this order: a rate of 1 wins; on the creation day before start the
        // task has not started; on that day up to and including end it is pending at rate 0 or in
        // progress between 0 and 1; any other unfinished case is overdue. Example: with window
        // 0800–1000, now 0930 on the creation day and rate 0.4, the badge reads in progress.
        if (info.getRate() == 1) {
            status.setText("已完成");
            status.setBackgroundResource(R.drawable.patrol_ic_icon_ywc);
        } else if (nowD.isEqual(createD) && now < st) {
            status.setText("未开始");
            status.setBackgroundResource(R.drawable.patrol_ic_icon_wks);
        } else if (nowD.isEqual(createD) && now <= et) {
            if (info.getRate() == 0) {
                status.setText("待处理");
                status.setBackgroundResource(R.drawable.patrol_ic_icon_yks);
            } else if (info.getRate() > 0 && info.getRate() < 1) {
                status.setText("进行中");
                status.setBackgroundResource(R.drawable.patrol_ic_icon_jxz);
            }
        } else {
            if (info.getRate() < 1) {
                status.setText("已超时");
                status.setBackgroundResource(R.drawable.patrol_ic_icon_ycs);
            } else {
                status.setVisibility(View.GONE);
            }
        }
        // Rate is a fraction scaled to 0–100 for the bar. A rate of 0.4 gives 40, and the cast
        // drops any part of a percent.
        progressBar.setProgress((int) (info.getRate() * 100));
        countTv.setText(getCountText(info));
        // The points are reloaded here for the same id, so the list is refreshed each time the
        // header is.
        loadDataPresenter.onRefresh(info.getId());
    }

    /**
     * Fetches the task by info's id on the io scheduler and handles the result on the main thread,
     * handing the Disposable to markDisposable. The empty and error retries both call this method
     * again with the same id.
     */
    private void refreshTaskInfo() {
        RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .patrolTasksById(info.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> result) {
                        // A fetch counts as found only when the code is 200 and the list has at
                        // least one task. Any other code, or an empty list, shows the empty layout
                        // with a retry.
                        if (result.getRet() == 200 && !result.getData().isEmpty()) {
                            showContent();
                            // info is replaced as a whole by the first returned task, and
                            // refreshRateView then draws from it.
                            info = result.getData().get(0);
                            refreshRateView();
                        } else {
                            showProgressLayoutEmpty("未检索到任务", () -> refreshTaskInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showProgressLayoutError(e, () -> refreshTaskInfo());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            showProgressLayoutError("没有ID", this::initData);
            return;
        }
        // Only the id is known at this point. The header is first drawn once refreshTaskInfo has
        // replaced info.
        info = new PatrolTaskInfo().setId(id);
        showProgress();
        refreshTaskInfo();
    }

    @Override
    public void initView() {

        imageView = findViewById(R.id.imageView);
        target = findViewById(R.id.target);
        time = findViewById(R.id.time);
        remark = findViewById(R.id.remark);
        countTv = findViewById(R.id.countTv);
        status = findViewById(R.id.status);
        progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PatrolPointInfo>(this, data, R.layout.patrol_activity_patrol_task_line_item) {

            // Scanning is only allowed within the task's time window
            private void onPointClick(PatrolPointInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                long st = Long.parseLong(DateFormat.format("HHmm", info.getStartTime()).toString());
                long et = Long.parseLong(DateFormat.format("HHmm", info.getEndTime()).toString());
                long now = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
                if (st <= now && now <= et) {
                    // The point is stored before the scanner opens, so onActivityResult knows
                    // which point the scan must match.
                    PatrolLineActivity.this.pointInfo = item;
                    Intent intent = new Intent(PatrolLineActivity.this, CaptureActivity.class);
                    intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
                    // 10086 is the request code that onActivityResult checks for.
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
                // A completed point shows the done mark, its HH:mm completion time and both
                // connector lines. An unfinished point hides the time and line, and shows the scan
                // icon and line1 only in the PatrolActivity tag case.
                if (item.isCompleted()) {
                    holder.setImageResource(R.id.statusImg, R.drawable.patrol_ic_baseline_done_24);
                    holder.setImageResource(R.id.circle, R.drawable.patrol_task_line_item_ywc_bg);
                    holder.setText(R.id.time, DateFormat.format("HH:mm", item.getCompletedTime()));
                    holder.setVisibility(R.id.time, View.VISIBLE);
                    holder.setVisibility(R.id.line, View.VISIBLE);
                    holder.setVisibility(R.id.statusImg, View.VISIBLE);
                    holder.setVisibility(R.id.line1, View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.circle, R.drawable.patrol_task_line_item_wwc_bg);
                    holder.setVisibility(R.id.time, View.GONE);
                    holder.setVisibility(R.id.line, View.GONE);
                    if (PatrolActivity.class.getSimpleName().equalsIgnoreCase(tag)) {
                        holder.setImageResource(R.id.statusImg, R.drawable.patrol_ic_saoyisao1);
                        holder.setVisibility(R.id.statusImg, View.VISIBLE);
                        holder.setVisibility(R.id.line1, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.statusImg, View.GONE);
                        holder.setVisibility(R.id.line1, View.GONE);
                    }
                }
                // A click listener is attached only when tag equals PatrolActivity's simple name,
                // ignoring case, so in any other case the list is read-only.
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
                                    // The loading indicator shown here is dismissed in either
                                    // onError or onComplete.
                                    showLoadingProgress();
                                }

                                @Override
                                public void onNext(Result<ArrayList<PointInfo>> result) {
                                    if (result.getRet() == 200) {
                                        // Only the first returned point is compared with
                                        // pointInfo. A different id shows a dialog naming the
                                        // expected point, and the user stays on this screen.
                                        if (result.getData()
                                                .get(0)
                                                .getId()
                                                .equals(pointInfo.getId())) {
                                            startActivityEx(CheckActivity.class, new Extra("qrCode", qrCode));
                                        } else {
                                            new AlertDialog.Builder(PatrolLineActivity.this)
                                                    .setMessage("请扫描巡检点" + pointInfo.getName() + "的二维码")
                                                    .setNegativeButton("取消", null)
                                                    .setCancelable(true)
                                                    .show();
                                        }
                                    } else if (result.getRet() == 404) {
                                        // A 404 means the scanned code is not registered as a
                                        // point. Any other non-200 code shows the server's
                                        // message.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDataPresenter = new PatrolPointPresenterCompl(this);
        setContentView(R.layout.patrol_activity_patrol_task_line);
        setTitle("巡检路线");
        initView();
        initData();
        // Listens to RxBus for the activity's lifetime, handing the Disposable to markDisposable.
        // Only a post whose tag equals this activity's TAG, ignoring case, and whose action is
        // ACTION_REFRESH reloads the list and then refetches the header.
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
                            if (TAG.equalsIgnoreCase(postInfo.tag)
                                    && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                                loadDataPresenter.onRefresh(info.getId()); //刷新点位List
                                refreshTaskInfo(); //刷新头部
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
}
