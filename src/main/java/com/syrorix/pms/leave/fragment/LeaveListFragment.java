/*
 * Shows a paged, searchable list of leave records for one type and completion filter, loaded by a
 * LeaveListPresenter that reports back through the PagedListView callbacks (clear, addItem,
 * onCompleted, showError and the progress methods). onCreate reads the arguments and creates the
 * presenter. onViewCreated subscribes to RxBus refresh events, builds the adapter over leaveList
 * and starts the first refresh. Refresh, load-more and search all send the same four values: a
 * user id (the logged-in user's, or the creator of the leaveInfo argument when one was given), the
 * keyword, completed and type.
 */
package com.syrorix.pms.leave.fragment;

import android.content.Context;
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

import androidx.appcompat.widget.SearchView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.fragment.ProgressFragment;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.pms.R;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.view.NameTextView;
import com.syrorix.pms.view.activity.leave.LeaveInfoActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.PagedListView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.LeaveListPresenter;
import unnamed.PagedListLoader;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
/**
 * 请假列表
 */

public class LeaveListFragment extends ProgressFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener, PagedListView {

    /**
     * completed follows the field's own codes (-1 all, 0 incomplete, 1 complete). leaveInfo is
     * stored only when non-null; when present, the list is queried by that record's creator and
     * rows are not clickable.
     */
    public static LeaveListFragment newInstance(int type, int completed, LeaveInfo leaveInfo) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("completed", completed);

        if (leaveInfo != null) {
            args.putSerializable("data", leaveInfo);
        }

        LeaveListFragment fragment = new LeaveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadDateCommit() {

    }

    public LoadMoreOrRefreshRecyclerView recyclerView;
    /**
     * Filled by loadData from shared preferences. The adapter calls userId.equals while binding,
     * so loadData must set it before rows are bound.
     */
    public String userId;
    public int type;
    public CommonRVAdapter<LeaveInfo> adapter = null;
    public List<LeaveInfo> leaveList = new ArrayList<>();
    /**
     * Starts empty and is replaced on each search-text change; it is sent with every request and
     * also passed to AppUtil.getCharSequenceStr along with the row text.
     */
    public String keyword = "";
    /**
     * Declared as the PagedListLoader interface, but onCreate fills it with a LeaveListPresenter
     * that receives this fragment as its view.
     */
    public PagedListLoader presenter = null;
    public int completed = -1;//0:未完成;1:已完成;-1:全部
    public LeaveInfo leaveInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view work because onViewCreated, the listeners and loadData all call
        // the presenter.
        this.presenter = new LeaveListPresenter(this);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
        if (bundle != null) {
            completed = bundle.getInt("completed", -1);
        }
        if (bundle != null) {
            // getSerializable returns null for a missing key, so leaveInfo stays null unless the
            // factory was given a record.
            leaveInfo = (LeaveInfo) bundle.getSerializable("data");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When rows are already present, the whole setup (bus subscription, adapter and first
        // load) is skipped, so a repeated onViewCreated neither subscribes again nor reloads.
        if (leaveList.size() > 0) {//已经有数据
            return;
        }

        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base class through the override below, which only
                // delegates.
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo value) {
                // Reacts only when the event tag equals this fragment's TAG and the action is
                // ACTION_REFRESH, both compared case-insensitively; every other event is ignored.
                if (TAG.equalsIgnoreCase(value.tag) && "ACTION_REFRESH".equalsIgnoreCase(value.action)) {
                    //信息修改完成,更新唯一的一个
                    LeaveInfo newData = (LeaveInfo) value.getData();
                    // A record with a non-empty id is patched in place; missing data or an empty
                    // id falls back to a full refresh.
                    if (newData != null && !TextUtils.isEmpty(newData.getId())) {
                        boolean find = false;

                        for (LeaveInfo leaveInfo : leaveList) {
                            if (leaveInfo.getId().equals(newData.getId())) {
                                find = true;

                                // The matching row's index is reused for removal, insertion and
                                // notification, and the loop breaks after the first match. For
                                // example, a match in the third row gives position 2, so the old
                                // item is removed at 2, newData is inserted at 2 and row 2 is
                                // redrawn.
                                int position = leaveList.indexOf(leaveInfo);
                                adapter.remove(position);
                                adapter.add(position, newData);
                                adapter.notifyItemChanged(position);
                                break;
                            }
                        }


                        // No row carries that id, so the whole list is reloaded instead.
                        if (!find) {//找不到,刷新
                            recyclerView.refresh();
                        }

                    } else {
                        recyclerView.refresh();
                    }
                }

            }

            // Errors from the bus stream are ignored.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        initRecyclerView();
        loadData();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.pms_activity_base_load_more_list;
    }

    @Override
    public void onLoadMore() {

        // Uses the same user, keyword, filter and type as refresh, so later pages match the
        // current search and tab.
        presenter.loadNextPage(leaveInfo == null ? userId : leaveInfo.getCreateBy(), keyword, completed, type);
    }

    @Override
    public void onRefresh() {
        presenter.refresh(leaveInfo == null ? userId : leaveInfo.getCreateBy(), keyword, completed, type);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every text change re-queries from the first page, and submit adds nothing more; any
        // other menu item is left unhandled by returning false.
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();

            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Before initRecyclerView has run, typing is ignored and keyword is left
                    // unchanged.
                    if (recyclerView == null) {
                        return true;
                    }

                    keyword = s;
                    // A null query is stored as an empty string, so keyword is never null when
                    // sent.
                    if (keyword == null) {
                        keyword = "";
                    }

                    presenter.refresh(leaveInfo == null ? userId : leaveInfo.getCreateBy(), keyword, completed, type);

                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    /**
     * The String overload shows the base class's empty state with the message, while the Throwable
     * overload shows its error state.
     */
    @Override
    public void showProgressLayoutError(Throwable throwable, ProgressLayout.OnRetryListen onRetryListen) {
        super.showError(throwable, onRetryListen);
    }

    @Override
    public void showProgressLayoutError(String msg, ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(msg, onRetryListen);
    }

    @Override
    public void showProgressLayoutEmpty(ProgressLayout.OnRetryListen onRetryListen) {
        super.showEmpty(onRetryListen);
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    public final void initRecyclerView() {
        // Looked up inside progressLayout, which comes from ProgressFragment, rather than inside
        // the view passed to onViewCreated.
        recyclerView = (LoadMoreOrRefreshRecyclerView) progressLayout.findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"));

        // The adapter is built over leaveList itself, and the early return in onViewCreated checks
        // that same list.
        adapter = new CommonRVAdapter<LeaveInfo>(getContext(), leaveList, R.layout.leave_fragment_leavelist_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, final LeaveInfo item) {
                NameTextView nameTextView = holder.getView(R.id.imageView);
                // A null creator name is shown as "未知" (unknown).
                nameTextView.setText(item.getCreateByName() == null ? "未知" : item.getCreateByName());
                // The title uses "我" (me) when the creator id equals the logged-in userId, and the
                // creator's name otherwise.
                holder.setText(R.id.textView1,
                        AppUtil.getCharSequenceStr(getContext(),
                                (userId.equals(item.getCreateBy()) ? "我" : item.getCreateByName()) + "提交的请假",
                                keyword));
                holder.setText(R.id.textView2, AppUtil.getCharSequenceStr(getContext(), "请假类型:" + item.getTypeName(), keyword));

                // Both times use Android's DateFormat pattern "yyyy-MM-dd HH:mm", for example
                // 2-digit month and 24-hour clock.
                holder.setText(R.id.textView3, "开始时间:" + DateFormat.format("yyyy-MM-dd HH:mm", item.getStartTime()));
                holder.setText(R.id.textView4, "结束时间:" + DateFormat.format("yyyy-MM-dd HH:mm", item.getEndTime()));
                // Visibility is set in both branches because holders are recycled: a row that hid
                // this field would otherwise pass the hidden state to the next item bound to it.
                if (item.getCreateTime() == null) {
                    holder.setVisibility(R.id.textView5, View.GONE);

                } else {
                    holder.setVisibility(R.id.textView5, View.VISIBLE);
                    holder.setText(R.id.textView5, "申请时间:" + DateFormat.format("yyyy-MM-dd HH:mm", item.getCreateTime()));

                }

                // An empty status or "R" counts as still under approval. The text names the
                // assignee, or "我" when the assignee is the current user, and the stamp image is
                // hidden.
                if (TextUtils.isEmpty(item.getApproveStatus()) || "R".equals(item.getApproveStatus())) {
                    //审批中
                    holder.setText(R.id.textView6, (userId.equalsIgnoreCase(item.getAssigneeId()) ? "我" : item.getAssigneeName()) + "审批中");
                    holder.setTextColor(R.id.textView6, Color.parseColor("#c6a300"));
                    holder.setVisibility(R.id.imageView1, View.GONE);

                } else {
                    //审核完成
                    switch (item.getApproveStatus()) {
                        // Each final status sets its own text, colour and stamp image: "Y" is
                        // approved (green), "N" is rejected (red) and "D" is withdrawn (grey).
                        case "Y":
                            //审批通过
                            holder.setText(R.id.textView6, "审批通过");
                            holder.setTextColor(R.id.textView6, Color.parseColor("#5BB75B"));
                            holder.setVisibility(R.id.imageView1, View.VISIBLE);
                            holder.setImageResource(R.id.imageView1, R.drawable.leave_ic_shenpi_tongguo);
                            break;
                        case "N":
                            //审批拒绝
                            holder.setText(R.id.textView6, "审批拒绝");
                            holder.setTextColor(R.id.textView6, Color.parseColor("#DA4F49"));
                            holder.setVisibility(R.id.imageView1, View.VISIBLE);
                            holder.setImageResource(R.id.imageView1, R.drawable.leave_ic_shenpi_weitongguo);
                            break;
                        case "D":
                            //审批撤销
                            holder.setText(R.id.textView6, "已撤销");
                            holder.setTextColor(R.id.textView6, Color.parseColor("#999999"));
                            holder.setVisibility(R.id.imageView1, View.VISIBLE);
                            holder.setImageResource(R.id.imageView1, R.drawable.leave_ic_tuzhang_yichehui);
                            break;
                    }

                }

                // Only lists opened without a leaveInfo argument open details on tap. Setting a
                // null listener otherwise clears any listener left on a recycled holder.
                if (leaveInfo == null) {
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openLeaveInfo(item, v);
                        }
                    });

                } else {
                    holder.setOnClickListener(null);

                }
            }

            private void openLeaveInfo(LeaveInfo item, View view) {
                // When DoubleClickUtils.isDoubleClick() returns true, the tap is dropped and no
                // activity is started.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                Intent intent = new Intent();
                // This TAG is the value the RxBus listener in onViewCreated compares against,
                // linking refresh events back to this list.
                intent.putExtra("TAG", LeaveListFragment.this.TAG);
                intent.putExtra("leaveId", item.getId());
                intent.putExtra("type", type);

                intent.setClass(getContext(), LeaveInfoActivity.class);
                startActivity(intent);
            }
        };
        recyclerView.setLinearLayout();
        // Routes the view's load-more and pull-to-refresh gestures to onLoadMore and onRefresh
        // above.
        recyclerView.setOnLoadMoreOrRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData() {
        if (getContext() != null) {
            // Reads key "user_id" with "" as the default; without a context userId keeps its
            // previous value.
            userId = SharedPreferenceUtils.get(getContext(), "user_id", "");
        }

        // The progress view is shown first, and the presenter's callbacks later swap it for
        // content, empty or error.
        showProgress();
        presenter.refresh(leaveInfo == null ? userId : leaveInfo.getCreateBy(), keyword, completed, type);
    }

    @Override
    public void showError(String msg) {
        // Shown as a short snackbar anchored to the list view.
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }

    @Override
    public void clear() {
        // Called by the presenter when it starts a fresh page set, before the new rows are added.
        adapter.clear();
    }

    @Override
    public void addItem(Object object) {
        // The cast means the presenter must pass only LeaveInfo objects; anything else throws
        // ClassCastException.
        adapter.add((LeaveInfo) object);
    }
}
