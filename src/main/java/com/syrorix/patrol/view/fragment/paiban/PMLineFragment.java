/*
 * Lists the organization's lines with a badge showing whether each line is assigned, filtered by
 * search text. A tap opens PMListActivity with the chosen line. onCreate creates the LineCompl
 * loader and subscribes to RxBus, so ACTION_REFRESH posts tagged with this fragment's TAG or
 * PMListActivity's simple name reload with the current organizationId and filter. Search
 * keystrokes store the filter and refresh with the same pair, so a bus-driven refresh keeps the
 * active search.
 */
package com.syrorix.patrol.view.fragment.paiban;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.xianlu.LineCompl;
import com.syrorix.patrol.view.activity.paiban.PMListActivity;
import com.syrorix.util.SnackBarUtils;


public class PMLineFragment extends AppBaseFragment {


    /**
     * Set in initView; the search listener checks it for null before filtering.
     */
    public RecyclerView recyclerView;

    /**
     * The Bundle is empty but still set, so getArguments is non-null for this fragment.
     */
    public static PMLineFragment newInstance() {
        Bundle args = new Bundle();
        PMLineFragment fragment = new PMLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_pm_line;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // The loader is called with organizationId and filter here, on bus refresh and on search.
        loadDataPresenter.loadData(organizationId, filter);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);

        mAdapter = new CommonRVAdapter<LineInfo>(getContext(), data, R.layout.patrol_activity_pm_line_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, LineInfo item) {
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.remark, item.getRemark());
                // Badge text and background are both set on each bind, so a recycled holder never
                // keeps another line's badge.
                if (item.isAssigned()) {
                    holder.setText(R.id.tag, "已排班");
                    holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_jxz);
                } else {
                    holder.setText(R.id.tag, "未排班");
                    holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_ywc);
                }
                holder.setOnClickListener((view) -> {
                    openPMList(item, view);
                });
            }

            private void openPMList(LineInfo item, View view) {
                // The line goes to PMListActivity under the "lineData" key, through the base
                // helper startActivityNoDoubleCLick.
                startActivityNoDoubleCLick(PMListActivity.class, new EduExtra("lineData", item));
            }
        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before subscribing, because the bus handler calls it.
        loadDataPresenter = new LineCompl(this);
        // Bus events are observed on the main thread because a refresh updates the list.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to markDisposable for tracking.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // Any exception raised while matching or refreshing is printed and
                        // swallowed instead of leaving onNext.
                        try {
                            // Tag and action match case-insensitively, against this fragment's TAG
                            // or PMListActivity's simple name.
                            if ((TAG.equalsIgnoreCase(info.tag)
                                    || PMListActivity.class.getSimpleName().equalsIgnoreCase(info.tag))
                                    && "ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                loadDataPresenter.onRefresh(organizationId, filter);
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
        // Inflates the same search menu the other list fragments use.
        inflater.inflate(R.menu.patrol_pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The listener is attached only when the search item is selected; returning true marks it
        // handled.
        if (item.getItemId() == R.id.action_search) {
            SearchView search = (SearchView) item.getActionView();
            search.setQueryHint("请输入");
            search.setInputType(InputType.TYPE_CLASS_TEXT);
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit does nothing extra, since filtering runs on every text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Changes before initView has run are ignored.
                    if (recyclerView == null) {
                        return true;
                    }
                    filter = newText;
                    // Null is stored as the empty string, so later bus refreshes never pass null.
                    if (filter == null) {
                        filter = "";
                    }
                    // Each keystroke refreshes within the same organization using the new filter.
                    loadDataPresenter.onRefresh(organizationId, filter);
                    return true;
                }
            });
            return true;
        } else {
            // Returning false leaves other menu items unhandled here.
            return false;
        }
    }

    @Override
    public void showError(String error) {
        // The error snackbar is anchored on the list view.
        SnackBarUtils.errorShort(recyclerView, error);
    }
}
