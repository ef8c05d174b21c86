/*
 * Lets the user tick patrol points from a searchable list and hand the chosen set back under a
 * caller's tag. The tag and the initial selection arrive through newInstance or, after recreation,
 * the arguments; without a tag the host activity is closed right after loading starts and the menu
 * stays empty. Checkbox state is rebuilt from selectedPoints on every bind, and the done action
 * posts that set on RxBus as ACTION_SELECT before closing. ACTION_REFRESH posts whose tag matches
 * TAG either add a new point to the top as selected or patch or reload the list.
 */
package com.syrorix.pms.patrol.daily;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import unnamed.PointLoadPresenter;

public class PointSelectFragment extends AppBaseFragment {

    public RecyclerView recyclerView;
    public String query = "";
    /**
     * The live selection; row checkboxes read it on bind and write it through onCheckChanged, and
     * the done action posts this same set.
     */
    public ArraySet<PointInfo> selectedPoints = new ArraySet<>();

    /**
     * The incoming list is copied into the set and also stored in the arguments, so a recreated
     * instance can rebuild the same starting selection in onCreate.
     */
    public static PointSelectFragment newInstance(String tag, ArrayList<PointInfo> selectedPoints) {
        PointSelectFragment fragment = new PointSelectFragment();
        fragment.loadDataPresenter = new PointLoadPresenter(fragment);
        fragment.tag = tag;
        if (selectedPoints != null) {
            fragment.selectedPoints.addAll(selectedPoints);
        }
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putSerializable("selectedPoints", selectedPoints);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_point_list;
    }

    @Override
    public void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.load(schoolId, query);
        // A tag is required; with an empty one the host activity is finished even though the load
        // has already started.
        if (TextUtils.isEmpty(tag) && getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        mAdapter = new CommonRVAdapter<PointInfo>(getContext(), data, R.layout.patrol_fragment_check_point_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointInfo item) {
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(getContext(), item.getName(), query));
                if (TextUtils.isEmpty(item.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, AppUtil.getCharSequenceStr(getContext(), item.getRemark(), query));
                }
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // The listener is attached before setChecked, so the state change below reaches
                // this item; if set after, a recycled holder's old listener would add or remove
                // the previous item instead.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(item, buttonView, isChecked));
                // Rebinds derive the box from set membership, so scrolling away and back keeps
                // each point's state.
                if (selectedPoints.contains(item)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                holder.setOnClickListener(v -> toggleChecked(item, checkBox, v));
            }

            // Because setChecked on bind also lands here, it re-adds or re-removes the item
            // matching its current membership and leaves the set unchanged.
            private void onCheckChanged(PointInfo item, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedPoints.add(item);
                } else {
                    selectedPoints.remove(item);
                }
            }

            // A row tap only flips the checkbox; the set is updated by onCheckChanged in response.
            private void toggleChecked(PointInfo item, CheckBox checkBox, View v) {
                if (selectedPoints.contains(item)) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance the system recreates has only its arguments.
        if (loadDataPresenter == null && getArguments() != null) {
            loadDataPresenter = new PointLoadPresenter(this);
            tag = getArguments().getString("tag");
            ArrayList<PointInfo> points = (ArrayList<PointInfo>) getArguments().getSerializable("selectedPoints");
            if (points != null) {
                selectedPoints.addAll(points);
            }
        }
        setHasOptionsMenu(true);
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
                            // Only ACTION_REFRESH posts carrying this fragment's TAG, compared
                            // ignoring case, are handled.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {
                                if ("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                    PointInfo item = (PointInfo) rxBusPostInfo.getData();
                                    // In pick mode a newly posted point is selected at once,
                                    // inserted as the first row and scrolled into view.
                                    if (item != null && !TextUtils.isEmpty(tag)) {
                                        selectedPoints.add(item);
                                        mAdapter.add(0, item);
                                        recyclerView.smoothScrollToPosition(0);
                                    } else if (item != null && !TextUtils.isEmpty(item.getId())) {
                                        // An edited point replaces the row with the same id at the
                                        // same index, for example index 2 for ids [a, b, c] and c,
                                        // and returning skips the reload.
                                        for (PointInfo pointInfo : (List<PointInfo>) data) {
                                            if (pointInfo.getId().equals(item.getId())) {
                                                int position = data.indexOf(pointInfo);
                                                mAdapter.remove(position);
                                                mAdapter.add(position, item);
                                                mAdapter.notifyItemChanged(position);
                                                return;
                                            }
                                        }
                                        // No row with that id means the list is reloaded with the
                                        // current query.
                                        loadDataPresenter.refresh(schoolId, query);
                                    } else {
                                        loadDataPresenter.refresh(schoolId, query);
                                    }
                                }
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
        // Done and search only appear in pick mode, which matches initData closing the screen when
        // there is no tag.
        if (!TextUtils.isEmpty(tag))
            inflater.inflate(R.menu.patrol_menu_done_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A second menu tap soon after the last is ignored for every item, which keeps the done
        // action from posting twice.
        if (DoubleClickUtils.isDoubleClick(500)) {
            return false;
        }
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // The set itself is posted, not a copy, and the activity then closes.
            RxBus.get().post(new RxBusPostInfo()
                    .setAction("ACTION_SELECT")
                    .setTag(tag)
                    .setData(selectedPoints)
            );
            if (getActivity() != null)
                getActivity().finish();
            return true;
        } else if (itemId == R.id.action_search) {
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
                    if (recyclerView == null) {
                        return true;
                    }
                    // Null text becomes "" so the presenter and AppUtil.getCharSequenceStr always
                    // receive a string; each change reloads the list.
                    query = newText;
                    if (query == null) {
                        query = "";
                    }
                    loadDataPresenter.refresh(schoolId, query);
                    return true;
                }
            });
        }
        return false;
    }


    @Override
    public void showError(String message) {
        // Errors from loading are shown in a snackbar anchored to the list.
        SnackBarUtils.errorShort(recyclerView, message);
    }
}
