/*
 * Shows a refreshable, pageable list of repair reports for one status and the current user. All
 * fetching is delegated to RepairListPresenterCompl, which is built with this fragment and called
 * with status and userId for the first load, refresh and load more. Rows show the first photo, a
 * handled or pending badge, and text highlighted against the filter. Tapping a row opens a detail
 * screen for handled reports, or the handling screen otherwise. An RxBus subscription refreshes
 * the list when an "ACTION_REFRESH" event carries this fragment's TAG.
 */
package com.syrorix.patrol.view.fragment.shangbao;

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
import com.syrorix.patrol.presenter.compl.shangbao.RepairListPresenterCompl;
import com.syrorix.patrol.view.activity.RepairDetailActivity;
import com.syrorix.patrol.view.activity.shangbao.RepairActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;


/**
 * 报修列表
 */
public class RepairListFragment extends AppBaseFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {
    public LoadMoreOrRefreshRecyclerView recyclerView;

    /**
     * Read from the "status" argument in onCreate and passed unchanged to every presenter call.
     */
    public String status;

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_repair_list;
    }

    @Override
    public void initData() {
        super.initData();

        showProgress();
        loadDataPresenter.loadData(status, userId);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);

        // 列表底部留出60dp空白
        recyclerView.getRecyclerView().setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 60));
        // Turning off clipping lets rows scroll through the 60dp bottom padding instead of being
        // cut off above it.
        recyclerView.getRecyclerView().setClipToPadding(false);

        mAdapter = new CommonRVAdapter<RepairInfo>(getContext(), data, R.layout.patrol_fragment_repair_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, RepairInfo item) {
                // 图片
                if (item.getPhotos() != null && item.getPhotos().size() > 0) {
                    Glide.with(getContext())
                            .load(item.getPhotos().get(0).getUrl())
                            .apply(RequestOptions.centerCropTransform()
                                    .error(R.drawable.photo_ic_img_load_error)
                                    .priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView));
                    holder.setVisibility(R.id.imageView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageView, View.GONE);
                }
                // 状态处理
                if (item.getConfirm() != null && !TextUtils.isEmpty(item.getConfirm().getId())) {
                    holder.setText(R.id.status, "已处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_ok);
                } else {
                    holder.setText(R.id.status, "待处理");
                    holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);

                    // For pending reports, a level of "紧急" replaces the badge text and uses the
                    // refuse colour. Any level other than "普通" or "紧急" keeps "待处理".
                    if ("普通".equals(item.getLevel())) {
                        holder.setText(R.id.status, item.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_not_active);
                    } else if ("紧急".equals(item.getLevel())) {
                        holder.setText(R.id.status, item.getLevel());
                        holder.setBackgroundRes(R.id.status, R.color.patrol_tp_status_refuse);
                    }
                }

                holder.setText(R.id.point, AppUtil.getCharSequenceStr(getContext(), item.getPoint().getName(), filter));
                holder.setText(R.id.type, AppUtil.getCharSequenceStr(getContext(), item.getTypeName(), filter));
                holder.setText(R.id.remark, AppUtil.getCharSequenceStr(getContext(), item.getRemark(), filter));
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(getContext(), item.getCreateByName(), filter));

                // Shows the date string from AppUtil followed by the hour and minute, for example
                // a date plus " 14:05".
                holder.setText(R.id.time, AppUtil.getDateStr(item.getCreateTime()) + " " + DateFormat.format("HH:mm", item.getCreateTime()).toString());
                holder.setOnClickListener(view -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }

                    if (item.getConfirm() != null && !TextUtils.isEmpty(item.getConfirm().getId())) {
                        Intent intent = new Intent(getContext(), RepairDetailActivity.class);
                        // Both targets receive this fragment's TAG and the report, so they can
                        // post an "ACTION_REFRESH" back to this list.
                        intent.putExtra("TAG", TAG);
                        intent.putExtra("DATA", item);

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), RepairActivity.class);
                        intent.putExtra("TAG", TAG);
                        intent.putExtra("DATA", item);

                        startActivity(intent);
                    }
                });
            }
        };

        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onCompleted() {
        // Passes the presenter's completion on to the list view so it can end its loading or
        // refresh state.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            status = getArguments().getString("status");
        }

        // The presenter is created here, before initData, which calls it for the first load.
        loadDataPresenter = new RepairListPresenterCompl(this);

        // 接收RxBus
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(@NonNull RxBusPostInfo result) {
                try {
                    if (TAG.equalsIgnoreCase(result.tag) && "ACTION_REFRESH".equalsIgnoreCase(result.action)) {
                        RepairListFragment.this.onRefresh();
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
     * The status is stored as an argument so onCreate can read it back.
     */
    public static RepairListFragment newInstance(String status) {
        Bundle args = new Bundle();
        RepairListFragment fragment = new RepairListFragment();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Paging uses the same status and userId as the first load, so the presenter appends to
        // the same filtered list.
        loadDataPresenter.onLoadMore(status, userId);
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.onRefresh(status, userId);
    }

    @Override
    public void showError(String message) {
        SnackBarUtils.errorShort(recyclerView, message);
    }
}
