/*
 * Lets the user pick patrol points, grouped by area, and hands the chosen list back through RxBus.
 * onCreate seeds selectPoints from the arguments. initData then fetches the areas off the main
 * thread and adds them to the shared adapter. Each area row holds a nested list of point
 * checkboxes that toggle membership in selectPoints. The search box scrolls to the first area with
 * a matching point and redraws so names are highlighted. The done action posts selectPoints tagged
 * with the caller's tag and finishes the activity.
 */
package com.syrorix.patrol.view.fragment.point;

import io.reactivex.Observable;
import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;


public class PickPointFragment extends AppBaseFragment {
    public RecyclerView recyclerView;
    /**
     * The one selection list for the whole screen: filled from the "points" argument, changed by
     * every checkbox and posted as-is on done. Membership relies on PointInfo.equals through
     * contains and remove.
     */
    public ArrayList<PointInfo> selectPoints = new ArrayList<>();

    /**
     * 初始化
     *
     * @param selectPoints 已选择点位
     */
    public static PickPointFragment newInstance(ArrayList<PointInfo> selectPoints, String tag) {
        Bundle args = new Bundle();
        PickPointFragment fragment = new PickPointFragment();
        args.putString("tag", tag);
        // With null input the "points" key is simply absent, so onCreate leaves selectPoints
        // empty.
        if (selectPoints != null) {
            args.putSerializable("points", selectPoints);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_pick_point;
    }

    @Override
    public void initData() {
        super.initData();
        // The progress state stays up until loadData's callbacks switch to content, empty or
        // error.
        showProgress();
        loadData();
    }

    /**
     * Shows or hides an area's point list and points its arrow up or down to match.
     */
    private static void applyOpen(RecyclerView rv, TextView tv, boolean open) {
        if (open) {
            rv.setVisibility(View.VISIBLE);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.patrol_ic_keyboard_arrow_up_black_24dp, 0);
        } else {
            rv.setVisibility(View.GONE);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp, 0);
        }
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        // Each outer row is one AreaInfo whose point list is shown in a nested RecyclerView inside
        // the row.
        mAdapter = new CommonRVAdapter<AreaInfo>(getContext(), data, R.layout.patrol_fragment_pick_point_area_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, AreaInfo item) {
                TextView textView = (TextView) holder.getView(R.id.name);
                holder.setText(R.id.name, item.getName());

                RecyclerView rv = (RecyclerView) holder.getView(R.id.recyclerView);
                // Rows are recycled, so the open state is read back from the AreaInfo on every
                // bind rather than trusted from the view.
                applyOpen(rv, textView, item.isOpen());
                holder.setOnClickListener(R.id.name, view -> {
                    // The current visibility decides the direction, and the new state is written
                    // to the item so a later rebind reapplies it.
                    if (rv.getVisibility() == View.GONE) {
                        item.setOpen(true);
                        applyOpen(rv, textView, true);
                    } else {
                        item.setOpen(false);
                        applyOpen(rv, textView, false);
                    }
                });
                // A fresh inner adapter over the area's own points list is built on each bind of
                // the area row.
                CommonRVAdapter<PointInfo> rvAdapter = new CommonRVAdapter<PointInfo>(getContext(), item.getPoints(), R.layout.patrol_fragment_pick_point_point_item) {
                    @Override
                    public void convert(int position, CommonRVViewHolder holder, PointInfo item) {
                        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                        // The name is rendered against the current search filter so matches are
                        // highlighted after notifyDataSetChanged.
                        checkBox.setText(AppUtil.getCharSequenceStr(getContext(), item.getName(), filter));

                        // Removing the listener first stops setChecked on a recycled holder from
                        // firing the toggle below and wrongly adding or removing a point.
                        checkBox.setOnCheckedChangeListener(null);
                        checkBox.setChecked(selectPoints.contains(item));
                        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            // 更新数据
                            if (selectPoints.contains(item)) {
                                selectPoints.remove(item);
                            } else {
                                selectPoints.add(item);
                            }
                        });
                    }
                };
                rv.setAdapter(rvAdapter);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // The same nested RecyclerView is bound many times, so without this check a
                // divider would be stacked on every bind.
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                            .size(1)
                            .color(Color.parseColor("#dddddd"))
                            .margin(DensityUtils.dp2px(getContext(), 16))
                            .showLastDivider()
                            .build());
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(1)
                .color(Color.WHITE)
                .margin(DensityUtils.dp2px(getContext(), 16))
                .showLastDivider()
                .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            // The restored list is copied into selectPoints rather than replacing it, so the field
            // keeps its own instance.
            ArrayList<PointInfo> data = (ArrayList<PointInfo>) getArguments().getSerializable("points");
            if (data != null) {
                selectPoints.addAll(data);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_menu_done, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The search view is configured each time the search item is selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra because the search already runs on every text
                    // change.
                    return true;
                }

                // 输入字符改变时调用 可以实现即时搜索
                @Override
                public boolean onQueryTextChange(String newText) {
                    if (recyclerView == null) {
                        return true;
                    }
                    // A null query becomes "", and "" is contained in every name, so clearing the
                    // box scrolls to the first area that has any points.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // Areas are checked in order and the loop stops at the first match. With a
                    // match in areas 2 and 5, only position 2 is scrolled to before the redraw.
                    for (int i = 0; i < data.size(); i++) {
                        if (Stream.of(((AreaInfo) data.get(i)).getPoints()).anyMatch(p -> p.getName().contains(filter))) {
                            recyclerView.smoothScrollToPosition(i);
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    return true;
                }
            });
            return true;
        } else if (id == R.id.action_done) {
            //处理完成按钮的点击事件
            if (DoubleClickUtils.isDoubleClick()) {
                return false;
            }
            // The tag from newInstance lets the receiver tell which caller this "ACTION_SELECT"
            // result belongs to.
            RxBus.get().post(new RxBusPostInfo().setTag(tag).setAction("ACTION_SELECT").setData(selectPoints));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return false;
    }

    private void loadData() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where views can be touched.
        RetrofitClient.getInstance().create(PatrolApiService.class).areas(organizationId, null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<AreaInfo>>>() {
            @Override
            public void onError(Throwable t) {
                showProgressLayoutError(t, this::retryAfterError);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base fragment so it can be disposed with the
                // fragment.
                markDisposable(d);
            }

            @Override
            public void onNext(Result<ArrayList<AreaInfo>> stringResult) {
                // A ret of 200 shows content, 404 shows the empty state, and any other code shows
                // the server message as an error.
                if (stringResult.getRet() == 200) {
                    showContent();
                    // Treated as empty when there are no areas or no area has any points.
                    if (stringResult.getData().size() == 0 || Stream.of(stringResult.getData()).allMatch(a -> a.getPoints().size() == 0)) {
                        showProgressLayoutEmpty("暂无点位数据", this::retryAfterEmpty);
                        return;
                    }
                    // Areas are added to the adapter one at a time, in the order they arrived.
                    Observable.fromIterable(stringResult.getData()).subscribe(mAdapter::add);
                } else if (stringResult.getRet() == 404) {
                    showProgressLayoutEmpty("暂无点位数据", this::retryAfterNotFound);
                } else {
                    showProgressLayoutError(stringResult.getMsg(), this::retryAfterFailure);
                }
            }

            @Override
            public void onComplete() {

            }

            // Each retry path (error, empty, not found, failure) simply reruns the same request.
            private void retryAfterError() {
                loadData();
            }

            private void retryAfterEmpty() {
                loadData();
            }

            private void retryAfterNotFound() {
                loadData();
            }

            private void retryAfterFailure() {
                loadData();
            }
        });
    }

    @Override
    public void showError(String message) {
        // The snackbar is anchored on the list view.
        SnackBarUtils.errorShort(recyclerView, message);
    }
}
