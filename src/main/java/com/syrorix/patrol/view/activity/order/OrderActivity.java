/*
 * Shows one work order, whose id arrives in the "id" intent extra, and refreshes that view
 * whenever asked. The order is fetched through PatrolApiService.orderDetail, then the screen is
 * filled in: text fields, a horizontal photo strip, and a vertical list of workflow nodes, each
 * node with its own photo strip. On every load the action buttons are hidden first. They come back
 * only when the first task is still open and is assigned to the current user, and that task's
 * activity id decides which buttons appear. Each button opens OrderAssignActivity or
 * OrderOperationActivity with the current order. A matching RxBus refresh event reloads the whole
 * screen.
 */
package com.syrorix.patrol.view.activity.order;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.VerticalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.OrderNodeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;


public class OrderActivity extends AppBaseActivity<OrderNodeInfo> {

    /**
     * Starts as an empty OrderInfo so initData can store the id on it before anything is loaded; a
     * successful load replaces it with the server's object, and that object is what the buttons
     * pass on.
     */
    public OrderInfo orderInfo = new OrderInfo();

    public TextView status;

    public TextView pointName;
    public TextView pointAddress;
    public TextView targetName;
    public TextView targetRemark;
    public TextView createBy;
    public TextView createTime;

    /**
     * Backing list handed to the photo adapter; the photo click handler also reads it to build the
     * array given to the image viewer.
     */
    public final List<String> photoData = new ArrayList<>();
    public CommonRVAdapter<String> photoAdapter;

    public final List<OrderNodeInfo> nodeData = new ArrayList<>();
    public CommonRVAdapter<OrderNodeInfo> nodeAdapter;

    /**
     * These action containers are all hidden when a load subscribes and are re-shown selectively
     * in the success branch of loadOrderInfo; buttonLayout is their shared parent row.
     */
    public LinearLayout fenpei;
    public LinearLayout bohui;
    public LinearLayout chuli;
    public LinearLayout queren;
    public LinearLayout buttonLayout;

    /**
     * Each click handler drops a repeated tap reported by DoubleClickUtils, so one tap opens only
     * one screen.
     */
    private void onAssignClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityEx(OrderAssignActivity.class, new Extra("data", orderInfo));
    }

    private void onRejectClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // The only difference from onHandleClick is the extra "bohui" flag set to true, which
        // tells OrderOperationActivity this is the reject path.
        startActivityEx(OrderOperationActivity.class, new Extra("data", orderInfo), new Extra("bohui", true));
    }

    private void onHandleClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        startActivityEx(OrderOperationActivity.class, new Extra("data", orderInfo));
    }

    private void onConfirmClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Same extras as onHandleClick; only the node type that made this button visible differs.
        startActivityEx(OrderOperationActivity.class, new Extra("data", orderInfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_order);
        setTitle("工单详情");
        // initView must run before initData, because the load started by initData writes into
        // views and adapters that initView creates.
        initView();
        initData();

        // Lets another screen ask this one to reload, for example after an operation is submitted.
        // Events are filtered on both tag and action, so posts meant for other screens are
        // ignored.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class's disposable tracking.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        if (TAG.equalsIgnoreCase(info.tag)) {
                            if ("ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                loadOrderInfo();
                            }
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
    public void initData() {
        super.initData();
        // Without a non-empty id nothing can be requested, so an error layout is shown with a
        // no-op retry and loading never starts.
        orderInfo.setId((String) getIntent().getSerializableExtra("id"));
        if (TextUtils.isEmpty(orderInfo.getId())) {
            showProgressLayoutError("缺少ID", () -> {
            });
            return;
        }
        // showProgress is called only here, so reloads from RxBus or retry callbacks replace
        // content without first showing the progress state.
        showProgress();
        loadOrderInfo();
    }

    @Override
    public void initView() {
        status = findViewById(R.id.status);

        pointName = findViewById(R.id.pointName);
        pointAddress = findViewById(R.id.pointAddress);
        targetName = findViewById(R.id.targetName);
        targetRemark = findViewById(R.id.targetRemark);
        createBy = findViewById(R.id.createBy);
        createTime = findViewById(R.id.createTime);

        fenpei = findViewById(R.id.fenpei);
        bohui = findViewById(R.id.bohui);
        chuli = findViewById(R.id.chuli);
        queren = findViewById(R.id.queren);
        buttonLayout = findViewById(R.id.buttonLayout);
        fenpei.setOnClickListener(v -> onAssignClick(v));
        bohui.setOnClickListener(v -> onRejectClick(v));
        chuli.setOnClickListener(v -> onHandleClick(v));
        queren.setOnClickListener(v -> onConfirmClick(v));
        // 图片
        RecyclerView photoRv = findViewById(R.id.photoRv);
        RecyclerView nodeRv = findViewById(R.id.nodeRv);
        // Each cell loads its URL with Glide, center-cropped, falling back to an error drawable if
        // loading fails.
        photoRv.setAdapter(photoAdapter = new CommonRVAdapter<String>(this, photoData, R.layout.patrol_activity_order_photo_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, String item) {
                Glide.with(OrderActivity.this).load(item)
                        .apply(new RequestOptions().optionalCenterCrop())
                        .error(R.drawable.base_ic_img_load_error)
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setOnClickListener(v -> onPhotoClick(position, v));
            }

            private void onPhotoClick(int position, View v) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Passes the whole photo list plus the tapped index, so the viewer opens on that
                // photo; tapping the second of three photos passes position 1.
                ImageActivity.newInstance(OrderActivity.this, position, photoData.toArray(new String[]{}));
            }
        });
        photoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 16dp white gaps between photos, including one after the last photo.
        photoRv.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .size(DensityUtils.dp2px(this, 16)).color(0xFFFFFFFF).showLastDivider().build());
        // 时间点
        nodeRv.setAdapter(nodeAdapter = new CommonRVAdapter<OrderNodeInfo>(this, nodeData, R.layout.patrol_activity_order_node_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, OrderNodeInfo item) {
                holder.setText(R.id.nodeName, item.getActivityName());
                // A node with no end time is still pending. It gets the unfinished icon, a "待"
                // prefix before the assignee and activity names, and its creation time. A finished
                // node gets the done icon and its end time instead.
                if (item.getEndTime() == null) {
                    holder.setImageResource(R.id.circle, R.drawable.patrol_order_ic_queren_n);
                    holder.setText(R.id.name, "待" + item.getAssigneeName() + item.getActivityName());
                    holder.setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                } else {
                    holder.setImageResource(R.id.circle, R.drawable.patrol_order_ic_queren_y);
                    // A result of "N" marks a rejected node, shown as the assignee followed by
                    // "已驳回"; any other result shows "已" plus the activity name.
                    if ("N".equals(item.getResult())) {
                        holder.setText(R.id.name, item.getAssigneeName() + "已驳回");
                    } else {
                        holder.setText(R.id.name, item.getAssigneeName() + "已" + item.getActivityName());
                    }
                    holder.setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getEndTime()));
                }
                // Only the most recent comment is shown; with no comments the text is empty and
                // the remark view is hidden.
                holder.setText(R.id.remark, Stream.of(item.getComments()).findLast().orElse(""));
                if (item.getComments().size() == 0) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                // Binding creates a new inner adapter each time, so a recycled row never keeps the
                // previous node's photos.
                recyclerView.setAdapter(new CommonRVAdapter<String>(OrderActivity.this, item.getPhotos(), R.layout.patrol_activity_order_photo_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder holder, String photo) {
                        Glide.with(OrderActivity.this).load(photo)
                                .apply(new RequestOptions().optionalCenterCrop())
                                .error(R.drawable.base_ic_img_load_error)
                                .into((ImageView) holder.getView(R.id.imageView));
                        holder.setOnClickListener(v -> onNodePhotoClick(position, item, v));
                    }

                    private void onNodePhotoClick(int position, OrderNodeInfo item, View v) {
                        if (DoubleClickUtils.isDoubleClick()) return;
                        // Opens the viewer on this node's own photo list, not the order-level
                        // photos, starting at the tapped index.
                        ImageActivity.newInstance(OrderActivity.this, position, item.getPhotos().toArray(new String[]{}));
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(OrderActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // Rows are recycled, so the inner list may already have a divider; adding one only
                // when none exists keeps the 8dp gaps from stacking on every rebind. The colour 0
                // makes them fully transparent.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(OrderActivity.this)
                            .size(DensityUtils.dp2px(OrderActivity.this, 8)).color(0).build());
                }
            }
        });
        nodeRv.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Used for the first load, for RxBus refreshes, and as the retry action on every failure
     * layout.
     */
    private void loadOrderInfo() {
        RetrofitClient.getInstance().create(PatrolApiService.class).orderDetail(orderInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<OrderInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // All buttons are hidden before the response arrives, so a stale button
                        // from the previous state cannot be tapped while the node has moved on.
                        fenpei.setVisibility(View.GONE);
                        bohui.setVisibility(View.GONE);
                        chuli.setVisibility(View.GONE);
                        queren.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<OrderInfo> result) {
                        if (result.getRet() == 200) {
                            showContent();
                            // Replaces the whole object, including the id, with the server's copy;
                            // later reloads request the id returned here.
                            orderInfo = result.getData();
                            pointName.setText(orderInfo.getPointName());
                            pointAddress.setText(orderInfo.getPointAddress());
                            targetName.setText(orderInfo.getTargetName());
                            targetRemark.setText(orderInfo.getRemark());
                            createBy.setText(orderInfo.getCreateByName());
                            createTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", orderInfo.getCreateTime()));

                            // Both lists are cleared before being refilled, so repeated loads
                            // never duplicate photos or nodes.
                            photoAdapter.clear();
                            Stream.of(orderInfo.getPhotos()).forEach(photoAdapter::add);

                            nodeAdapter.clear();
                            Stream.of(orderInfo.getTasks()).forEach(nodeAdapter::add);

                            // The first task in the list is treated as the latest node. With no
                            // tasks, a blank OrderNodeInfo stands in for it.
                            OrderNodeInfo lastNodeInfo = Stream.of(orderInfo.getTasks()).findFirst().orElse(new OrderNodeInfo());
                            // Buttons stay hidden if the latest node has already ended or if its
                            // assignee ids do not contain the current userId.
                            if (lastNodeInfo.getEndTime() != null || !lastNodeInfo.getAssigneeId().contains(userId)) {
                                return;
                            }
                            // "assign" shows only fenpei; "handle" shows bohui and chuli;
                            // "confirm" shows bohui and queren. Any other activity id leaves every
                            // button hidden, including the row.
                            if ("assign".equals(lastNodeInfo.getActivityId())) {
                                fenpei.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                            } else if ("handle".equals(lastNodeInfo.getActivityId())) {
                                bohui.setVisibility(View.VISIBLE);
                                chuli.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                            } else if ("confirm".equals(lastNodeInfo.getActivityId())) {
                                bohui.setVisibility(View.VISIBLE);
                                queren.setVisibility(View.VISIBLE);
                                buttonLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (result.getRet() == 404) {
                            // A 404 means the order no longer exists, so the empty layout is shown
                            // rather than an error, still with a retry that calls loadOrderInfo.
                            showProgressLayoutEmpty("该工单已被删除", () -> loadOrderInfo());
                        } else {
                            // Any other non-200 code shows the server's message with a retry.
                            showProgressLayoutError(result.getMsg(), () -> loadOrderInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parse failures reach this callback instead of onNext and show
                        // the error layout with the same retry.
                        showProgressLayoutError(e, () -> loadOrderInfo());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
