/*
 * Shows the points of one area in a list, loaded through PointCompl with the organization, the
 * optional area id and filter. Tapping a row opens AddPointActivity in edit mode for that point.
 * The scan button starts CaptureActivity with request code 10086. onActivityResult looks up the
 * scanned text on the server and opens AddPointActivity to edit the returned point (ret 200) or
 * create one (ret 404). An ACTION_REFRESH event tagged with this activity's TAG reloads the list
 * through the presenter. onCreate builds the progress helper and presenter before initData, which
 * uses both.
 */
package com.syrorix.patrol.view.activity.point;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.point.PointCompl;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;


public class PointListActivity extends AppBaseActivity {
    public RecyclerView recyclerView;

    public AreaInfo areaInfo;
    /**
     * loadDateCommit appends every entry of data to this list each time it is called.
     */
    public List<PointInfo> points = new ArrayList<>();

    /**
     * The double-click guard drops repeat taps. Request code 10086 is the value that
     * onActivityResult matches.
     */
    private void onScanClick(View view) {
        if (DoubleClickUtils.isDoubleClick())
            return;

        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        startActivityForResult(intent, 10086);
    }


    @Override
    public void initData() {
        super.initData();

        // The area comes from the "DATA" extra. When it is absent, a null area id is passed to the
        // presenter and to refreshes.
        areaInfo = (AreaInfo) getIntent().getSerializableExtra("DATA");
        showProgress();
        loadDataPresenter.loadData(
                organizationId,
                areaInfo != null ? areaInfo.getId() : null,
                filter
        );
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter renders the inherited data list. mAdapter is assigned before the
        // RecyclerView is set up, so it exists when initData starts loading.
        mAdapter = new CommonRVAdapter<PointInfo>(this, data, R.layout.patrol_activity_point_list_item) {

            private void onItemClick(PointInfo pointInfo, View view) {
                if (DoubleClickUtils.isDoubleClick())
                    return;

                startActivityEx(AddPointActivity.class, new Extra("data", pointInfo));
            }

            @Override
            public void convert(int position, CommonRVViewHolder h, PointInfo item) {
                h.setText(R.id.pointName, item.getName());
                h.setText(R.id.address, item.getAddress());
                h.setText(R.id.qrCode, item.getUnencryptedQrCode());

                // A point with no types shows a placeholder. Otherwise the type names are joined
                // with commas, so types named "A" and "B" display as "A,B".
                if (item.getTypes().size() == 0) {
                    h.setText(R.id.types, "无类型");
                } else {
                    String types = Stream
                            .of(item.getTypes())
                            .map(PointTypeInfo::getName)
                            .collect(Collectors.joining(","));

                    h.setText(R.id.types, types);
                }

                // The listener is set on every bind and captures that row's item, so a recycled
                // view opens the point it currently shows.
                h.setOnClickListener(view -> onItemClick(item, view));
            }
        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.fab).setOnClickListener(this::onScanClick);
    }

    @Override
    public void loadDateCommit() {
        points.addAll(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scan request is handled. The scanned text is read from
        // the "ENCODE_DATA" extra, and an empty value shows a prompt to scan the point's QR code.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            String encodeData = data.getStringExtra("ENCODE_DATA");
            if (TextUtils.isEmpty(encodeData)) {
                showError("请扫描点位二维码");
            } else {
                RetrofitClient
                        .getInstance()
                        .create(PatrolApiService.class)
                        .points(encodeData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result<ArrayList<PointInfo>>>() {

                            @Override
                            public void onComplete() {
                                loadingProgressDismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingProgressDismiss();
                                // Unlike AddPointActivity, the raw exception message is shown here
                                // without ExceptionHandler.
                                if (TextUtils.isEmpty(e.getMessage()))
                                    showError("未知错误");
                                else
                                    showError(e.getMessage());
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                markDisposable(d);
                                showLoadingProgress();
                            }

                            @Override
                            public void onNext(Result<ArrayList<PointInfo>> pointInfoResult) {
                                // ret 200 means the code belongs to an existing point, and the
                                // first element of the returned list opens in edit mode. ret 404
                                // opens create mode with the scanned text as QR_CODE and the
                                // current area as AREA_DATA. Any other ret shows the server
                                // message. Both branches pass this activity's TAG under "TAG".
                                if (pointInfoResult.getRet() == 200) {
                                    //更新
                                    PointInfo pointInfo = pointInfoResult.getData().get(0);
                                    Intent intent = new Intent(PointListActivity.this, AddPointActivity.class);
                                    intent.putExtra("data", pointInfo);
                                    intent.putExtra("TAG", TAG);
                                    startActivity(intent);
                                } else if (pointInfoResult.getRet() == 404) {
                                    //新增
                                    Intent intent = new Intent(PointListActivity.this, AddPointActivity.class);
                                    intent.putExtra("QR_CODE", encodeData);
                                    intent.putExtra("AREA_DATA", areaInfo);
                                    intent.putExtra("TAG", TAG);
                                    startActivity(intent);
                                } else {
                                    showError(pointInfoResult.getMsg());
                                }
                            }
                        });

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_pint_list);
        // The progress helper and presenter must exist before initData, which calls showProgress
        // and loadDataPresenter.loadData.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        loadDataPresenter = new PointCompl(this);
        setTitle("点位管理");
        initView();
        initData();

        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo value) {
                        try {
                            if (TAG.equalsIgnoreCase(value.tag)) {

                                // Only ACTION_REFRESH with a matching tag, ignoring case, reloads
                                // the list through onRefresh, using the same organization, area id
                                // and filter as the first load.
                                if ("ACTION_REFRESH".equalsIgnoreCase(value.action)) {
                                    loadDataPresenter.onRefresh(
                                            organizationId,
                                            areaInfo != null ? areaInfo.getId() : null,
                                            filter
                                    );
                                }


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

    /**
     * Error snackbars are anchored to the list view.
     */
    @Override
    public void showError(String errorMsg) {
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }
}
