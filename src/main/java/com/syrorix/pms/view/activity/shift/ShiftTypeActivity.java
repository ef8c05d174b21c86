/*
 * Lists the school's shift types with their time ranges and lets the user add, edit or delete
 * them. onCreate sets up the layout and progress helper, initView wires the list and FAB, and
 * initData fetches the types through SchoolApiService.shiftTypes. A delete calls deleteShiftType,
 * removes the row and posts an ACTION_REFRESH event with this activity's tag. Any RxBus event
 * whose tag equals TAG with action ACTION_REFRESH reloads the whole list. The firstLoad flag
 * decides whether loading and errors use the full-page progress layout or the overlay.
 */
package com.syrorix.pms.view.activity.shift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.itemdecoration.HorizontalDividerItemDecoration;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import unnamed.NamedValue;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.shift.ShiftTimeInfo;
import com.syrorix.pms.core.util.DialogUtil;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
public class ShiftTypeActivity extends SchoolBaseActivity<ShiftTimeInfo> {
    /**
     * True until the first 200 or 404 response; picks full-page progress and error pages for the
     * initial load and the overlay afterwards.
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
                // Only a shift with both start and end gets a time text; otherwise the cell is
                // cleared so a recycled row keeps no old value.
                if (ti.getStartTime() != null && ti.getEndTime() != null) {
                    holder.setText(R.id.time, AddShiftPlanActivity.getTime(ti.getStartTime(), ti.getEndTime()));
                } else {
                    holder.setText(R.id.time, "");
                }
                // The delete icon asks for confirmation; tapping elsewhere on the row opens the
                // editor.
                holder.setOnClickListener(R.id.delImg, v -> {
                    confirmDelete(ti, holder, v);
                });

                holder.setOnClickListener(v -> {
                    openEditor(ti, v);
                });
            }

            private void confirmDelete(ShiftTimeInfo ti, CommonRVViewHolder holder, View v) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Only the 删除 button runs deleteItem; 取消 has no action.
                DialogUtil.create(ShiftTypeActivity.this).setMessage(String.format(Locale.CHINA, "删除%s?", ti.getName())).setButton1("取消", null)
                        .setButton2("删除", getResources().getColor(R.color.tp_status_refuse), () -> deleteItem(ti, holder)).show();
            }

            private void openEditor(ShiftTimeInfo ti, View v) {
                if (DoubleClickUtils.isDoubleClick()) return;
                // Passes the shift to AddShiftTimeActivity under the key data.
                ShiftTypeActivity.this.startActivity(AddShiftTimeActivity.class, new NamedValue("data", ti));
            }

            private void deleteItem(ShiftTimeInfo ti, CommonRVViewHolder holder) {
                // Deletes by id on the IO scheduler and handles the result on the main thread.
                RetrofitClient.getInstance().create(SchoolApiService.class).deleteShiftType(ti.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Ret 200 means the delete succeeded; any other code shows the server
                        // message and keeps the row.
                        if (result.getRet() == 200) {
                            // Uses the holder's current adapter position rather than the bind-time
                            // index, so the right row is removed even if the list shifted after
                            // binding.
                            mAdapter.remove(holder.getAdapterPosition());
                            // Posts a refresh carrying this activity's tag so listeners keyed on
                            // that tag can reload.
                            RxBus.get().post(new RxBusPostInfo().setTag(ShiftTypeActivity.this.tag).setAction("ACTION_REFRESH"));
                        } else {
                            showError(result.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // The overlay stays up for the request until onError or onComplete
                        // dismisses it.
                        showLoadingProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One-pixel #dddddd divider with 16dp margins, also drawn after the last row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider().size(1).color(Color.parseColor("#dddddd"))
                .margin(DensityUtils.dp2px(this, 16)).build());
    }


    private void onFabClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Passes the current item count as xh, e.g. with three shifts listed the new one gets xh
        // 3.
        startActivity(AddShiftTimeActivity.class, new NamedValue("xh", mAdapter.getItemCount()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_shift_activity_shift_type);
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        setTitle("班次管理");
        initView();
        initData();
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo postInfo) {
                // Reloads from the server when an ACTION_REFRESH post carries this screen's TAG.
                if (TAG.equals(postInfo.getTag()) && "ACTION_REFRESH".equals(postInfo.getAction())) {
                    loadShiftTypes();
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
     * Fetches all shift types for schoolId and replaces the list contents; each success clears
     * before adding, so repeated calls never duplicate rows.
     */
    private void loadShiftTypes() {
        RetrofitClient.getInstance().create(SchoolApiService.class).shiftTypes(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ShiftTimeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // The first load covers the page with progress; later reloads call
                        // showLoadingProgress instead.
                        if (firstLoad) {
                            showProgress();
                        } else {
                            showLoadingProgress();
                        }
                    }

                    @Override
                    public void onNext(Result<ArrayList<ShiftTimeInfo>> result) {
                        // 404 counts as an empty result rather than an error, so the list is
                        // cleared and left empty.
                        if (result.getRet() == 200 || result.getRet() == 404) {
                            // firstLoad turns false only here, after the first response with 200
                            // or 404.
                            if (firstLoad) showContent();
                            firstLoad = false;
                            // Clearing first means a null or empty data list leaves no stale rows.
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
                            // Retry calls loadShiftTypes again with firstLoad still true, so it
                            // starts with full-page progress.
                            showProgressLayoutError(e, () -> loadShiftTypes());
                        }
                        // Dismissed here because onComplete is not called after onError.
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }

}
