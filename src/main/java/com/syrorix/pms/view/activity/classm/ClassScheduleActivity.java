/*
 * Loads one class's timetable from the server and shows it either as a list or as a grid, switched
 * from the menu. The ClassInfo from the "data" extra supplies the title and the id sent to the
 * schedule endpoint. The response becomes scheduleMap, a map from day number to a map from period
 * number (sn) to entry, with gaps filled by blank entries. A successful load shows the list
 * fragment, and the menu button swaps between the two fragments, each created once and given the
 * same scheduleMap. progressHelper wraps the frame the fragments are placed in and shows loading,
 * empty and error states with a retry.
 */
package com.syrorix.pms.view.activity.classm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;

import com.syrorix.base.activity.SwipeBackActivity;
import com.syrorix.base.view.progress.ProgressLayoutHelper;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.classm.fragment.ClassScheduleFragment;
import com.syrorix.pms.classm.fragment.ClassScheduleListFragment;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.ClassScheduleInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
/**
 * 班级课程表界面
 */


public class ClassScheduleActivity extends SwipeBackActivity {


    public Toolbar toolbar = null;
    public TextView titleView = null;
    public ClassInfo classInfo = null;
    //加载状态布局
    public ProgressLayoutHelper progressHelper = null;
    //班级课程表数据
    public ArrayMap<Integer, ArrayMap<Integer, ClassScheduleInfo>> scheduleMap = new ArrayMap<>();
    /**
     * Each fragment is created on first use and reused on later switches, so a switch does not
     * rebuild it.
     */
    public ClassScheduleFragment gridFragment = null;
    public ClassScheduleListFragment listFragment = null;
    //为 true 时显示 listFragment，点击菜单切换到 gridFragment
    public boolean gridMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_class_schedule);
        // initToolbar runs first because initData writes the title into titleView.
        initToolbar();
        // Must exist before initData, since loadSchedule's onSubscribe calls showProgress right
        // away.
        progressHelper = new ProgressLayoutHelper((FrameLayout) findViewById(R.id.frameLayout));
        initData();
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        setTitle("");
        titleView = findViewById(R.id.toolbar_title);
        setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 载入数据
     */
    public final void loadSchedule() {
        RetrofitClient
                .getInstance()
                .create(SchoolApiService.class)
                .schedule(classInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<ClassScheduleInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // The progress view is shown as soon as the request is subscribed.
                        progressHelper.showProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<ClassScheduleInfo>> result) {
                        // A ret of 200 builds the timetable, 404 shows the empty view, and any
                        // other code shows the server's message. All three offer loadSchedule as
                        // the retry.
                        switch (result.getRet()) {
                            case 200:
                                progressHelper.showContent();
                                // Cleared before refilling, so a retry does not keep entries from
                                // an earlier response.
                                scheduleMap.clear();
                                int maxTimeIndex = 0;
                                // The largest day number received, raised to at least 5.
                                int maxDayIndex = 0;
                                for (ClassScheduleInfo info : result.getData()) {
                                    //通过周几获取 数据
                                    ArrayMap<Integer, ClassScheduleInfo> timeMap = scheduleMap.get(info.getDay());
                                    if (timeMap == null) {
                                        timeMap = new ArrayMap<>();
                                        scheduleMap.put(info.getDay(), timeMap);
                                    }
                                    // An entry with the same day and sn as an earlier one replaces
                                    // it.
                                    timeMap.put(info.getSn(), info);
                                    if (maxTimeIndex < info.getSn()) {
                                        maxTimeIndex = info.getSn();
                                    }
                                    if (maxDayIndex < info.getDay()) {
                                        maxDayIndex = info.getDay();
                                    }
                                }

                                // At least five days are laid out however few the server returns,
                                // and a day 6 entry extends the layout to six.
                                if (maxDayIndex < 5) {
                                    maxDayIndex = 5;
                                }
                                //填充空数据
                                for (int i = 1; i <= maxDayIndex; i++) {
                                    // Fills every day from 1 to maxDayIndex with periods 1 to
                                    // maxTimeIndex. For example, entries only at day 1 sn 3 and
                                    // day 3 sn 2 give days 1 to 5 with periods 1 to 3 each: 15
                                    // cells, 13 of them blank. Entries with a day or sn below 1
                                    // stay in the map but get no blank neighbours.
                                    ArrayMap<Integer, ClassScheduleInfo> infos = scheduleMap.get(i);
                                    if (infos == null) {
                                        infos = new ArrayMap<>();
                                        scheduleMap.put(i, infos);
                                    }

                                    for (int j = 1; j <= maxTimeIndex; j++) {
                                        ClassScheduleInfo info = infos.get(j);
                                        if (info == null) {
                                            // Blank cells carry an empty name plus their own day
                                            // and sn, so the fragments can place them like real
                                            // entries.
                                            info = new ClassScheduleInfo();
                                            info.setName("");
                                            info.setDay(i);
                                            info.setSn(j);
                                            infos.put(j, info);
                                        }
                                    }
                                }

                                // The fragment is shown only after a successful load, so an empty
                                // or failed response leaves the progress layout's state on screen.
                                initView();
                                break;
                            case 404:
                                progressHelper.showEmpty(getString(R.string.school_no_class_schedule), () -> loadSchedule());
                                break;
                            default:
                                progressHelper.showError(result.getMsg(), () -> loadSchedule());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the throwable with the same retry.
                        progressHelper.showError(e, () -> loadSchedule());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initData() {
        classInfo = (ClassInfo) getIntent().getSerializableExtra("data");
        // A missing class or an empty id closes the screen before any request is sent.
        if (classInfo == null || TextUtils.isEmpty(classInfo.getId())) {
            finish();
        } else {
            // The title is the grade followed by the class name; Locale.CHINA only fixes the
            // formatting locale.
            titleView.setText(String.format(Locale.CHINA, "%s%s", classInfo.getGrade(), classInfo.getName()));
            loadSchedule();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The list fragment is made once, so a reload only commits the same instance into the
        // frame again.
        if (listFragment == null) {
            listFragment = ClassScheduleListFragment.newInstance();
            listFragment.setScheduleMap(scheduleMap);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, listFragment).commit();
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        final ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        KeyBoardUtils.closeKeyboard(this, getCurrentFocus());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The icon follows gridMode, and the invalidateOptionsMenu call after each switch makes
        // this run again.
        getMenuInflater().inflate(R.menu.classm_menu_class_schedule, menu);
        MenuItem item = menu.findItem(R.id.action_schedule);
        if (gridMode) {
            item.setIcon(R.drawable.classm_ic_kechengbiao_3);
        } else {
            item.setIcon(R.drawable.classm_ic_kechengbiao_2);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Taps that DoubleClickUtils reports as repeats within 500 ms are ignored.
        if (DoubleClickUtils.isDoubleClick(500L)) {
            return false;
        }

        if (item.getItemId() == R.id.action_schedule) {
            // There is nothing to show before a successful load, so the toggle does nothing until
            // scheduleMap has content.
            if (scheduleMap.isEmpty()) {
                return false;
            }

            // gridMode is true while the list is on screen, so this branch swaps to the grid; the
            // flag is flipped only after the swap.
            if (gridMode) {
                if (gridFragment == null) {
                    gridFragment = ClassScheduleFragment.newInstance();
                    gridFragment.loadSchedule(scheduleMap);
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, gridFragment).commit();
            } else {
                if (listFragment == null) {
                    listFragment = ClassScheduleListFragment.newInstance();
                    listFragment.setScheduleMap(scheduleMap);
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, listFragment).commit();
            }

            gridMode = !gridMode;
            // 刷新菜单图标
            invalidateOptionsMenu();
            return true;
        }
        return false;
    }
}
