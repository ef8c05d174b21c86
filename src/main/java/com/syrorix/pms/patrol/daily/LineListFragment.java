/*
 * Shows a searchable list of patrol lines, each row carrying a collapsible nested list of its
 * points, loaded through a LinePresenter with schoolId and the current query. The tag decides the
 * mode: with an empty tag a row tap opens LineActivity for that line, and with a tag a tap posts
 * the line on RxBus as ACTION_SELECT under that tag and closes the host activity. A subscription
 * made in onCreate handles ACTION_REFRESH posts whose tag matches TAG. It either forwards the line
 * as a selection, patches its row in place, or reloads. Each change in the search box reloads
 * through the presenter with the new query.
 */
package com.syrorix.pms.patrol.daily;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.pms.R;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.LineInfo;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.patrol.manager.LineActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import unnamed.LinePresenter;

public class LineListFragment extends AppBaseFragment {

    /**
     * Assigned in initView; the search listener treats null as the view not being built yet and
     * skips the reload.
     */
    public RecyclerView recyclerView;
    /**
     * Search text sent to the presenter and passed to AppUtil.getCharSequenceStr for name and
     * remark; kept non-null because onQueryTextChange maps null to "".
     */
    public String query = "";

    /**
     * Sets the presenter and tag directly and also stores the tag in the arguments, so onCreate
     * can restore it when the system recreates the fragment with only its arguments.
     */
    public static LineListFragment newInstance(String tag) {
        LineListFragment fragment = new LineListFragment();
        fragment.loadDataPresenter = new LinePresenter(fragment);
        fragment.tag = tag;
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_line_list;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        // The first load uses the current query, which is "" unless a search already ran.
        loadDataPresenter.load(schoolId, query);
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // The outer adapter binds each LineInfo in data; the rows' click behaviour is fixed per
        // bind from the tag at that moment.
        mAdapter = new CommonRVAdapter<LineInfo>(getContext(), data, R.layout.patrol_fragment_line_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, LineInfo item) {
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(getContext(), item.getName(), query));
                // An empty or null remark hides the remark view, so a recycled row that showed a
                // remark before does not keep the old text.
                if (TextUtils.isEmpty(item.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, AppUtil.getCharSequenceStr(getContext(), item.getRemark(), query));
                }
                // An empty tag means browse mode (open the line), a non-empty tag means pick mode
                // (return the line to whoever asked with that tag).
                if (TextUtils.isEmpty(tag)) {
                    holder.setOnClickListener(v -> openLine(item, v));
                } else {
                    holder.setOnClickListener(v -> selectLine(item, v));
                }

                TextView target = (TextView) holder.getView(R.id.targetTv);
                // The label counts item.getPoints(), so a line with three points shows 3; the list
                // must not be null here.
                target.setText(String.format(Locale.CHINA, "巡检点(%d)", item.getPoints().size()));
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                if (getContext() != null) {
                    // A new nested adapter is built on every bind so the inner list always shows
                    // the points of the line now bound to this row; the delete icon is hidden
                    // because this list is read-only.
                    CommonRVAdapter rvAdapter = new CommonRVAdapter<PointInfo>(getContext(), item.getPoints(), R.layout.patrol_fragment_point_list_target_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder holder, PointInfo item) {
                            holder.setText(R.id.name, item.getName());
                            holder.setVisibility(R.id.delImg, View.GONE);
                        }
                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Holders are recycled, so without this check every rebind would add another
                    // divider to the same inner RecyclerView.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(
                                new HorizontalDividerItemDecoration.Builder(getContext())
                                        .size(1)
                                        .color(Color.parseColor("#FFDDDDDD"))
                                        .margin(DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16))
                                        .showLastDivider()
                                        .build()
                        );
                    }
                    recyclerView.setAdapter(rvAdapter);
                }
                // Tapping the label expands or collapses the inner list: from GONE it animates
                // height from 0 to the measured height and shows the up arrow, otherwise it
                // animates from the current height down to 0 and shows the down arrow.
                holder.setOnClickListener(R.id.targetTv, v -> {
                    //展开
                    if (recyclerView.getVisibility() == View.GONE) {
                        target.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pms_ic_keyboard_arrow_up_black_24dp, 0);
                        AppUtil.startHeightAnimation(recyclerView, true, true, 0, AppUtil.getViewHeight(recyclerView));
                    } else {
                        target.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.pms_ic_keyboard_arrow_down_black_24dp, 0);
                        AppUtil.startHeightAnimation(recyclerView, false, false, AppUtil.getViewHeight(recyclerView), 0);
                    }
                });
            }

            private void openLine(LineInfo item, View v) {
                // Rapid repeat taps are dropped so only one LineActivity opens, and nothing starts
                // once the fragment has no context.
                if (!DoubleClickUtils.isDoubleClick() && getContext() != null) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LineActivity.class);
                    intent.putExtra("data", item);
                    // TAG travels with the line; onNext only handles ACTION_REFRESH posts carrying
                    // this same tag, compared ignoring case.
                    intent.putExtra("TAG", TAG);
                    startActivity(intent);
                }
            }

            private void selectLine(LineInfo item, View v) {
                // Posts under the caller's tag, not TAG, so only the party that opened this picker
                // with that tag matches it; the host activity then closes.
                RxBus.get().post(new RxBusPostInfo()
                        .setAction("ACTION_SELECT")
                        .setTag(tag)
                        .setData(item)
                );
                if (getActivity() != null)
                    getActivity().finish();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance lacks the presenter newInstance set, so one is built here.
        if (loadDataPresenter == null) {
            loadDataPresenter = new LinePresenter(this);
        }
        if (getArguments() != null) {
            // Falls back to the current tag when the arguments hold none.
            tag = getArguments().getString("tag", tag);
        }
        setHasOptionsMenu(true);
        // Events are observed on the main thread, so the adapter, RecyclerView and activity calls
        // in onNext run there; the Disposable goes to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        try {
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                    LineInfo item = (LineInfo) rxBusPostInfo.getData();
                                    // In pick mode a refreshed line is treated as chosen: it is
                                    // re-posted as ACTION_SELECT under this fragment's tag and the
                                    // activity closes.
                                    if (item != null && !TextUtils.isEmpty(tag)) {
                                        RxBus.get().post(new RxBusPostInfo()
                                                .setAction("ACTION_SELECT")
                                                .setTag(tag)
                                                .setData(item)
                                        );
                                        if (getActivity() != null)
                                            getActivity().finish();
                                    } else if (item != null && !TextUtils.isEmpty(item.getId())) {
                                        // Looks for a row with the same id and swaps in the new
                                        // object at that index; with ids [a, b, c] and an update
                                        // for b, index 1 is removed, re-added and redrawn.
                                        for (LineInfo lineInfo : (List<LineInfo>) data) {
                                            if (lineInfo.getId().equals(item.getId())) {
                                                int position = data.indexOf(lineInfo);
                                                mAdapter.remove(position);
                                                mAdapter.add(position, item);
                                                mAdapter.notifyItemChanged(position);
                                                // Returning here ends both the loop and the handler,
                                                // so a matched update never triggers the reload
                                                // below.
                                                return;
                                            }
                                        }
                                        // An id not yet in the list means a line this fragment
                                        // does not show, so the whole list is reloaded.
                                        loadDataPresenter.refresh(schoolId, query);
                                    } else {
                                        loadDataPresenter.refresh(schoolId, query);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception raised while handling an event is caught and printed
                            // here instead of leaving onNext.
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
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Events can fire before initView runs; ignoring them then leaves query
                    // unchanged.
                    if (recyclerView == null) {
                        return true;
                    }
                    query = newText;
                    if (query == null) {
                        query = "";
                    }
                    // Every keystroke reloads with the new text; submit adds nothing because the
                    // change handler has already applied it.
                    loadDataPresenter.refresh(schoolId, query);
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void showError(String message) {
        SnackBarUtils.errorShort(recyclerView, message);
    }
}
