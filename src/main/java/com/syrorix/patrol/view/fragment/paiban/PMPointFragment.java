/*
 * Lists the organization's points with name, address, joined type names and an assigned badge,
 * reusing the line fragment's layout. A tap opens PMListActivity with the chosen point. onCreate
 * creates the PointCompl loader and subscribes to RxBus, so ACTION_REFRESH posts tagged with this
 * fragment's TAG or PMListActivity's simple name reload the list. Every loader call, whether
 * initial, from the bus or from search, passes organizationId, a null middle argument and the
 * current filter, so the search survives bus refreshes.
 */
package com.syrorix.patrol.view.fragment.paiban;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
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
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.presenter.compl.point.PointCompl;
import com.syrorix.patrol.view.activity.paiban.PMListActivity;
import com.syrorix.util.SnackBarUtils;


public class PMPointFragment extends AppBaseFragment<PointInfo> {


    /**
     * Set in initView; the search listener checks it for null first.
     */
    public RecyclerView recyclerView;

    /**
     * An empty but non-null argument Bundle is attached.
     */
    public static PMPointFragment newInstance() {
        Bundle args = new Bundle();
        PMPointFragment fragment = new PMPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        // Shares the layout with PMLineFragment; only the recyclerView id inside progressLayout is
        // looked up.
        return R.layout.patrol_fragment_pm_line;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // The middle argument is null here and in both refresh calls below.
        loadDataPresenter.loadData(organizationId, null, filter);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PointInfo>(getContext(), data, R.layout.patrol_activity_pm_point_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointInfo item) {
                holder.setText(R.id.pointName, item.getName());
                holder.setText(R.id.address, item.getAddress());
                // getTypes() must not be null; an empty list shows the placeholder label instead
                // of an empty string.
                if (item.getTypes().size() == 0) {
                    holder.setText(R.id.types, "无类型");
                } else {
                    // Type names are joined with commas; for example, types named "A" and "B" show
                    // as "A,B".
                    holder.setText(R.id.types, Stream
                            .of(item.getTypes())
                            .map(PointTypeInfo::getName)
                            .collect(Collectors.joining(",")));
                }
                // Both badge text and background are set on every bind, so recycled holders do not
                // keep another point's badge.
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

            private void openPMList(PointInfo item, View view) {
                // The point goes to PMListActivity under the "pointData" key, distinct from the
                // line fragment's "lineData".
                startActivityNoDoubleCLick(PMListActivity.class, new EduExtra("pointData", item));
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before subscribing, because the bus handler calls it.
        loadDataPresenter = new PointCompl(this);
        // Events are observed on the main thread because a refresh updates the list.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is passed to markDisposable for tracking.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo info) {
                        // Exceptions during matching or refresh are printed and swallowed inside
                        // onNext.
                        try {
                            // The tag and action comparison is case-insensitive.
                            if ((TAG.equalsIgnoreCase(info.tag)
                                    || PMListActivity.class.getSimpleName().equalsIgnoreCase(info.tag))
                                    && "ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                                loadDataPresenter.onRefresh(organizationId, null, filter);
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
        // Same search menu as the other list fragments.
        inflater.inflate(R.menu.patrol_pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The query listener is attached only once the search item is selected; true means
        // handled.
        if (item.getItemId() == R.id.action_search) {
            SearchView search = (SearchView) item.getActionView();
            search.setQueryHint("请输入");
            search.setInputType(InputType.TYPE_CLASS_TEXT);
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit is consumed with no action because filtering follows each text
                    // change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Text changes before initView has run are ignored.
                    if (recyclerView == null) {
                        return true;
                    }
                    filter = newText;
                    // Null becomes the empty string before it is stored and sent.
                    if (filter == null) {
                        filter = "";
                    }
                    // Each keystroke refreshes with the organization, a null middle argument and
                    // the new filter.
                    loadDataPresenter.onRefresh(organizationId, null, filter);
                    return true;
                }
            });
            return true;
        } else {
            // Other menu items are not handled here.
            return false;
        }
    }

    @Override
    public void showError(String error) {
        // Errors appear as a short snackbar on the list view.
        SnackBarUtils.errorShort(recyclerView, error);
    }

}
