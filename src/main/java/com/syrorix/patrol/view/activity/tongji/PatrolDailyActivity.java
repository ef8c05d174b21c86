/*
 * A two-tab daily report screen: a TabLayout bound to a ViewPager whose adapter holds a per-person
 * page and a per-point page, with the keyboard closed on each page change. onCreate sets the
 * layout and tints the toolbar and status bar. It then builds the pager through initView, runs
 * initData, and finally asks for phone-state and storage permissions through RxPermissions. A
 * denial shows a dialog that cannot be dismissed and either opens this app's system settings page
 * or finishes the activity. onStop reports the time spent on the screen, from activityStartTime to
 * now, to the tracking service.
 */
package com.syrorix.patrol.view.activity.tongji;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.patrol.view.fragment.tongji.PatrolDailyFragment;
import com.syrorix.patrol.view.fragment.tongji.PointDailyFragment;
import com.syrorix.util.KeyBoardUtils;

import org.joda.time.LocalDateTime;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 巡检日报
 */
public class PatrolDailyActivity extends AppBaseActivity {


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        ViewPager viewPager = findViewById(R.id.viewPager);

        // The pager is linked to the tabs first and gets its adapter afterwards; the two pages are
        // added in the order people, then points.
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment("人员", PatrolDailyFragment.newInstance());
        adapter.addFragment("点位", PointDailyFragment.newInstance());

        viewPager.setAdapter(adapter);

        // A limit of 3 is more than the two pages need, so both fragments stay alive once created
        // and keep their state while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);


        // 切换页面时隐藏键盘
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This runs on every page selection, so a keyboard left open on one tab does not
                // stay over the other tab's content.
                KeyBoardUtils.closeKeyboard(PatrolDailyActivity.this, viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_daily);
        setTitle("日报");
        // The toolbar and the status bar below use the same colour resource, so the top of the
        // screen shows as one band.
        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);

        // Status bar colouring exists from API 21. The translucent-status flag must be cleared and
        // system bar backgrounds enabled, or setStatusBarColor has no visible effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // initView must run after setContentView, because it looks up tabLayout and viewPager in
        // that layout.
        initView();
        initData();


        // The permission request runs on every onCreate. RxPermissions emits one combined boolean,
        // which is true only when all three permissions are granted.
        request();

    }

    @Override
    public void onStop() {
        super.onStop();
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检", "日报", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString(
                "yyyy-MM-dd HH:mm:ss"));
    }




    private void request() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribeOn(AndroidSchedulers.mainThread()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .map(granted -> {
                    // The mapped value is not used by onNext. checkPermission is called for its
                    // side effect of showing the dialog, which is why the chain observes on the
                    // main thread before map.
                    return checkPermission(granted);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean granted) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in the permission stream is handled like a denial. If showing
                        // the dialog itself throws, the screen is closed.
                        try {
                            checkPermission(false);
                        } catch (Exception ex) {
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the granted flag unchanged. When it is false it first shows the settings/exit
     * dialog. For example, false shows the dialog and returns false, while true returns true and
     * shows nothing.
     */
    private boolean checkPermission(Boolean granted) throws Exception {
        if (!granted) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("相关权限没有授权，请在设置中打开")
                    .setPositiveButton("设置", (dialogInterface, which) -> onOpenSettingsClicked(dialogInterface, which))
                    .setNegativeButton("退出", (dialogInterface, which) -> onExitClicked(dialogInterface, which))
                    .create();
            // The dialog cannot be cancelled, so the back key or a tap outside cannot close it;
            // the user has to choose settings or exit.
            dialog.setCancelable(false);
            dialog.show();
            return false;
        }
        return true;
    }

    private void onOpenSettingsClicked(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI with this app's package name, so the settings screen opens on
        // this app's details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 0);
    }

    private void onExitClicked(DialogInterface dialog, int which) {
        finish();
    }




}
