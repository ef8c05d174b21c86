/*
 * Shows daily patrol statistics in two pager tabs, staff and patrol points, and offers a QR scan
 * button only on the patrol-point tab. A scan returns through onActivityResult. It then fetches
 * the server time, turns the scanned text into a point code with AppUtil.getPointCode, looks the
 * point up with pointByQrCode, and opens PatrolDailyTaskActivity for the first point found with
 * today's date. Phone-state and storage permissions are requested in onCreate and again after
 * every activity result. A refusal raises a dialog that cannot be dismissed and offers only the
 * app settings or leaving.
 */
package com.syrorix.pms.view.activity.patrol;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.adapter.ViewPagerAdapter;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.PreferencesInfo;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.patrol.daily.DailyStatisticsFragment;
import com.syrorix.pms.patrol.daily.PatrolDailyStatisticsFragment;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.KeyBoardUtils;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.LocalDate;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PatrolDailyActivity extends SchoolBaseActivity {


    // opens the QR code scanner
    private void onNavigateBackClicked(View view) {
        // The double-click guard stops a fast second tap from launching a second scanner.
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(PatrolDailyActivity.this, CaptureActivity.class);
        // onActivityResult only handles results carrying request code 10086.
        startActivityForResult(intent, 10086);
    }


    private QrCodeInfo buildPointCode(String codeData, Result<PreferencesInfo> result) throws Exception {
        // If the server-time call does not return 200, the device clock is used instead. For
        // example, ret 500 gives new Date().getTime(), and the point code is still built.
        long serviceTime = result.getRet() == 200 ? result.getData().getServerTime() : new Date().getTime();
        return AppUtil.getPointCode(codeData, serviceTime, PatrolDailyActivity.this);
    }

    /**
     * Opens this app's system details page. Request code 0 is not matched in onActivityResult, but
     * that method runs checkPermissions for every result, so coming back from settings asks again.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(localIntent, 0);
    }

    /**
     * Filter predicate for the scan chain. A non-200 code dismisses the progress shown in
     * onSubscribe and shows the message. Returning false drops the item, so pointByQrCode is never
     * called.
     */
    private boolean isSuccess(QrCodeInfo qrCodeInfo) throws Exception {
        if (qrCodeInfo.getRet() == 200) {
            return true;
        }
        loadingProgressDismiss();
        showError(qrCodeInfo.getMsg());
        return false;
    }

    private boolean handlePermissionResult(Boolean granted) throws Exception {
        // RxPermissions emits one Boolean for the whole group, which is false if any of the three
        // permissions is refused.
        if (!granted) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("相关权限没有授权，请在设置中打开").setPositiveButton("设置", (d, i) -> openAppSettings(d, i)).setNegativeButton("退出", (d, i) -> exitActivity(d, i)).create();
            // Because the dialog cannot be cancelled, the user must pick either "settings" or
            // "exit".
            dialog.setCancelable(false);
            dialog.show();
            return false;
        }
        return true;
    }

    private void exitActivity(DialogInterface dialog, int which) {
        finish();
    }

    public final void checkPermissions() {

        // The observer does nothing with the results. The only visible effect of a refusal is the
        // dialog raised inside the filter.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter((Boolean granted) -> handlePermissionResult(granted))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to markDisposable so the base class holds it.
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean value) {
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
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {



        TabLayout tabLayout = findViewById(R.id.tabLayout);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment("教职工", PatrolDailyStatisticsFragment.newInstance());
        viewPagerAdapter.addFragment("巡检点", DailyStatisticsFragment.newInstance());
        viewPager.setAdapter(viewPagerAdapter);
        // The limit is 3 while there are only two pages, so both fragments stay alive while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener((view) -> onNavigateBackClicked(view));
        // The button starts hidden because page 0 is selected first. onPageSelected shows it only
        // for index 1.
        fab.hide();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any open soft keyboard is closed on every page change.
                KeyBoardUtils.closeKeyboard(PatrolDailyActivity.this, viewPager);
                // the scan button is only offered on the patrol point tab
                if (position == 1) {
                    fab.show();
                } else {
                    fab.hide();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This runs for every result, including a cancelled scan and the return from the settings
        // page.
        checkPermissions();
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            String codeData = data.getStringExtra("ENCODE_DATA");

            // Order of steps: server time, then map builds the QrCodeInfo on io. The filter runs
            // on the main thread because isSuccess touches the UI. flatMap goes back to io for
            // pointByQrCode, which takes getMsg() as the point code, and the results arrive on the
            // main thread.
            RetrofitClient.getInstance().create(SchoolApiService.class)
                    .serverTime()
                    .map((Result<PreferencesInfo> result) -> buildPointCode(codeData, result))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(qrCodeInfo -> isSuccess(qrCodeInfo))
                    .observeOn(Schedulers.io())
                    .flatMap(qrCodeInfo ->RetrofitClient.getInstance().create(SchoolApiService.class).pointByQrCode(qrCodeInfo.getMsg()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<ArrayList<PointInfo>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                            // Progress is shown once per scan. It is dismissed in isSuccess on a
                            // bad code, in onNext, or in onError.
                            showLoadingProgress();
                        }

                        @Override
                        public void onNext(Result<ArrayList<PointInfo>> value) {
                            if (value.getRet() == 200) {
                                Intent intent = new Intent(PatrolDailyActivity.this, PatrolDailyTaskActivity.class);
                                // Only the first returned point is used. "date" is today's
                                // LocalDate and is read back through getSerializableExtra. No
                                // "uid" extra is sent.
                                intent.putExtra("pointId", value.getData().get(0).getId());
                                intent.putExtra("uname", value.getData().get(0).getName());
                                intent.putExtra("date", new LocalDate());
                                startActivity(intent);
                            } else {
                                // Any non-200 lookup result shows the generic network message.
                                showError("网络异常请稍后再试");
                            }
                            loadingProgressDismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingProgressDismiss();
                            e.printStackTrace();
                            showError("网络异常请稍后再试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_daily);

        setTitle("巡检日报");
        // The toolbar and the status bar below use the same colour resource, so the header looks
        // like one band.
        toolbar.setBackgroundResource(R.color.pms_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        toolbar.setNavigationIcon(R.drawable.classm_nev_back);
        toolbar.setCollapseIcon(R.drawable.classm_nev_back);
        titleTv.setTextColor(Color.WHITE);
        // setStatusBarColor needs API 21, so the window changes are skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.pms_textColor_sign_history_SubTitle));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // initView runs before initData, and permissions are requested once the views exist.
        initView();
        initData();
        checkPermissions();
    }

}
