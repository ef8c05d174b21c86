/*
 * Lists the points of one patrol task and, when the screen was opened from PatrolActivity, lets
 * the user scan a point's QR code to start checking it. A tap checks the current clock against the
 * task's start and end times, remembers the tapped point and opens the scanner. The scan result
 * returns in onActivityResult, which fetches the server time, decodes the scan with
 * AppUtil.getPointCode and, if the code matches the remembered point, opens PatrolTargetActivity.
 * An RxBus listener reloads the list when a refresh action is posted under this screen's TAG.
 * Errors appear as snackbars on the list.
 */
package com.syrorix.pms.view.activity.patrol.patrol;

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
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.PreferencesInfo;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.PatrolPointInfo;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.Date;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.PatrolPointPresenter;
import io.reactivex.Observer;
public class PatrolPointActivity extends SchoolBaseActivity implements DialogInterface.OnClickListener {
    /**
     * The task whose points are listed; its id drives both the first load and later refreshes, and
     * its times bound when scanning is allowed.
     */
    public PatrolTaskInfo taskInfo;
    /**
     * The point last tapped for scanning, compared against the decoded QR code when the scan
     * returns.
     */
    public PatrolPointInfo pointInfo;
    /**
     * Kept as a field because showError anchors its snackbar on it.
     */
    public RecyclerView recyclerView;

    @Override
    public void initData() {
        super.initData();
        taskInfo = (PatrolTaskInfo) getIntent().getSerializableExtra("data");
        showProgress();
        // The task must arrive as a Serializable under the data key; the presenter loads its
        // points by task id.
        loadDataPresenter.load(taskInfo.getId());
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PatrolPointInfo>(this, data,
                R.layout.patrol_activity_patrol_point_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder
                    , PatrolPointInfo patrolPointInfo) {
                holder.setText(R.id.name, patrolPointInfo.getName());
                // An empty remark or address hides its view and clears its text, so a recycled row
                // never shows another point's value.
                if (TextUtils.isEmpty(patrolPointInfo.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                    holder.setText(R.id.remark, "");
                } else {
                    holder.setText(R.id.remark, patrolPointInfo.getRemark());
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }

                if (TextUtils.isEmpty(patrolPointInfo.getAddress())) {
                    holder.setVisibility(R.id.address, View.GONE);
                    holder.setText(R.id.address, "");
                } else {
                    holder.setText(R.id.address, patrolPointInfo.getAddress());
                    holder.setVisibility(R.id.address, View.VISIBLE);

                }

                if (patrolPointInfo.isCompleted()) {
                    holder.setText(R.id.status, "已完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);

                } else {
                    holder.setText(R.id.status, "未完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_yks);
                }
                // The tap handler is attached only when the inherited tag equals PatrolActivity's
                // simple name; otherwise rows do nothing when tapped, and since tag is fixed for
                // the screen every row gets the same treatment.
                if (PatrolActivity.class.getSimpleName().equalsIgnoreCase(tag)) {
                    holder.setOnClickListener(v -> {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // Scanning is only allowed within the task's time window (HHmm)
                        long beginTime = Long.valueOf(DateFormat.format("HHmm",
                                taskInfo.getStartTime()).toString());
                        long finishTime = Long.valueOf(DateFormat.format("HHmm",
                                taskInfo.getEndTime()).toString());
                        long endTime = Long.valueOf(DateFormat.format("HHmm",
                                new Date()).toString());

                        // Times are compared as HHmm numbers: a task from 08:30 to 17:00 gives 830
                        // and 1700, so at 09:15 (915) the scanner opens, at 08:00 (800) the
                        // not-started message shows and at 17:30 (1730) the ended message shows.
                        if (beginTime <= endTime && endTime <= finishTime) {
                            // The point is stored before the scanner opens because
                            // onActivityResult has no access to the tapped row's data.
                            pointInfo = patrolPointInfo;
                            Intent intent = new Intent(PatrolPointActivity.this
                                    , CaptureActivity.class);
                            // 10086 is the request code onActivityResult checks for.
                            startActivityForResult(intent, 10086);
                        } else {
                            if (beginTime > endTime)
                                showError("未到任务开始时间");
                            else
                                showError("已超过任务结束时间");
                        }
                    });
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            // The scanner returns its text under ENCODE_DATA.
            String encodeData = data.getStringExtra("ENCODE_DATA");
            // The server time is fetched first and handed to AppUtil.getPointCode with the scanned
            // text, so decoding uses the server's clock rather than the device's.
            RetrofitClient.getInstance().create(SchoolApiService.class)
                    .serverTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<PreferencesInfo>>() {

                        @Override
                        public void onNext(Result<PreferencesInfo> lResult) {
                            // Only ret 200 counts as success; any other code, like a failed
                            // request, shows the same network message.
                            if (lResult.getRet() == 200) {
                                //二维码
                                QrCodeInfo qrCodeInfo = AppUtil.getPointCode(encodeData
                                        , lResult.getData().getServerTime(), PatrolPointActivity.this);
                                if (qrCodeInfo.getRet() == 200) {
                                    // No point is remembered when the screen was recreated while
                                    // the scanner was open; the scan is then ignored.
                                    if (PatrolPointActivity.this.pointInfo == null)
                                        return;
                                    // On success the decoded message carries the point code; it
                                    // must equal the remembered point's code, compared without
                                    // case, before PatrolTargetActivity opens with that code.
                                    if (qrCodeInfo.getMsg().equalsIgnoreCase(pointInfo.getQrCode())) {

                                        Intent intent = new Intent(PatrolPointActivity.this
                                                , PatrolTargetActivity.class);
                                        // TAG is the same value the RxBus listener in onCreate
                                        // matches on.
                                        intent.putExtra("TAG", TAG);
                                        intent.putExtra("pointCode", qrCodeInfo.getMsg());
                                        PatrolPointActivity.this.startActivity(intent);
                                    } else {
                                        // A wrong code keeps the user here with a dialog naming
                                        // the expected point; its only button has a null listener,
                                        // so it just dismisses.
                                        new AlertDialog.Builder(PatrolPointActivity.this)
                                                .setMessage("请扫描巡检点" + pointInfo.getName()
                                                        + "的二维码")
                                                .setNegativeButton("取消", null)
                                                .setCancelable(true)
                                                .show();
                                    }
                                } else {
                                    showError(qrCodeInfo.getMsg());
                                }
                            } else {
                                showError("网络异常请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showError("网络异常请稍后再试");
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each subscription is handed to the inherited markDisposable.
                            markDisposable(d);
                        }
                    });
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button wired to this activity as its listener closes the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initData, which calls its load, and initView runs before
        // initData so the adapter and recyclerView exist.
        loadDataPresenter = new PatrolPointPresenter(this);
        setContentView(R.layout.patrol_activity_patrol_point);
        setTitle("巡检点");
        initView();
        initData();
        // Subscribed after the first load; later posts carrying this screen's TAG and the
        // ACTION_REFRESH action, both compared without case, refresh the same task.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        // Exceptions raised while refreshing are printed and swallowed, so they do
                        // not leave onNext.
                        try {
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                loadDataPresenter.refresh(taskInfo.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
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
    public void showError(String msg) {
        // Needs recyclerView, so errors can only be shown after initView has run.
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
