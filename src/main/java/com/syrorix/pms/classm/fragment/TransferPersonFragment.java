/*
 * Lists the TakerInfo records of one class in a paged, pull-to-refresh list. Each row shows a
 * photo, "student 的 relationship", the name, phone, reason, creation time and a status tag. Every
 * load goes through loadDataPresenter with three values: the class id, the shared filter text and
 * type. The search action in the options menu rewrites that filter and refreshes the list on each
 * keystroke. Tapping a row opens TakerApprovalActivity with this fragment's TAG. An RxBus
 * ACTION_REFRESH post carrying that TAG refreshes the list, and tapping a photo opens it in
 * ImageActivity.
 */
package com.syrorix.pms.classm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.classm.TakerApprovalActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.TransferPersonPresenter;
import io.reactivex.Observer;
/**
 * The list view calls back onLoadMore and onRefresh through the implemented listener.
 */
public class TransferPersonFragment extends AppBaseFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public ClassInfo classInfo;
    public LoadMoreOrRefreshRecyclerView recyclerView;
    /**
     * Defaults to 0. newInstance saves it in the arguments, and onCreate restores it together with
     * classInfo.
     */
    public int type = 0;

    /**
     * Returns null until initView has run, which is why onQueryTextChange checks it first.
     */
    public static LoadMoreOrRefreshRecyclerView getRecyclerView(TransferPersonFragment fragment) {
        return fragment.recyclerView;
    }

    /**
     * classInfo must not be null, because initData, onLoadMore and onRefresh all read
     * classInfo.getId(). The presenter is created here, or in onCreate when the system recreates
     * the fragment, so it already exists when initData calls load.
     */
    public static TransferPersonFragment newInstance(ClassInfo classInfo, int type) {
        TransferPersonFragment fragment = new TransferPersonFragment();
        fragment.classInfo = classInfo;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("classData", classInfo);
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.loadDataPresenter = new TransferPersonPresenter(fragment);
        return fragment;
    }

    /**
     * setFilter and resetFilter both assign the inherited filter field and return the new value.
     */
    public static String setFilter(TransferPersonFragment fragment, String filter) {
        fragment.filter = filter;
        return filter;
    }

    public static String getFilter(TransferPersonFragment fragment) {
        return fragment.filter;
    }

    public static String resetFilter(TransferPersonFragment fragment, String filter) {
        fragment.filter = filter;
        return filter;
    }

    /**
     * getFilter, getRelationFilter and getNameFilter all read the same field, so one search text
     * is applied to both the relation line and the name line.
     */
    public static String getRelationFilter(TransferPersonFragment fragment) {
        return fragment.filter;
    }

    public static String getNameFilter(TransferPersonFragment fragment) {
        return fragment.filter;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.classm_fragment_transfer_person;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // The first load uses whatever filter is current, together with the class id and type.
        loadDataPresenter.load(classInfo.getId(), filter, type);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // Over-scroll is turned off on the inner RecyclerView that the wrapper exposes.
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new CommonRVAdapter<TakerInfo>(getContext(), data, R.layout.classm_activity_transfer_person_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, TakerInfo data) {
                // Glide.with(fragment) ties the image request to this fragment's lifecycle. Every
                // row starts with the male default as placeholder.
                Glide.with(TransferPersonFragment.this)
                        .load(data.getPhotoUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.classm_ic_default_male)
                                .priority(Priority.NORMAL)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView1));
                // The line is built as "name的relationship"; for example, student "Li" with
                // relationship "father" gives "Li的father". It is passed with the current filter to
                // AppUtil.getCharSequenceStr. getStudent() must not be null.
                holder.setText(R.id.textView1, AppUtil.getCharSequenceStr(TransferPersonFragment.this.getContext(), String.format(Locale.CHINA, "%s的%s", data.getStudent().getName(), data.getRelationship()), getRelationFilter(TransferPersonFragment.this)));
                holder.setText(R.id.textView2, AppUtil.getCharSequenceStr(TransferPersonFragment.this.getContext(), data.getName(), getNameFilter(TransferPersonFragment.this)));
                // A null or empty phone hides the line, so a recycled row never keeps an old
                // number.
                if (TextUtils.isEmpty(data.getPhoneNumber())) {
                    holder.setVisibility(R.id.textView3, View.GONE);
                } else {
                    holder.setVisibility(R.id.textView3, View.VISIBLE);
                    holder.setText(R.id.textView3, data.getPhoneNumber());
                }

                if (TextUtils.isEmpty(data.getReason())) {
                    holder.setVisibility(R.id.textView4, View.GONE);
                } else {
                    holder.setVisibility(R.id.textView4, View.VISIBLE);
                    holder.setText(R.id.textView4, data.getReason());
                }
                // textView5 is hidden for every row.
                holder.setVisibility(R.id.textView5, View.GONE);
                // The date text from AppUtil.getDateStr is followed by the time of day. For
                // example, a creation time of 14:05:09 appends " 14:05:09".
                holder.setText(R.id.textView6, AppUtil.getDateStr(data.getCreateTime(), TransferPersonFragment.this.getContext()).toString() + DateFormat.format(" HH:mm:ss", data.getCreateTime()).toString());
                // Approval "Y" picks the tag by transferStatus: "1", "0", or anything else. "N" is
                // refused, and any other approval value counts as pending. For example, "Y" with
                // "0" shows "审核通过/同步失败" on tp_status_refuse. Neither status may be null, because
                // switching on a null String throws NullPointerException.
                switch (data.getApprovalStatus()) {
                    case "Y":
                        switch (data.getTransferStatus()) {
                            case "1":
                                holder.setText(R.id.tag, "已生效");
                                holder.setBackgroundRes(R.id.tag, R.color.tp_status_ok);
                                break;
                            case "0":
                                holder.setText(R.id.tag, "审核通过/同步失败");
                                holder.setBackgroundRes(R.id.tag, R.color.tp_status_refuse);
                                break;
                            default:
                                holder.setText(R.id.tag, "审核通过/同步中");
                                holder.setBackgroundRes(R.id.tag, R.color.pms_head_portrait_bg);
                                break;
                        }

                        break;
                    case "N":
                        holder.setText(R.id.tag, "审核未通过");
                        holder.setBackgroundRes(R.id.tag, R.color.tp_status_refuse);
                        break;
                    default:
                        holder.setText(R.id.tag, "审核中");
                        holder.setBackgroundRes(R.id.tag, R.color.tp_status_wait);
                        break;
                }

                // A tap on the row opens approval. The photo has its own listener, so a tap on it
                // opens the image instead.
                holder.setOnClickListener(v -> openApproval(data, v));
                holder.setOnClickListener(R.id.imageView1, v -> openPhoto(data, v));

            }


            private void openApproval(TakerInfo takerInfo, View v) {
                Intent intent = new Intent();
                intent.setClass(TransferPersonFragment.this.getContext(),
                        TakerApprovalActivity.class);
                // The activity receives this fragment's TAG and the record under "takerData".
                intent.putExtra("TAG", TransferPersonFragment.this.TAG);
                intent.putExtra("takerData", takerInfo);
                startActivity(intent);
            }

            private void openPhoto(TakerInfo data, View v) {
                // Returns early when DoubleClickUtils reports a double click. Otherwise it opens
                // the single photo URL at index 0.
                if (DoubleClickUtils.isDoubleClick()) return;
                ImageActivity.newInstance(TransferPersonFragment.this.getContext(), 0, data.getPhotoUrl());
            }

        };
        // Uses a linear layout and registers this fragment as the load-more and refresh listener,
        // so scroll and pull gestures reach onLoadMore and onRefresh.
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .size(1)
                .color(Color.parseColor("#FFDDDDDD"))
                .margin(DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16))
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }


    @Override
    public void onCompleted() {
        // Passes the presenter's finished signal on to the list view.
        recyclerView.onCompleted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // classInfo and type are restored together, and only when classInfo is empty, so values
        // set by newInstance are kept.
        if (classInfo == null && getArguments() != null) {
            classInfo = (ClassInfo) getArguments().getSerializable("classData");
            type = getArguments().getInt("type");
        }
        if (loadDataPresenter == null) {
            loadDataPresenter = new TransferPersonPresenter(this);
        }
        // Posts are handled on the main thread; the subscription is registered through
        // markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // A matching post triggers a list refresh; its payload is not read.
                        if (TransferPersonFragment.this.TAG.equalsIgnoreCase(postInfo.tag)) {
                            if ("ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                                getRecyclerView(TransferPersonFragment.this).refresh();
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item comes from pms_menu_cx, inflated before the base menu handling.
        inflater.inflate(R.menu.pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The query listener is attached when the search item is selected. Choosing any other item
        // returns false and leaves it unhandled here.
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    // Submitting only consumes the event, because filtering already happened on
                    // each text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing before initView has created the list changes nothing.
                    if (getRecyclerView(TransferPersonFragment.this) == null) {
                        return true;
                    }
                    setFilter(TransferPersonFragment.this, newText);
                    // A null query is stored as "", so later loads always get a non-null filter.
                    if (getFilter(TransferPersonFragment.this) == null)
                        resetFilter(TransferPersonFragment.this, "");
                    // Every text change reloads the list with the new filter. For example, typing
                    // "Li" refreshes once after "L" and again after "Li".
                    getRecyclerView(TransferPersonFragment.this).refresh();
                    return true;
                }
            });

            return true;
        } else {
            return false;
        }

    }

    @Override
    public void showError(String errorMsg) {
        // The error snackbar is anchored on the list view.
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }

    @Override
    public void onLoadMore() {
        // The next page is loaded with the same class id, filter and type as the first, so paging
        // stays within the current search.
        loadDataPresenter.loadNextPage(classInfo.getId(), filter, type);
    }

    @Override
    public void onRefresh() {
        // Reloads from the start with the current class id, filter and type.
        loadDataPresenter.refresh(classInfo.getId(), filter, type);
    }
}
