/*
 * Shows a school's patrol tasks in a list that can be pulled to refresh and scrolled to load more
 * pages, backed by a TaskManagePresenter held in loadDataPresenter. Every load, refresh and paging
 * call passes schoolId and the current keyword, so a search filter stays in force across paging
 * and refreshes. Typing in the search menu item replaces the keyword and refreshes. An RxBus
 * message carrying this fragment's TAG and the refresh action also triggers a refresh. Tapping a
 * row opens PublishTaskActivity with that task.
 */
package com.syrorix.pms.patrol.daily;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadMoreOrRefreshRecyclerView;
import com.syrorix.pms.R;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfo;
import com.syrorix.pms.core.model.patrol.TaskInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.view.activity.patrol.manager.PublishTaskActivity;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.TaskManagePresenter;
import io.reactivex.Observer;
public class PatrolManageFragment extends AppBaseFragment implements LoadMoreOrRefreshRecyclerView.OnLoadMoreOrRefreshListener {

    public LoadMoreOrRefreshRecyclerView recyclerView;
    /**
     * Starts empty, so the first load is unfiltered. Search text replaces it, and every later
     * presenter call reuses it.
     */
    public String keyword="";

    /**
     * This assigns loadDataPresenter, and onCreate assigns it when it is missing. The load, refresh and paging
     * calls below all use it.
     */
    public static PatrolManageFragment newInstance(){
        PatrolManageFragment fragment = new PatrolManageFragment();
        fragment.loadDataPresenter = new TaskManagePresenter(fragment);
        return fragment;
    }


    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_patrol_manage;
    }

    @Override
    public void initData() {
        super.initData();
        // The progress view is shown before the first load is requested.
        showProgress();
        loadDataPresenter.load(schoolId, keyword);
    }

    @Override
    public void initView() {
        recyclerView = (LoadMoreOrRefreshRecyclerView)progressLayout.findViewById(R.id.recyclerView);
        recyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Binds each task row. The adapter is given this.data, the list the presenter's results
        // feed.
        mAdapter = new CommonRVAdapter<TaskInfo>(getContext(), this.data, R.layout.patrol_fragment_task_list_item) {
            @Override
            public void convert(final int position, CommonRVViewHolder holder, final TaskInfo item) {
                // Binding stops if the fragment has no context, since AppUtil and the nested
                // adapter below both need one.
                if (PatrolManageFragment.this.getContext() == null) return;
                // The target line prefers the line name. Otherwise it uses the first point's name.
                // With neither, it is hidden. The text is built together with the keyword.
                if (!TextUtils.isEmpty(item.getLineName())){
                    holder.setVisibility(R.id.target, View.VISIBLE);
                    CharSequence text = AppUtil.getCharSequenceStr(PatrolManageFragment.this.getContext(), item.getLineName(), keyword);
                    holder.setText(R.id.target,text);
                }else {
                    if (item.getPoints() != null && item.getPoints().size() > 0) {
                        holder.setVisibility(R.id.target, View.VISIBLE);
                        CharSequence text = AppUtil.getCharSequenceStr(PatrolManageFragment.this.getContext(), item.getPoints().get(0).getName(), keyword);
                        holder.setText(R.id.target,text);
                    } else {
                        holder.setVisibility(R.id.target, View.GONE);
                    }
                }

                // The date row depends on the dispatch type, matched case-insensitively. "week"
                // shows weekday names and "day" shows a single date. Any other type, including
                // null, hides the row.
                if ("week".equalsIgnoreCase(item.getDispatchType())){
                    if (item.getDays() != null){
                        // This sorts the task's own day list in place. The joined text does not
                        // rely on it, because joinWeekdays always emits days in Monday-to-Sunday
                        // order.
                        Collections.sort(item.getDays());
                        holder.setText(R.id.date, joinWeekdays(item.getDays()));
                        holder.setVisibility(R.id.date, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.date, View.GONE);
                    }
                } else if ("day".equalsIgnoreCase(item.getDispatchType())){
                    if (item.getDate() != null) {
                        holder.setText(R.id.date, AppUtil.getDateStr(item.getDate(), PatrolManageFragment.this.getContext()));
                        holder.setVisibility(R.id.date, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.date, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.date, View.GONE);
                }
                // Shows the start-to-end range, for example 08:00 - 17:30.
                holder.setText(R.id.time, String.format(Locale.CHINA,"%s - %s",
                        DateFormat.format("HH:mm", item.getStartTime()),
                        DateFormat.format("HH:mm", item.getEndTime())));
                // The date string from AppUtil, a space, then the creation time as HH:mm.
                holder.setText(R.id.completeTime,
                        AppUtil.getDateStr(item.getCreateTime(), PatrolManageFragment.this.getContext())+" "
                        +DateFormat.format("HH:mm", item.getCreateTime()));
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                // A fresh horizontal adapter over the task's users is built on every bind. A
                // recycled row therefore never keeps another task's users.
                CommonRVAdapter adapter = new CommonRVAdapter<TreeInfo>(PatrolManageFragment.this.getContext(), item.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder holder, TreeInfo item) {
                        if (PatrolManageFragment.this.getContext() == null) return;
                        final NameImageView nameImageView = (NameImageView) holder.getView(R.id.imageView);
                        nameImageView.setText(item.getName());
                        nameImageView.setPhotoUrl(item.getPhotoUrl());
                        holder.setText(R.id.textView1, item.getName());
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(PatrolManageFragment.this.getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(adapter);
                recyclerView.setOnClickListener(null);
                // The whole row opens the task. The nested list's own click listener is cleared
                // just above.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openTask(item, v);
                    }
                });
            }

            private void openTask(TaskInfo item, View v){
                Intent intent = new Intent();
                intent.setClass(PatrolManageFragment.this.getContext(), PublishTaskActivity.class);
                // Sends this fragment's TAG, the same value the RxBus filter in onCreate compares
                // against. The task itself goes under the "data" extra.
                intent.putExtra("TAG", PatrolManageFragment.this.TAG);
                intent.putExtra("data", item);
                PatrolManageFragment.this.startActivity(intent);
            }
        };
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadMoreOrRefreshListener(this);
    }

    // 0~6 依次对应星期一~星期日，用逗号连接
    public final String joinWeekdays(ArrayList<Integer> weekdays){
        String textWeekdays="";
        if (weekdays != null) {
            if (weekdays.contains(0)) {
                textWeekdays += "星期一,";
            }
            if (weekdays.contains(1)) {
                textWeekdays += "星期二,";
            }
            if (weekdays.contains(2)) {
                textWeekdays += "星期三,";
            }
            if (weekdays.contains(3)) {
                textWeekdays += "星期四,";
            }
            if (weekdays.contains(4)) {
                textWeekdays += "星期五,";
            }
            if (weekdays.contains(5)) {
                textWeekdays += "星期六,";
            }
            if (weekdays.contains(6)) {
                textWeekdays += "星期日,";
            }
            // Trims the trailing comma left by the last day appended. An empty or null list, or
            // one with no day in 0 to 6, returns "".
            if (!TextUtils.isEmpty(textWeekdays)) {
                textWeekdays = textWeekdays.substring(0, textWeekdays.length() - 1);
            }
        }
        return textWeekdays;
    }

    @Override
    public void loadDateCommit() {
        System.out.println(data);
    }

    @Override
    public void onCompleted() {
        recyclerView.onCompleted();
    }

    @Override
    public void showError(String msg) {
        // Errors are shown as a short snackbar anchored to the list.
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Covers a fragment created without newInstance, such as one the system recreates. The
        // presenter is set before super.onCreate and before any later lifecycle call that uses it.
        if (loadDataPresenter == null) {
            loadDataPresenter = new TaskManagePresenter(this);
        }
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The subscription is delivered on the main thread, so the refresh below runs there. Its
        // Disposable is handed to markDisposable in onSubscribe.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onNext(RxBusPostInfo postInfo) {
                        // The tag and action are both compared ignoring case. Any exception is
                        // printed rather than thrown out of the subscriber.
                        try {
                            // 只处理发给本页面的刷新消息
                            if (TAG.equalsIgnoreCase(postInfo.tag) && "ACTION_REFRESH".equalsIgnoreCase(postInfo.action)) {
                                loadDataPresenter.refresh(schoolId, keyword); // 刷新
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_menu_manage, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The query listener is attached only once the search item is selected. Any other menu
        // item returns false so other handlers can take it.
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(final String query) {
                    // Submitting does nothing further, because each change has already refreshed
                    // the list.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    // Skipped while the list view is not built. Otherwise every edit, including
                    // clearing the text, refreshes with the new keyword.
                    if (recyclerView == null) return true;
                    keyword = newText;
                    if (keyword == null){
                        keyword = "";
                    }
                    loadDataPresenter.refresh(schoolId, keyword);
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Paging keeps the current keyword, so later pages match the same filter as the first.
        loadDataPresenter.loadNextPage(schoolId, keyword);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads from the presenter with the same school and keyword as the
        // other calls.
        loadDataPresenter.refresh(schoolId, keyword);
    }
}
