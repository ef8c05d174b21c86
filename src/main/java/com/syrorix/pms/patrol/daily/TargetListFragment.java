/*
 * Shows the school's check targets in a searchable list. In browse mode, tapping a row opens
 * TargetActivity. In pick mode, rows carry checkboxes and a done action returns the checked
 * targets. The mode is decided by whether tag is empty, and the ticked targets are kept in the
 * selected set, which may start out seeded by the caller. Checkbox changes and row taps both go
 * through onCheckChanged, so selected stays in step with what is shown. An RxBus subscriber made
 * in onCreate takes ACTION_REFRESH events tagged with TAG and inserts, replaces or reloads rows.
 */
package com.syrorix.pms.patrol.daily;

import android.content.Intent;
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
import com.syrorix.pms.core.model.patrol.TargetInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.patrol.manager.TargetActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.TargetListPresenter;
import io.reactivex.Observer;
public class TargetListFragment extends AppBaseFragment {

    /**
     * Use this factory: it attaches the TargetListPresenter and sets tag. It also copies the
     * caller's already-selected targets into an ArraySet, which compares by equals and hashCode,
     * so duplicates collapse.
     */
    public static TargetListFragment newInstance(String TAG, ArrayList<TargetInfo> selected) {
        TargetListFragment inst = new TargetListFragment();
        inst.loadDataPresenter = new TargetListPresenter(inst);
        inst.tag = TAG;
        if (selected != null)
            inst.selected.addAll(selected);
        return inst;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_target_list;
    }

    public RecyclerView recyclerView;
    @Override
    public void initData() {
        super.initData();
        showProgress();
        loadDataPresenter.load(schoolId,query);
    }

    @Override
    public void initView() {
        // The list is found inside progressLayout, so the base class must have inflated its layout
        // before this runs.
        recyclerView = (RecyclerView) progressLayout.findViewById(R.id.recyclerView);
        // The adapter shares the base class's data list, so the presenter's loads and the
        // subscriber's inserts change the rows it shows.
        mAdapter = new CommonRVAdapter<TargetInfo>(getContext(), data,R.layout.patrol_fragment_target_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, TargetInfo bean) {

                holder.setText(R.id.name,AppUtil.getCharSequenceStr(getContext(), bean.getName(),query));

                if (TextUtils.isEmpty(bean.getRemark())) {
                    holder.setVisibility(R.id.remark,View.GONE);
                } else {
                    holder.setVisibility(R.id.remark,View.VISIBLE);
                    holder.setText(R.id.remark,AppUtil.getCharSequenceStr(getContext(),bean.getRemark(),query));
                }

                CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
                // In browse mode (empty tag), the checkbox is hidden and a row tap opens the
                // detail screen.
                if (TextUtils.isEmpty(tag)) {
                    checkbox.setVisibility(View.GONE);
                    holder.setOnClickListener(v -> openTarget(bean,v));
                } else {
                    checkbox.setVisibility(View.VISIBLE);
                    // The listener is set before setChecked on purpose. Because of this order,
                    // setChecked triggers the listener bound to the current bean, whose state
                    // already matches selected, and nothing changes. In the other order, a
                    // recycled holder's old listener would add or remove the previous bean.
                    checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(bean,buttonView,isChecked));

                    if (selected.contains(bean)) {
                        checkbox.setChecked(true);
                    } else {
                        checkbox.setChecked(false);
                    }
                    // In pick mode, tapping anywhere on the row flips the checkbox, and the
                    // checkbox's listener then updates selected.
                    holder.setOnClickListener(v -> toggleCheck(bean,checkbox,v));
                }
            }

            // Double taps and a detached fragment are ignored. TAG goes with the target so that
            // the refresh subscriber can recognise events sent back for it.
            private void openTarget(TargetInfo bean, View v) {
                if (DoubleClickUtils.isDoubleClick())
                    return;

                if (getContext() == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getContext(), TargetActivity.class);
                intent.putExtra("data",bean);
                intent.putExtra("TAG",TAG);
                startActivity(intent);
            }

            // The set is not changed here; only the checkbox is flipped, and onCheckChanged does
            // the bookkeeping, so row taps and checkbox taps share a single path.
            private void toggleCheck(TargetInfo bean, CheckBox checkbox, View v) {
                if (selected.contains(bean)) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
            }

            private void onCheckChanged(TargetInfo bean, CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add(bean);
                } else {
                    selected.remove(bean);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The subscription delivers on the main thread because the handler changes the adapter,
        // and it is registered with the base class through markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(RxBusPostInfo event) {
                        try {
                            // Only ACTION_REFRESH events carrying this fragment's TAG are handled,
                            // compared without regard to case.
                            if (TAG.equalsIgnoreCase(event.tag) &&
                                    "ACTION_REFRESH".equalsIgnoreCase(event.action)) {
                                TargetInfo data = (TargetInfo) event.getData();
                                // 选择模式：选中并插入到列表顶部
                                if (data != null && !TextUtils.isEmpty(tag)) {
                                    // In pick mode, a target returned from the detail screen is
                                    // ticked and inserted at the top of the list without checking
                                    // whether it is already there.
                                    selected.add(data);
                                    mAdapter.add(0,data);
                                }
                                // 已存在->替换，否则插入到顶部
                                else if (data != null && !TextUtils.isEmpty(data.getId())) {
                                    // check exist
                                    boolean exist = false;
                                    // The target is matched by id and replaced at the same index.
                                    // The loop breaks right after changing the list, so iteration
                                    // never continues over a modified list.
                                    for (TargetInfo info : (List<TargetInfo>) TargetListFragment.this.data) {
                                        if (info.getId().equals(data.getId())) {
                                            int index = TargetListFragment.this.data.indexOf(info);
                                            mAdapter.remove(index);
                                            mAdapter.add(index,data);
                                            exist = true;
                                            break;
                                        }
                                    }
                                    if (!exist) {
                                        // A target that is not already in the list is shown at
                                        // position 0 instead of triggering a reload.
                                        mAdapter.add(0,data);
                                    }
                                }
                                // 重新加载
                                else {
                                    // With no payload, or a payload with an empty id, the whole
                                    // list is reloaded with the current query.
                                    loadDataPresenter.refresh(schoolId, query);
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception, such as a payload that is not a TargetInfo, is
                            // printed and the event is dropped, while the subscription stays
                            // active.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_menu_done_cx, menu);
        // The done action appears only in pick mode; with an empty tag the screen is just for
        // browsing.
        if (TextUtils.isEmpty(tag)) {
            // 单纯的查询
            MenuItem item = menu.findItem(R.id.action_done);
            item.setVisible(false);
        } // 选择返回
        else {
            MenuItem item = menu.findItem(R.id.action_done);
            item.setVisible(true);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The search text, never null after a change, is read by the load, refresh and row binding.
     */
    public String query = "";
    /**
     * Holds the targets ticked so far; onCheckChanged keeps it up to date and the done action
     * posts it.
     */
    public ArraySet<TargetInfo> selected = new ArraySet<>();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A click that DoubleClickUtils.isDoubleClick(500) treats as a repeat returns false, so no
        // action is taken.
        if (DoubleClickUtils.isDoubleClick(500))
            return false;

        if (item.getItemId() == R.id.action_done) {
            // The selected set itself is posted under the caller's tag, and the host activity then
            // closes.
            RxBus.get().post(new RxBusPostInfo().setAction("ACTION_SELECT").setTag(tag).setData(selected));
            if (getActivity() != null)
                getActivity().finish();
            return true;
        }
        // 搜索
        else if (item.getItemId() == R.id.action_search) {
            // The query listener is attached when the search item is selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (recyclerView == null)
                        return true;
                    // Every text change stores the text, with null turned into "", and refreshes
                    // the list, so filtering is live.
                    query = newText;
                    if (query == null)
                        query = "";
                    loadDataPresenter.refresh(schoolId, query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(final String name) {
                    return true;
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void showError(String err) {
        // Presenter errors are shown as a short snackbar on the list.
        SnackBarUtils.errorShort(recyclerView,err);
    }
}
