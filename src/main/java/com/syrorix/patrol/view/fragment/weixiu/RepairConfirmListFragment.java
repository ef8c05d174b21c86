/*
 * Shows one page of repair records for the status passed to newInstance and opens a record's
 * detail screen when a row is tapped. onCreate reads that status, builds the presenter and
 * subscribes to the RxBus. initView builds the adapter. initData shows progress and asks the
 * presenter for the first load with the status and userId. Paging, pull-to-refresh and bus refresh
 * requests all go back to the same presenter with that pair. The presenter reports back through
 * onCompleted and showError.
 */
package com.syrorix.patrol.view.fragment.weixiu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.presenter.compl.weixiu.RepairConfirmListPresenterCompl;
import com.syrorix.patrol.view.activity.RepairDetailActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;


public class RepairConfirmListFragment extends AppBaseFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public String status;


    public LoadMoreOrRefreshRecyclerView recyclerView;


    /**
     * The status travels through the arguments Bundle, so it is read again in onCreate rather than
     * set on the field here.
     */
    public static RepairConfirmListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        RepairConfirmListFragment fragment = new RepairConfirmListFragment();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_repair_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Progress is shown before the request, so the presenter's reply is expected to replace
        // it.
        showProgress();
        loadDataPresenter.loadData(status, userId);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // The 60dp bottom padding with clipping turned off lets the last row scroll clear of the
        // padding area instead of being cut off under it.
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 60));
        recyclerView.getRecyclerView().setClipToPadding(false);

        mAdapter = new CommonRVAdapter<RepairInfo>(getContext(), data, R.layout.patrol_fragment_repair_list_item) {
            private void openDetail(RepairInfo model, View v) {
                // Repeated taps within the DoubleClickUtils window are dropped, so only one detail
                // screen opens.
                if (DoubleClickUtils.isDoubleClick()) return;
                Intent intent = new Intent(getContext(), RepairDetailActivity.class);
                // The TAG passed here is the same value the bus subscriber in onCreate compares
                // against before refreshing.
                intent.putExtra("TAG", TAG);
                intent.putExtra("DATA", model);
                startActivity(intent);
            }

            @Override
            public void convert(int positon, @NonNull CommonRVViewHolder holder, RepairInfo model) {
                // Only the first photo is shown. A null or empty photo list hides the image view
                // so the row collapses.
                if (model.getPhotos() != null && model.getPhotos().size() > 0) {
                    Glide.with(getContext()).load(model.getPhotos().get(0).getUrl())
                            .apply(RequestOptions.centerCropTransform().error(R.drawable.photo_ic_img_load_error)
                                    .priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.imageView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageView, View.GONE);
                }

                // A confirm object with a non-empty id counts as handled. Anything else gets the
                // pending label, which the level text may then replace.
                if (model.getConfirm() != null && !TextUtils.isEmpty(model.getConfirm().getId())) {
                    holder.setText(R.id.status, "已处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_ok);
                } else {
                    holder.setText(R.id.status, "待处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);
                    // For the first level value the label becomes the level text on the same
                    // not-active colour. The second level value uses the refuse colour. Any other
                    // level keeps the pending label.
                    if ("普通".equals(model.getLevel())) {
                        holder.setText(R.id.status, model.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);
                    } else if ("紧急".equals(model.getLevel())) {
                        holder.setText(R.id.status, model.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_refuse);
                    }
                }
                // Each text field goes through AppUtil.getCharSequenceStr with the current filter,
                // so the shown text depends on both the field value and that filter.
                holder.setText(R.id.point, AppUtil.getCharSequenceStr(getContext(), model.getPoint().getName(), filter));
                holder.setText(R.id.type, AppUtil.getCharSequenceStr(getContext(), model.getTypeName(), filter));
                holder.setText(R.id.remark, AppUtil.getCharSequenceStr(getContext(), model.getRemark(), filter));
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(getContext(), model.getCreateByName(), filter));
                // The time reads as AppUtil's date string, a space, then the 24-hour HH:mm of the
                // same createTime.
                holder.setText(R.id.time, AppUtil.getDateStr(model.getCreateTime()) + " " + DateFormat.format("HH:mm", model.getCreateTime()).toString());

                // The listener is reset on every bind, so a recycled row opens the model it
                // currently shows.
                holder.setOnClickListener(V -> openDetail(model, V));
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, status stays null and is passed on to the presenter as null.
            status = getArguments().getString("status");
        }
        loadDataPresenter = new RepairConfirmListPresenterCompl(this);

        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to markDisposable rather than kept here.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo notifyVideoClear) {
                        try {
                            // Only events whose tag matches this fragment's TAG and whose action
                            // is ACTION_REFRESH, both compared ignoring case, trigger a reload.
                            // Other events on the bus are ignored.
                            if (TAG.equalsIgnoreCase(notifyVideoClear.tag) && "ACTION_REFRESH".equalsIgnoreCase(notifyVideoClear.action)) {
                                onRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                    }
                });
    }

    @Override
    public void onLoadMore() {
        // Paging reuses the status and userId of the first load.
        loadDataPresenter.onLoadMore(status, userId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(status, userId);
    }

    @Override
    public void showError(String errorMsg) {
        // The snackbar is anchored on the list view.
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }
}
