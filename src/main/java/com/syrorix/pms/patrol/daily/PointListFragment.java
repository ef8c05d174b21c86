/*
 * Shows the points of one school in a searchable list, either for browsing, where tapping a row
 * opens PointActivity, or for picking, where tapping a row posts the chosen point on RxBus and
 * closes the host activity. Which of the two applies is decided only by whether tag, set in
 * newInstance, is empty. Loading and reloading go through loadDataPresenter with schoolId and the
 * shared query string, and the presenter fills the base class's data list that mAdapter renders.
 * An RxBus subscription made in onCreate listens for ACTION_REFRESH events carrying this
 * fragment's TAG. Depending on the payload, it selects the point, replaces the row in place, or
 * reloads.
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
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.model.patrol.TargetInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.patrol.manager.PointActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.PointListPresenter;
import io.reactivex.Observer;
public class PointListFragment extends AppBaseFragment {
    /**
     * Use this factory rather than the constructor, because it attaches the PointListPresenter
     * that initData, search and the refresh subscriber all call. A null or empty TAG gives browse
     * mode and any other value gives pick mode.
     */
    public static PointListFragment newInstance(String TAG) {
        PointListFragment inst = new PointListFragment();
        inst.loadDataPresenter = new PointListPresenter(inst);
        inst.tag = TAG;
        return inst;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_point_list;
    }

    /**
     * Assigned in initView; the search listener checks it for null so no reload is triggered
     * before the view exists.
     */
    public RecyclerView recyclerView;
    @Override
    public void initData() {
        super.initData();
        // The progress view is shown before the first load; at this point query is still the empty
        // string it was initialised with.
        showProgress();
        loadDataPresenter.load(schoolId,query);
    }

    @Override
    public void initView() {
        // The list is looked up inside progressLayout, so this must run after the base class has
        // inflated the layout.
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // The adapter wraps the base class's data list directly, so the presenter and the in-place
        // replacement in onNext change what this adapter shows.
        mAdapter = new CommonRVAdapter<PointInfo>(getContext(), data,R.layout.patrol_fragment_point_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointInfo bean) {
                // Each text field goes through AppUtil.getCharSequenceStr together with the
                // current query, so rows are rebuilt against the latest search text on every bind.
                holder.setText(R.id.name, AppUtil.getCharSequenceStr(getContext(),bean.getName(),query));
                if (TextUtils.isEmpty(bean.getRemark())) {
                    // The text is cleared as well as hidden, so a recycled holder can't keep a
                    // previous point's remark.
                    holder.setText(R.id.remark,"");
                    holder.setVisibility(R.id.remark,View.GONE);
                } else {
                    holder.setText(R.id.remark,AppUtil.getCharSequenceStr(getContext(),bean.getRemark(),query));
                    holder.setVisibility(R.id.remark,View.VISIBLE);
                }
                holder.setText(R.id.qrCode,AppUtil.getCharSequenceStr(getContext(),bean.getQrCode(),query));
                holder.setText(R.id.area,AppUtil.getCharSequenceStr(getContext(),bean.getAreaName(),query));
                holder.setText(R.id.address,AppUtil.getCharSequenceStr(getContext(),bean.getAddress(),query));


                // Replacing a null target list in the bean itself lets both the count label and
                // the nested adapter work on an empty list instead of null.
                if (bean.getTargets() == null) {
                    bean.setTargets(new ArrayList<>());
                }
                // With three targets, for example, the label reads 检查项(3); Locale.CHINA fixes how
                // the number is formatted.
                holder.setText(R.id.targetTv,String.format(Locale.CHINA,"检查项(%d)", bean.getTargets().size()));
                TextView tv = (TextView) holder.getView(R.id.targetTv);
                RecyclerView list = (RecyclerView) holder.getView(R.id.recyclerView);

                if (getContext() != null) {
                    // A new nested adapter is built on every bind, so the inner list always shows
                    // the targets of the bean now bound to this holder.
                    CommonRVAdapter adapter = new CommonRVAdapter<TargetInfo>(getContext(), bean.getTargets(),R.layout.patrol_fragment_point_list_target_item) {
                        @Override
                        public void convert(int position, CommonRVViewHolder holder, TargetInfo bean) {
                            holder.setText(R.id.name,bean.getName());
                            // The delete icon in the shared target row layout is hidden, because
                            // this inner list is read-only.
                            holder.setVisibility(R.id.delImg,View.GONE);
                        }
                    };
                    list.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Holders are recycled and bound many times, so without this check every bind
                    // would stack one more divider on the same inner list.
                    if (list.getItemDecorationCount() == 0) {
                        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).size(1)
                                .color(Color.parseColor("#FFDDDDDD"))
                                .margin(DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16))
                                .showLastDivider().build());
                    }

                    list.setAdapter(adapter);
                }

                if (TextUtils.isEmpty(tag)) {
                    // Whole-row clicks depend on the mode: in browse mode (empty tag) the row
                    // opens the detail screen, otherwise it returns the point as the selection.
                    holder.setOnClickListener(v -> openPoint(bean,v));
                } else{
                    holder.setOnClickListener(v -> selectPoint(bean,v));
                }
                // The target header folds the inner list in and out. From GONE, the arrow turns up
                // and the list's height is animated from 0 to its measured height; in any other
                // state, the arrow turns down and the height is animated back to 0.
                holder.setOnClickListener(R.id.targetTv,v -> {
                    if (list.getVisibility() == View.GONE) {
                        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.pms_ic_keyboard_arrow_up_black_24dp,0);
                        AppUtil.startHeightAnimation(list,true,true,0,
                                AppUtil.getViewHeight(list));
                    } else{
                        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.pms_ic_keyboard_arrow_down_black_24dp,0);
                        AppUtil.startHeightAnimation(list,false,false,
                                AppUtil.getViewHeight(list),
                                0);
                    }
                });
            }

            // Double taps are dropped. The point is passed under "data" and this fragment's TAG
            // under "TAG"; the subscriber in onCreate acts only on refresh events whose tag
            // matches that same TAG.
            private void openPoint(PointInfo bean, View v) {
                if (DoubleClickUtils.isDoubleClick())
                    return;
                Intent intent = new Intent();
                intent.setClass(getContext(), PointActivity.class);
                intent.putExtra("data",bean);
                intent.putExtra("TAG",TAG);
                startActivity(intent);
            }

            private void selectPoint(PointInfo bean, View v) {
                if (DoubleClickUtils.isDoubleClick())
                    return;
                // The check comes before the post, so a fragment that is no longer attached
                // neither publishes a selection nor tries to finish.
                if (getActivity() == null)
                    return;
                // The event is sent under tag, the caller's key, rather than TAG, so the screen
                // that asked for a point receives it; the host activity is then closed.
                RxBus.get().post(new RxBusPostInfo()
                        .setTag(tag)
                        .setAction("ACTION_SELECT")
                        .setData(bean));

                getActivity().finish();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        // Events are received on the main thread because the handler changes the adapter; the
        // Disposable is passed to the base class through markDisposable.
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
                            // Only ACTION_REFRESH events tagged with this fragment's TAG are
                            // handled, compared without regard to case; everything else is
                            // ignored.
                            if (TAG.equalsIgnoreCase(event.tag) &&
                                    "ACTION_REFRESH".equalsIgnoreCase(event.action)) {
                                PointInfo data = (PointInfo) event.getData();
                                // 选择；然后关闭
                                if (data != null && !TextUtils.isEmpty(tag)) {                         // 选择
                                    // In pick mode, a point coming back from the detail screen is
                                    // turned straight into the selection result, just as if its
                                    // row had been tapped.
                                    RxBus.get().post(new RxBusPostInfo().setAction("ACTION_SELECT").setTag(tag).setData(data));
                                    if (getActivity() != null)
                                        getActivity().finish();
                                }
                                // 已存在->替换，否则重新加载
                                else if (data != null && !TextUtils.isEmpty(data.getId())) {
                                    // check exist
                                    boolean exist = false;
                                    // The point is matched by id. For example, if the returned
                                    // point has the same id as the row at index 4, it replaces
                                    // that row at index 4 and only that item is redrawn. The loop
                                    // breaks right after changing the list, so iteration never
                                    // continues over a modified list.
                                    for (PointInfo info : (List<PointInfo>) PointListFragment.this.data) {
                                        if (info.getId().equals(data.getId())) {
                                            int index = PointListFragment.this.data.indexOf(info);
                                            mAdapter.remove(index);
                                            mAdapter.add(index,data);
                                            mAdapter.notifyItemChanged(index);
                                            exist = true;
                                            break;
                                        }
                                    }
                                    if (!exist) {
                                        // A point that is not in the list, for example a newly
                                        // created one, causes a full reload with the current query
                                        // so it appears wherever the presenter places it.
                                        loadDataPresenter.refresh(schoolId,query);
                                    }
                                }
                                // 重新加载
                                else {
                                    // This branch is reached when there is no payload or the id is
                                    // empty, so the whole list is reloaded.
                                    loadDataPresenter.refresh(schoolId, query);
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception is printed and the event is dropped without breaking
                            // the subscription, for example a ClassCastException when the payload
                            // isn't a PointInfo.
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
        inflater.inflate(R.menu.pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The current search text is never null: it is reset to "" whenever the SearchView reports
     * null, and every load, refresh and row highlight reads it.
     */
    public String query = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 搜索
        if (item.getItemId() == R.id.action_search) {
            // The query listener is attached when the search item is selected, not when the menu
            // is created.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (recyclerView == null)
                        return true;
                    // Every keystroke stores the new text and triggers a refresh, so filtering is
                    // live.
                    query = newText;
                    if (query == null)
                        query = "";
                    loadDataPresenter.refresh(schoolId, query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(final String name) {
                    // Submitting does nothing extra, because the list is already filtered as the
                    // text changes; returning true consumes the submit.
                    return true;
                }
            });
            return true;
        }
        // Items other than search are left to other handlers.
        return false;
    }

    @Override
    public void showError(String err) {
        // Errors from the presenter are shown as a short snackbar anchored on the list.
        SnackBarUtils.errorShort(recyclerView,err);
    }
}
