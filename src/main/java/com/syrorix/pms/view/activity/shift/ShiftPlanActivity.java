/*
 * Shows the school's shift plans as a list and sends creation and editing to AddShiftPlanActivity.
 * onCreate inflates the layout and creates the ShiftPlanPresenter. It then calls initView and
 * initData, which shows the page progress and asks the presenter to load plans for schoolId and
 * filter. Each row's subtitle comes from buildPlanText as three lines: time slot, staff and days.
 * The refresh menu item and RxBus events carrying this screen's TAG with action ACTION_REFRESH
 * both make the presenter refresh the list.
 */
package com.syrorix.pms.view.activity.shift;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.TreeInfoEx;
import com.syrorix.pms.core.model.shift.ShiftPlanInfo;
import com.syrorix.pms.presenter.impl.shift.ShiftPlanPresenter;
import com.syrorix.util.DoubleClickUtils;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import com.annimon.stream.Collectors;
import io.reactivex.Observer;
import com.annimon.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
/**
 * 说明：排班计划管理
 */
public class ShiftPlanActivity extends SchoolBaseActivity<ShiftPlanInfo> {
    public TextView userCountView;

    /**
     * Shows the full-page progress before the presenter load starts; loadDataPresenter must
     * already be set, which onCreate does before calling this.
     */
    public void initData() {
        super.initData();

        showProgress();
        loadDataPresenter.load(schoolId, filter);
    }
    /**
     * Only hides the loading indicator, such as the one the refresh menu action shows with
     * showLoadingProgress.
     */
    public void loadDateCommit(){
        loadingProgressDismiss();
    }
    public void initView() {
        userCountView = findViewById(R.id.userCount);
        // The user count header is hidden on this screen.
        userCountView.setVisibility(View.GONE);
        findViewById(R.id.fab).setOnClickListener(v -> onFabClick(v));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter renders the shared data list; tapping a row opens AddShiftPlanActivity with
        // its plan passed under the key data.
        recyclerView.setAdapter(mAdapter = new CommonRVAdapter<ShiftPlanInfo>(this, data, R.layout.pms_shift_activity_shift_group_item) {
            @Override
            public void convert(int i, CommonRVViewHolder holder, ShiftPlanInfo ti) {
                holder.setText(R.id.name, ti.getName());
                // The effect flag picks both the label and its background: 已生效 with the ysx
                // drawable, otherwise 待生效 with the dsx drawable.
                if (ti.isEffectFlag()) {
                    holder.setText(R.id.status,"已生效");
                    holder.setBackgroundRes(R.id.status, R.drawable.pms_shift_ysx);
                } else {
                    holder.setText(R.id.status,"待生效");
                    holder.setBackgroundRes(R.id.status, R.drawable.pms_shift_dsx);
                }
                holder.setText(R.id.time, buildPlanText(ti));
                holder.setOnClickListener(v -> {
                    openEditor(ti, v);
                });

            }

            private void openEditor(ShiftPlanInfo ti, View v) {
                ShiftPlanActivity.this.startActivityNoDoubleCLick(AddShiftPlanActivity.class, new EduExtra("data", ti));
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Opens AddShiftPlanActivity without a data extra, unlike a row tap.
     */
    private void onFabClick(View v) {
        startActivityNoDoubleCLick(AddShiftPlanActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_shift_activity_shift_group);
        // Must follow setContentView, since the helper wraps the frameLayout view from the
        // inflated layout.
        progressLayoutHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        loadDataPresenter = new ShiftPlanPresenter(this);
        setTitle("排班计划管理");
        initView();
        initData();
        // Listens on RxBus from creation on, with the subscription handed to markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(@NonNull RxBusPostInfo postInfo) {
                // Only a post whose tag equals this screen's TAG and whose action is
                // ACTION_REFRESH triggers a refresh.
                if (TAG.equals(postInfo.getTag()) && "ACTION_REFRESH".equals(postInfo.getAction())) {
                    loadDataPresenter.refresh(schoolId,filter);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.school_shift_group_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Taps that DoubleClickUtils rates as repeated are dropped and reported as unhandled.
        if (DoubleClickUtils.isDoubleClick()) return false;
        if(item.getItemId()==R.id.action_refresh){
            showLoadingProgress();
            loadDataPresenter.refresh(schoolId,filter);
            return true;
        }
        return false;
    }

    /**
     * Maps 0 to 日 through 6 to 六; any other number yields an empty string.
     */
    public static String getWeekName(Integer i) {
        switch (i) {
            case 0:
                return "日";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
        }
        return "";
    }

    /**
     * Builds the three-line subtitle of time slot, staff and days; a null plan gives an empty
     * string.
     */
    private CharSequence buildPlanText(ShiftPlanInfo planInfo) {
        if (planInfo == null) return "";
        // With a time set, this line is the slot name followed by AddShiftPlanActivity.getTime of
        // its start and end; without one the first line is empty.
        String time = planInfo.getTime() != null ? String.format(Locale.CHINA, "%s %s", planInfo.getTime().getName(), AddShiftPlanActivity.getTime(planInfo.getTime().getStartTime(), planInfo.getTime().getEndTime())) : "";
        // Joins at most five user names with commas and always appends the total count, e.g. seven
        // users give the first five names followed by 等7人.
        String childs = Stream.of(planInfo.getUsers()).limit(5).map(TreeInfoEx::getName).collect(Collectors.joining(",", "", String.format(Locale.CHINA, "等%d人", planInfo.getUsers().size())));
        String days = "";
        if ("day".equals(planInfo.getType())) {
            // For day plans, the first three dates as yyyy-MM-dd joined by 、, with ... appended
            // even when there are three or fewer dates.
            days = Stream.of(planInfo.getDays()).map(date -> DateFormat.format("yyyy-MM-dd", date)).limit(3).collect(Collectors.joining("、", "", "..."));
        } else if ("week".equals(planInfo.getType())) {
            // For week plans, each weekday number becomes its name after a single 周 prefix, e.g.
            // weeks 1 and 3 give 周一、三; other types leave the line empty.
            days = Stream.of(planInfo.getWeeks()).map(ShiftPlanActivity::getWeekName).collect(Collectors.joining("、", "周", ""));
        }
        return String.format("%s\n%s\n%s", time, childs, days);
    }
}
