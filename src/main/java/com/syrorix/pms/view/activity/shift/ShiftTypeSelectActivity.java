/*
 * Lets the user pick one shift type from the school's list and hands the choice back over RxBus.
 * Rows look like the management list but without a delete icon. Tapping one posts an ACTION_SELECT
 * event carrying that shift under this activity's tag and closes the screen. The FAB opens
 * AddShiftTimeActivity, and an ACTION_REFRESH event with this screen's TAG has its data forwarded
 * as the selection the same way. Loading follows the same firstLoad scheme as the management list
 * and fetches through SchoolApiService.shiftTypes.
 */
package com.syrorix.pms.view.activity.shift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import unnamed.NamedValue;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.shift.ShiftTimeInfo;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
public class ShiftTypeSelectActivity extends SchoolBaseActivity<ShiftTimeInfo> {
    /**
     * True until the first 200 or 404 response; chooses between full-page progress and error pages
     * and the overlay.
     */
    public boolean firstLoad = true;

    @Override
    public void initData() {
        super.initData();
        loadShiftTypes();
    }

    @Override
    public void initView() {
        findViewById(R.id.fab).setOnClickListener(v -> onFabClick(v));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mAdapter = new CommonRVAdapter<ShiftTimeInfo>(this, data, R.layout.pms_shift_activity_shift_type_item) {
            @Override
            public void convert(int i, CommonRVViewHolder holder, ShiftTimeInfo ti) {
                holder.setText(R.id.name, ti.getName());
                if (ti.getStartTime() != null && ti.getEndTime() != null) {
                    holder.setText(R.id.time, AddShiftPlanActivity.getTime(ti.getStartTime(), ti.getEndTime()));
                } else {
                    holder.setText(R.id.time, "");
                }
                holder.setOnClickListener(v -> {
                    selectItem(ti, v);
                });
                // Hides the delete icon, since the row layout is the one the management list uses.
                holder.setVisibility(R.id.delImg,View.GONE);
            }
            private void selectItem(ShiftTimeInfo ti, View v) {
                // A tap DoubleClickUtils rates as repeated posts nothing.
                if (DoubleClickUtils.isDoubleClick()) return;
                // The event carries the chosen ShiftTimeInfo as data and this activity's tag.
                RxBus.get().post(new RxBusPostInfo()
                        .setTag(ShiftTypeSelectActivity.this.tag)
                        .setAction("ACTION_SELECT")
                        .setData(ti));
                // Closes right after posting the choice.
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider().size(1).color(Color.parseColor("#dddddd"))
                .margin(DensityUtils.dp2px(this, 16)).build());
    }

    private void onFabClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Passes the current item count as xh, e.g. five listed shifts give xh 5.
        startActivity(AddShiftTimeActivity.class, new NamedValue("xh", mAdapter.getItemCount()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_shift_activity_shift_type);
        setTitle("班次管理");
        initView();
        initData();
        // Subscribed from creation on, with the disposable handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo postInfo) {
                // An ACTION_REFRESH post with this screen's TAG counts as a finished choice: its
                // data is reposted as ACTION_SELECT and the picker closes, so the list itself is
                // not reloaded.
                if (TAG.equals(postInfo.getTag()) && "ACTION_REFRESH".equals(postInfo.getAction())) {
                    RxBus.get().post(new RxBusPostInfo()
                            .setTag(ShiftTypeSelectActivity.this.tag)
                            .setAction("ACTION_SELECT")
                            .setData(postInfo.getData()));
                    finish();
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

    /**
     * Replaces the list with the server's shift types; the retry lambdas call it again with
     * firstLoad still true.
     */
    private void loadShiftTypes() {
        RetrofitClient.getInstance().create(SchoolApiService.class).shiftTypes(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ShiftTimeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        if (firstLoad) {
                            showProgress();
                        } else {
                            showLoadingProgress();
                        }
                    }

                    @Override
                    public void onNext(Result<ArrayList<ShiftTimeInfo>> result) {
                        // 404 is treated as an empty list; clearing before adding leaves no stale
                        // rows when data is null or empty.
                        if (result.getRet() == 200 || result.getRet() == 404) {
                            if (firstLoad) showContent();
                            firstLoad = false;
                            mAdapter.clear();
                            if (result.getData() != null && result.getData().size() > 0) {
                                Stream.of(result.getData()).forEach(mAdapter::add);
                            }
                        } else if (firstLoad) {
                            showProgressLayoutError(result.getMsg(), () -> loadShiftTypes());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (firstLoad) {
                            showProgressLayoutError(e, () -> loadShiftTypes());
                        }
                        // Needed here since onComplete is not called after onError.
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

}
