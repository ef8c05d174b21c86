/*
 * Shows one page of patrol hidden-problem records for a given list type, with paging,
 * pull-to-refresh and live text filtering. The presenter loads data using schoolId, userId, type
 * and filter, and reports back through onCompleted and showError. Each row shows the first photo,
 * a status badge, filtered text fields and a timestamp, and tapping a row opens the detail screen.
 * Search text changes and RxBus refresh posts addressed to this fragment's TAG both reload the
 * list with the current filter.
 */
package com.syrorix.pms.view.fragment.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.syrorix.pms.R;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueDetailActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import unnamed.HiddenProblemListPresenter;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observer;
public class HiddenProblemListFragment extends AppBaseFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    /**
     * List type passed to the presenter on every load; -1 stays only if neither newInstance nor
     * the arguments supplied one.
     */
    public int type = -1;

    public LoadMoreOrRefreshRecyclerView recyclerView;

    /**
     * Type and presenter are set on fields directly, and type is also kept in the arguments.
     * onCreate restores type and presenter for an instance the system recreates.
     */
    public static HiddenProblemListFragment newInstance(int type) {
        HiddenProblemListFragment fragment = new HiddenProblemListFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.loadDataPresenter = new HiddenProblemListPresenter(fragment);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_hidden_problem_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Shows the progress view before the first load; the presenter is expected to end it
        // through the callbacks below.
        showProgress();
        loadDataPresenter.load(schoolId, userId, type, filter);
    }

    @Override
    public void initView() {
        // The list is looked up inside progressLayout, so the base class must have inflated it
        // before initView runs.
        recyclerView = (LoadMoreOrRefreshRecyclerView) progressLayout.findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter = new CommonRVAdapter<ExceptionInfo>(getContext(), data, R.layout.prtrol_activity_point_issue_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, ExceptionInfo info) {
                // Only the first photo is shown; with a null or empty photo list the image view is
                // removed from layout so the text takes its space.
                if (info.getPhotos() != null && info.getPhotos().size() > 0) {
                    Glide.with(getContext())
                            .load(info.getPhotos().get(0).getUrl())
                            .apply(RequestOptions.centerCropTransform()
                                    .error(R.drawable.photo_ic_img_load_error)
                                    .priority(Priority.NORMAL)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(((ImageView) holder.getView(R.id.imageView)));
                    holder.setVisibility(R.id.imageView, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageView, View.GONE);
                }

                // Only the "pending" and "completed" order states get a coloured badge; any other
                // value hides the badge instead of showing an unknown label.
                String status = info.getOrder().getStatus();
                switch (status) {
                    case "pending": {//待处理
                        holder.setText(R.id.status, "待处理");
                        holder.setBackgroundRes(R.id.status, R.color.tp_status_not_active);
                        holder.setVisibility(R.id.status, View.VISIBLE);
                        break;
                    }
                    case "completed": {//已处理
                        holder.setText(R.id.status, "已处理");
                        holder.setBackgroundRes(R.id.status, R.color.tp_status_ok);
                        holder.setVisibility(R.id.status, View.VISIBLE);
                        break;
                    }
                    default: {
                        holder.setVisibility(R.id.status, View.GONE);
                        break;
                    }
                }

                // Point, target and remark are built with the current filter text, so they can
                // reflect the active search each time a row binds.
                holder.setText(R.id.point, AppUtil.getCharSequenceStr(getContext(), info.getPointName(), HiddenProblemListFragment.this.filter));
                holder.setText(R.id.target, AppUtil.getCharSequenceStr(getContext(), info.getTargetName(), HiddenProblemListFragment.this.filter));
                holder.setText(R.id.remark, AppUtil.getCharSequenceStr(getContext(), info.getRemark(), HiddenProblemListFragment.this.filter));
                holder.setText(R.id.name, info.getCreateByName());
                // Joins the date text from AppUtil with a 24-hour time, so a record created at
                // 14:05 ends in " 14:05".
                holder.setText(R.id.time, AppUtil.getDateStr(info.getCreateTime(), getContext()) + " " + DateFormat.format("HH:mm", info.getCreateTime()).toString());
                // The click listener is rebound on every bind, so a recycled holder always opens
                // the record it currently shows.
                holder.setOnClickListener(view -> startIssueDetail(info, view));
            }

            private void startIssueDetail(ExceptionInfo info, View view) {
                // Drops rapid repeat taps so one tap opens only one detail screen.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), PatrolIssueDetailActivity.class);
                // Passes this fragment's TAG so a later RxBus post with the same tag and
                // ACTION_REFRESH reaches this list and reloads it.
                intent.putExtra("TAG", HiddenProblemListFragment.this.TAG);
                intent.putExtra("id", info.getId());
                startActivity(intent);
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keeps the current type as the fallback when the argument is missing.
            type = getArguments().getInt("type", type);
        }
        // A fragment recreated by the system has no presenter from newInstance, so one is built
        // here before initData uses it.
        if (loadDataPresenter == null) {
            loadDataPresenter = new HiddenProblemListPresenter(this);
        }
        setHasOptionsMenu(true);
        // Listens for bus events off the main thread and handles them on it, so the refresh call
        // runs on the UI thread.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base class so it can be disposed with the
                        // fragment.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        try {
                            // Both tag and action are matched ignoring case; events for other
                            // fragments or other actions are ignored.
                            if (TAG.equalsIgnoreCase(info.tag) && "ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                loadDataPresenter.refresh(schoolId, userId, type, filter);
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The query listener is attached only after the search item is first selected, so typing
        // before that does not filter.
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra, because each text change already reloads.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Skips reloads if the view has not been built yet.
                    if (recyclerView == null) {
                        return true;
                    }
                    filter = newText;
                    // A null query is stored as an empty string, so the presenter never receives a
                    // null filter.
                    if (filter == null) {
                        filter = "";
                    }
                    // Reloads from the first page on every keystroke with the new filter.
                    loadDataPresenter.refresh(schoolId, userId, type, filter);
                    return true;
                }
            });
            return true;
        }

        return false;
    }

    @Override
    public void onRefresh() {
        loadDataPresenter.refresh(schoolId, userId, type, filter);
    }

    @Override
    public void onLoadMore() {
        // Uses the same type and filter as the last refresh, so pages stay consistent with the
        // active search.
        loadDataPresenter.loadNextPage(schoolId, userId, type, filter);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }

    @Override
    public void showError(String errorMsg) {
        SnackBarUtils.errorShort(recyclerView, errorMsg);
    }
}
