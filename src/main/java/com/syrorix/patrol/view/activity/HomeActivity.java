/*
 * Home screen of the patrol module: it signs the user in through a bound login service when
 * credentials arrive as intent extras, then fills two four-column grids with module shortcuts
 * filtered by the user's permissions, and shows today's statistics in three texts and a circular
 * progress bar. onCreate runs initView before initData, because initData and the login callback
 * write into the views and adapters that initView creates. The outcome of a login arrives as a
 * LoginCallBackInfo event on RxBus, not from the service call itself, and a success triggers the
 * grid build and the statistics request. Statistics are re-requested on every resume, and the scan
 * button feeds a QR result into a point check screen.
 */
package com.syrorix.patrol.view.activity;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.aidl.LoginServer;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.ModuleInfo;
import com.syrorix.patrol.core.model.StatisticInfo;
import com.syrorix.patrol.core.service.LoginCallBackInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.patrol.core.view.PatrolCircleProgressBar;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTargetListActivity;
import com.syrorix.patrol.view.activity.jianchaguanli.PointTypeListActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolActivity;
import com.syrorix.patrol.view.activity.order.OrderListActivity;
import com.syrorix.patrol.view.activity.paiban.PatrolManageActivity;
import com.syrorix.patrol.view.activity.quyu.AreaListActivity;
import com.syrorix.patrol.view.activity.shangbao.RepairListActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolDailyActivity;
import com.syrorix.patrol.view.activity.tongji.PatrolHistoryActivity;
import com.syrorix.patrol.view.activity.weixiu.RepairConfirmListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTargetListActivity;
import com.syrorix.patrol.view.activity.weixiuguanli.RepairTypeListActivity;
import com.syrorix.patrol.view.activity.xianlu.LineListActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDateTime;


public class HomeActivity extends AppBaseActivity {

    /**
     * Request code that ties the QR scan started in onScanClick to its result in onActivityResult;
     * results under any other code are ignored there.
     */
    public static final int sRequestCode = 10086;
    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public CommonRVAdapter<ModuleInfo> mAdapter1 = null;
    public CommonRVAdapter<ModuleInfo> mAdapter2 = null;
    public PatrolCircleProgressBar circleProgressBar;
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public TextView label1;
    public TextView label2;
    /**
     * Credentials read from intent extras in initData and sent by login(); both must be non-empty
     * for the login path to run at all.
     */
    public String username;
    public String password;
    public View linearLayout1;
    public View linearLayout;
    /**
     * Null until the service connects and again after it disconnects; login() calls it without a
     * null check, so a call in that state throws, lands in its catch and shows the error layout.
     */
    public LoginServer loginServer = null;
    /**
     * Connecting starts the login at once, so the bindService call in initData is what triggers
     * sign-in.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            loginServer = LoginServer.Stub.asInterface(service);
            login();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            loginServer = null;
        }
    };

    private void startRepairReport() {
        startModel(RepairListActivity.class);
    }

    private void startRepairConfirm() {
        startModel(RepairConfirmListActivity.class);
    }

    private void startLineList() {
        startModel(LineListActivity.class);
    }

    /**
     * Shared bind logic for both grids: each bind reloads the icon and rewires the click to the
     * item's own callback. The badge is a 12dp square whose text is cleared, so it shows as a
     * plain dot whenever the count is above zero, never as a number.
     */
    private void convert(CommonRVViewHolder holder, ModuleInfo moduleInfo) {
        Glide.with(this)
                .load(moduleInfo.getIconRes())
                .apply(RequestOptions.centerCropTransform()
                        .priority(Priority.NORMAL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.name, moduleInfo.getName());
        holder.setOnClickListener(v -> moduleInfo.click());

        if ("工单".equals(moduleInfo.getName())) {
            //设置工单统计
            RetrofitClient.getInstance()
                    .create(PatrolApiService.class)
                    .todoCount(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<Integer>>() {

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            markDisposable(disposable);
                        }

                        @Override
                        public void onNext(@NonNull Result<Integer> result) {
                            // A missing count in the reply is treated as 0, which hides the badge.
                            moduleInfo.setCount(Optional.ofNullable(result.getData()).orElse(0));
                            TextView imageView = ((TextView) holder.getView(R.id.countImg));
                            ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) imageView.getLayoutParams());
                            layoutParams.width = layoutParams.height = DensityUtils.dp2px(HomeActivity.this, 12);
                            imageView.setText("");
                            if (moduleInfo.getCount() > 0) {
                                imageView.setVisibility(View.VISIBLE);
                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Other items use whatever count their ModuleInfo already holds; this class sets a
            // count only for the item matched above.
            TextView imageView = ((TextView) holder.getView(R.id.countImg));
            ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) imageView.getLayoutParams());
            layoutParams.width = layoutParams.height = DensityUtils.dp2px(HomeActivity.this, 12);
            imageView.setText("");
            if (moduleInfo.getCount() > 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private void startPointTypeList() {
        startModel(PointTypeListActivity.class);
    }

    private void startPointTargetList() {
        startModel(PointTargetListActivity.class);
    }

    private void startPatrolDaily() {
        startModel(PatrolDailyActivity.class);
    }

    private void startRepairTypeList() {
        startModel(RepairTypeListActivity.class);
    }

    private void startRepairTargetList() {
        startModel(RepairTargetListActivity.class);
    }

    private void startTodayPatrol() {
        startModel(PatrolActivity.class);
    }

    private void startPatrolHistory() {
        startModel(PatrolHistoryActivity.class);
    }

    private void startCheckList() {
        startModel(CheckListActivity.class);
    }

    private void startOrderList() {
        startModel(OrderListActivity.class);
    }

    /**
     * Requests today's statistics for the current user in the organisation. When the reply's ret
     * is 200 the counters are redrawn; other codes only print the message and errors only print
     * the stack trace, so the screen keeps its previous figures.
     */
    private void loadData() {
        Calendar calendar = Calendar.getInstance();
        // The window runs from local midnight today to local midnight tomorrow; Calendar.add rolls
        // over month and year ends, so the last day of a month ends at the 1st of the next month.
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String endTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        // This runs on every resume as well as after login, so a call made while no user id is
        // known simply skips the request.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        RetrofitClient.getInstance()
                .create(PatrolApiService.class)
                .statistic(organizationId, userId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<StatisticInfo>>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The subscription is handed to the base activity's markDisposable, as
                        // with the other requests in this class.
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Result<StatisticInfo> result) {
                        if (result.getRet() == 200) {
                            reLoadCounts(result.getData());
                        } else {
                            System.out.println(result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the stored credentials to the bound service. The result is not read from this call but
     * arrives as a LoginCallBackInfo event handled in initData. Any exception, including a remote
     * failure, shows the error layout, whose retry calls login() again.
     */
    private void login() {
        try {
            loginServer.login(username, password);
        } catch (Exception e) {
            e.printStackTrace();
            showProgressLayoutError("登录失败", this::login);
        }
    }

    private void startPatrolManage() {
        startModel(PatrolManageActivity.class);
    }

    private void startAreaList() {
        startModel(AreaListActivity.class);
    }

    /**
     * Each text is "numbers\nlabel", and the last N characters get the smaller, translucent style.
     * N must track the label length. For "3/10\n异常记录" (length 9), the span covers 5 to 9, the four
     * label characters. The third text uses 4 for its four-character label.
     */
    private void reLoadCounts(StatisticInfo info) {
        // Both spans on each text share the same start and end, so size and colour cover the same
        // label characters. EXCLUSIVE_INCLUSIVE would also stretch them over text appended at the
        // end.
        SpannableStringBuilder exceptionText = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d\n异常记录", info.getMyExceptionCount(), info.getTotalExceptionCount()));
        exceptionText.setSpan(new RelativeSizeSpan(0.7f), exceptionText.length() - 4, exceptionText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // "#B3FFFFFF" is ARGB: white with alpha 0xB3, which is 179 of 255, about 70% opaque.
        exceptionText.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), exceptionText.length() - 4, exceptionText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder uncheckedText = new SpannableStringBuilder(String.format(Locale.CHINA, "%d\n漏检点", info.getUncheckedPointCount()));
        uncheckedText.setSpan(new RelativeSizeSpan(0.7f), uncheckedText.length() - 3, uncheckedText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        uncheckedText.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), uncheckedText.length() - 3, uncheckedText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableStringBuilder taskText = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d\n今日任务", info.getCompletedTaskCount(), info.getTotalTaskCount()));
        taskText.setSpan(new RelativeSizeSpan(0.7f), taskText.length() - 4, taskText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        taskText.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), taskText.length() - 4, taskText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Skipping a zero total keeps the previous progress. In float arithmetic 0/0 gives NaN,
        // which casts to 0, and n/0 gives Infinity, which casts to Integer.MAX_VALUE.
        if (info.getTotalTaskCount() != 0) {
            // The percentage is truncated, not rounded: 3 of 7 completed gives 1.f*3/7*100 =
            // 42.857..., which is set as 42. The float factor keeps integer division from turning
            // every partial ratio into 0.
            circleProgressBar.setProgress((int) (1.f * info.getCompletedTaskCount() / info.getTotalTaskCount() * 100), true);
        }
        textView1.setText(exceptionText);
        textView2.setText(uncheckedText);
        textView3.setText(taskText);
    }

    /**
     * Builds the module grids from the permission set. Adapter 1 gets repair entries and adapter 2
     * gets patrol entries, in the order of the checks below, which is also their grid order. Items
     * are appended to whatever each adapter already holds.
     */
    private void reLoadData() {
        // "repair-admin" alone also grants this report entry, along with the two
        // repair-configuration entries further down; the "维修" entry needs "repair-confirm" itself.
        if (permissions.contains("repair-report") || permissions.contains("repair-admin")) {
            mAdapter1.add(
                    new ModuleInfo()
                            .setName("上报")
                            .setIconRes(R.drawable.patrol_ic_icon_sb)
                            .setClick(this::startRepairReport));
        }

        if (permissions.contains("repair-confirm")) {
            mAdapter1.add(
                    new ModuleInfo()
                            .setName("维修")
                            .setIconRes(R.drawable.patrol_ic_icon_wx)
                            .setClick(this::startRepairConfirm));
        }

        if (permissions.contains("repair-admin")) {
            mAdapter1.add(
                    new ModuleInfo()
                            .setName("维修类型")
                            .setIconRes(R.drawable.patrol_ic_icon_wxlx)
                            .setClick(this::startRepairTypeList));
            mAdapter1.add(
                    new ModuleInfo()
                            .setName("维修项")
                            .setIconRes(R.drawable.patrol_ic_icon_wxx)
                            .setClick(this::startRepairTargetList));
        }

        if (permissions.contains("patrol:task:mobile:today")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("今日任务")
                            .setIconRes(R.drawable.patrol_ic_icon_jrrw)
                            .setClick(this::startTodayPatrol));
        }

        if (permissions.contains("patrol:task:mobile:history")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("历史任务")
                            .setIconRes(R.drawable.patrol_ic_icon_xgjl)
                            .setClick(this::startPatrolHistory));
        }

        if (permissions.contains("patrol:record:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("巡检记录")
                            .setIconRes(R.drawable.patrol_ic_icon_jc)
                            .setClick(this::startCheckList));
        }

        // convert() matches this item by its name to fetch its pending count, so the name here
        // must stay in step with that check.
        if (permissions.contains("patrol:order:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("工单")
                            .setIconRes(R.drawable.patrol_icon_gd)
                            .setClick(this::startOrderList));
        }

        if (permissions.contains("patrol:schedule:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("排班管理")
                            .setIconRes(R.drawable.patrol_ic_icon_pbgl)
                            .setClick(this::startPatrolManage));
        }

        if (permissions.contains("patrol:area:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("区域管理")
                            .setIconRes(R.drawable.patrol_ic_icon_qy)
                            .setClick(this::startAreaList));
        }

        if (permissions.contains("patrol:line:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("线路管理")
                            .setIconRes(R.drawable.patrol_ic_icon_xgxl)
                            .setClick(this::startLineList));
        }

        if (permissions.contains("patrol:type:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("巡检类型")
                            .setIconRes(R.drawable.patrol_ic_icon_xglx)
                            .setClick(this::startPointTypeList));
        }

        if (permissions.contains("patrol:target:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("巡检项")
                            .setIconRes(R.drawable.patrol_ic_icon_xgx)
                            .setClick(this::startPointTargetList));
        }

        if (permissions.contains("patrol:daily:mobile")) {
            mAdapter2.add(
                    new ModuleInfo()
                            .setName("日报")
                            .setIconRes(R.drawable.patrol_ic_icon_rb)
                            .setClick(this::startPatrolDaily));
        }
        // Both sections are revealed only now, once the grids have been filled.
        linearLayout1.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        // Each grid is hidden when empty, and a section label shows only when both grids have
        // items. For example, 3 repair items and 0 patrol items leave grid 1 visible without
        // label1, and hide both label2 and grid 2.
        if (mAdapter1.getItemCount() == 0) {
            label1.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);
        } else {
            if (mAdapter2.getItemCount() == 0) {
                label1.setVisibility(View.GONE);
            } else {
                label1.setVisibility(View.VISIBLE);
            }
            recyclerView1.setVisibility(View.VISIBLE);
        }

        if (mAdapter2.getItemCount() == 0) {
            label2.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        } else {
            if (mAdapter1.getItemCount() == 0) {
                label2.setVisibility(View.GONE);
            } else {
                label2.setVisibility(View.VISIBLE);
            }
            recyclerView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the target screen with a plain explicit intent and no extras; every module shortcut
     * goes through here.
     */
    private void startModel(Class cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void initData() {
        super.initData();

        // Fills the three texts before any server reply, using a fresh StatisticInfo.
        reLoadCounts(new StatisticInfo());
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // The subscription is made before binding, so it is in place by the time the service
            // connects and login() runs.
            RxBus.get().toObservable(LoginCallBackInfo.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LoginCallBackInfo>() {
                        private void retry() {
                            login();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            markDisposable(disposable);
                        }

                        @Override
                        public void onNext(@NonNull LoginCallBackInfo infoRx) {
                            if (infoRx.success) {
                                showContent();
                                // The base initData runs a second time after a successful login,
                                // ahead of reLoadData and loadData, which read the base class's
                                // permissions and userId.
                                HomeActivity.super.initData();
                                reLoadData();
                                loadData();
                            } else {
                                // A failed login shows the message from the event; its retry calls
                                // login() on the existing binding rather than binding again.
                                showProgressLayoutError(infoRx.msg, this::retry);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // The progress layout stays up until a login event arrives or login() fails.
            showProgress();

            Intent implicitIntent = new Intent();
            // The target service is addressed by class name inside this app's own package.
            implicitIntent.setClassName(getPackageName(),"com.syrorix.usermodel.service.LoginService");
            // 然后通过自定义的函数，把隐式Intent转换成显式Intent
            Intent explicitIntent = AppUtil.getExplicitIntent(this, implicitIntent);
            // When AppUtil returns null nothing is bound and no login happens, so the progress
            // layout shown above stays up.
            if (explicitIntent == null){
                return;
            }
            bindService(explicitIntent, serviceConnection, BIND_AUTO_CREATE);
        } else if (TextUtils.isEmpty(userId)) {
            showProgressLayoutError("缺少用户名", this::initData);
        } else {
            reLoadData();
        }
    }

    @Override
    public void initView() {
        linearLayout1 = findViewById(R.id.linearLayout1);
        linearLayout = findViewById(R.id.linearLayout);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        circleProgressBar = findViewById(R.id.circleProgressBar);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        label1 = findViewById(R.id.label1);
        label2 = findViewById(R.id.label2);
        circleProgressBar.setEnabled(false);
        findViewById(R.id.fab).setOnClickListener(this::onScanClick);

        // Both adapters start empty and pass binding to the shared convert(); reLoadData adds the
        // items later.
        mAdapter1 = new CommonRVAdapter<ModuleInfo>(this, new ArrayList<>(), R.layout.patrol_activity_home_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ModuleInfo moduleInfo) {
                HomeActivity.this.convert(holder, moduleInfo);
            }
        };


        mAdapter2 = new CommonRVAdapter<ModuleInfo>(this, new ArrayList<>(), R.layout.patrol_activity_home_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ModuleInfo moduleInfo) {
                HomeActivity.this.convert(holder, moduleInfo);
            }
        };

        recyclerView1.setAdapter(mAdapter1);
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView2.setAdapter(mAdapter2);
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started by onScanClick is handled; a cancelled scan does nothing.
        if (requestCode == sRequestCode && resultCode == RESULT_OK) {
            // The scanner returns its text under "ENCODE_DATA". An empty result shows an error;
            // otherwise the text goes to CheckActivity as the "qrCode" extra.
            String multieData = data.getStringExtra("ENCODE_DATA");
            if (TextUtils.isEmpty(multieData)) {
                showError("请扫描点位二维码");
            } else {
                startActivityEx(CheckActivity.class,
                        new Extra("qrCode", multieData)
                );
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_home);
        // Two specific package names get the branded toolbar, with a logo, the app name as title
        // and no up arrow. Any other host package gets the generic title and an up arrow. The same
        // two names decide in onCreateOptionsMenu whether the menu is inflated.
        if (!getPackageName().equals("com.syrorix.com") && !getPackageName().equals("cn.zhihuixunjian")) {
            setTitle("巡检");
            setDisplayHomeAsUpEnabled(true);
        } else {
            setDisplayHomeAsUpEnabled(false);
            toolbar.setLogo(R.drawable.patrol_logo);
            // The two leading spaces separate the title text from the logo.
            String title = "  " + getString(R.string.app_name);
            setTitle(title);
        }
        // initView must come first, because initData writes to the views and adapters it creates.
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getPackageName().equals("com.syrorix.com") || getPackageName().equals("cn.zhihuixunjian")) {
            getMenuInflater().inflate(R.menu.patrol_pms_menu_home, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        try {
            // unbindService throws when the connection was never bound, for example when the
            // credentials were absent or no service resolved. That failure is swallowed so
            // super.onDestroy still runs.
            unbindService(serviceConnection);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A repeat selection inside the 500 window is ignored and reported as not handled.
        if (DoubleClickUtils.isDoubleClick(500)) {
            return false;
        }
        int id = item.getItemId();

        if (id == R.id.action_p) {
            Intent implicitIntent = new Intent();
            // Opens a detail screen by class name inside this app's package; the item exists only
            // in the branded menu.
            implicitIntent.setClassName(getPackageName(),"com.wisdomit.app.core.MyDetailActivity");
            startActivity(implicitIntent);
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics refresh on every return to the screen; loadData itself skips the request
        // while no user id is known.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the stay on this page to the tracking service, from the base class's
        // activityStartTime to now, both formatted to the second; this runs on every stop.
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检", "主页面", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Ignores double taps, then starts the scanner in QR mode; the result returns to
     * onActivityResult under sRequestCode.
     */
    private void onScanClick(View view) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent i = new Intent(this, CaptureActivity.class);
        i.putExtra("SCAN_MODE", "QR_CODE_MODE");
        startActivityForResult(i, sRequestCode);
    }
}
