/*
 * Pages through orders in a list that supports pull-to-refresh and load-more. Each row shows the
 * order's text fields run through AppUtil.getCharSequenceStr with the current filter, a horizontal
 * strip of photos that open ImageActivity, and a click that opens OrderActivity. onCreate reads
 * the pending flag, creates the OrderListCompl loader, and subscribes to RxBus so that
 * ACTION_REFRESH posts tagged with this fragment's TAG or OrderActivity's simple name reload the
 * list. Initial load, pull-to-refresh, load-more and bus refreshes all pass the same pending,
 * organizationId and userId triple. onCompleted forwards loader completion to the list view.
 */
package com.syrorix.patrol.view.fragment.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.itemdecoration.VerticalDividerItemDecoration;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.presenter.compl.order.OrderListCompl;
import com.syrorix.patrol.view.activity.order.OrderActivity;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;


public class OrderListFragment extends AppBaseFragment<OrderInfo> implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {


    /**
     * Set in initView; this fragment is registered as its refresh and load-more listener.
     */
    public LoadMoreOrRefreshRecyclerView recyclerView;
    /**
     * Read from arguments in onCreate, defaulting to false, and passed to every loader call.
     */
    public boolean pending;


    /**
     * The pending flag is stored in the argument Bundle so onCreate can restore it when the
     * fragment is re-created.
     */
    public static OrderListFragment newInstance(boolean pending) {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        args.putBoolean("pending", pending);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_order_list;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // organizationId and userId are inherited fields, sent together with pending.
        loadDataPresenter.loadData(pending, organizationId, userId);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<OrderInfo>(getContext(), data, R.layout.patrol_fragment_order_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, OrderInfo item) {
                // Every text field goes through the same helper with the fragment's current
                // filter.
                holder.setText(R.id.targetName,
                        AppUtil.getCharSequenceStr(
                                OrderListFragment.this.getContext(),
                                item.getTargetName(),
                                OrderListFragment.this.filter)
                );
                // Area and point names are joined with a dash; for example, area "A" and point "3"
                // show as "A-3".
                holder.setText(R.id.area_point,
                        AppUtil.getCharSequenceStr(
                                OrderListFragment.this.getContext(),
                                item.getAreaName() + "-" + item.getPointName(),
                                OrderListFragment.this.filter)
                );
                holder.setText(R.id.pointAddress,
                        AppUtil.getCharSequenceStr(
                                OrderListFragment.this.getContext(),
                                item.getPointAddress(),
                                OrderListFragment.this.filter)
                );
                holder.setText(R.id.remark,
                        AppUtil.getCharSequenceStr(
                                OrderListFragment.this.getContext(),
                                item.getRemark(),
                                OrderListFragment.this.filter)
                );
                // Each row holds a nested photo list, and it gets a fresh adapter over that
                // order's photos on every bind.
                RecyclerView view = (RecyclerView) holder.getView(R.id.rv_photo);
                view.setAdapter(new CommonRVAdapter<String>(OrderListFragment.this.getContext(), item.getPhotos(), R.layout.patrol_activity_order_photo_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder holder, String photoUrl) {
                        // Photos are center-cropped when possible, and a failed load shows the
                        // error drawable.
                        Glide.with(OrderListFragment.this.getContext()).load(photoUrl).apply(new RequestOptions().optionalCenterCrop()).error(R.drawable.base_ic_img_load_error).into(((ImageView) holder.getView(R.id.imageView)));
                        holder.setOnClickListener((viewInner) -> {
                            // The position is the photo's index within this order's photo list,
                            // not the order's row index.
                            previewPhoto(position, item, viewInner);
                        });
                    }

                    private void previewPhoto(int position, OrderInfo item, View viewInner) {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // The viewer gets every photo of the order and the tapped index; for
                        // example, tapping the second of three photos passes 1 and a three-element
                        // array.
                        ImageActivity.newInstance(OrderListFragment.this.getContext(), position, item.getPhotos().toArray(new String[0]));
                    }
                });
                // The layout manager is also replaced on every bind, so the strip always scrolls
                // horizontally.
                view.setLayoutManager(new LinearLayoutManager(OrderListFragment.this.getContext(), RecyclerView.HORIZONTAL, false));
                // the holder is recycled, so drop the divider added on an earlier bind
                if (view.getItemDecorationCount() == 1) {
                    view.removeItemDecorationAt(0);
                }
                // Adds a 16dp white gap between photos, converted to pixels for the device
                // density.
                view.addItemDecoration(new VerticalDividerItemDecoration.Builder(OrderListFragment.this.getContext())
                        .size(DensityUtils.dp2px(OrderListFragment.this.getContext(), 16))
                        .color(0xffffffff)
                        .build());
                // A tap anywhere on the row opens that order.
                holder.setOnClickListener(
                        (clickedView) -> {
                            openOrder(item, clickedView);
                        }

                );
            }

            private void openOrder(OrderInfo item, View clickedView) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                // OrderActivity receives the order id under the "id" extra.
                OrderListFragment.this.startActivity(OrderActivity.class,
                        new Extra("id", item.getId()));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLinearLayout();
        // Pull and load-more gestures reach onRefresh and onLoadMore below.
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onCompleted() {
        // The list view owns the refresh and load-more state, so loader completion is passed to
        // it.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields false, which is the same default newInstance callers get when
            // they pass false.
            pending = getArguments().getBoolean("pending", false);
        }
        // The loader must exist before the bus subscription, because onNext calls it.
        loadDataPresenter = new OrderListCompl(this);
        // Bus events are delivered on the main thread because a refresh updates the list. The
        // subscription starts at creation, not when the view is built.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to markDisposable, the view contract's hook for tracking
                        // subscriptions.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusInfo) {
                        // Tag and action are compared case-insensitively; for example, a post
                        // tagged "orderactivity" with action "action_refresh" triggers a reload.
                        if ((TAG.equalsIgnoreCase(rxBusInfo.tag)
                                || OrderActivity.class.getSimpleName().equalsIgnoreCase(rxBusInfo.tag))
                                && "ACTION_REFRESH".equalsIgnoreCase(rxBusInfo.action)) {
                            loadDataPresenter.onRefresh(pending, organizationId, userId);
                        }
                    }

                    // Errors are ignored here; under RxJava rules, no further bus events reach
                    // this observer after onError.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same arguments as the initial load.
        loadDataPresenter.onRefresh(pending, organizationId, userId);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the loader for the next page using the same triple.
        loadDataPresenter.onLoadMore(pending, organizationId, userId);
    }
}
