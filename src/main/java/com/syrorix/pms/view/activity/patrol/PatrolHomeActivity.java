/*
 * Hosts PatrolHomeFragment under a green header and offers a floating button that opens the QR
 * scanner. A successful scan fetches the server time and turns the scanned text into a point code
 * with AppUtil.getPointCode. It then opens PatrolTargetActivity with that code. If the server-time
 * call does not return 200, the scan is abandoned with a network message rather than using the
 * device clock, and no loading progress is shown during this flow.
 */
package com.syrorix.pms.view.activity.patrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.PreferencesInfo;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.patrol.daily.PatrolHomeFragment;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolTargetActivity;
import com.syrorix.util.DoubleClickUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
public class PatrolHomeActivity extends SchoolBaseActivity {


    // opens the QR code scanner
    private void onNavigateBackClicked(View view) {
        // The double-click guard stops a fast second tap from launching a second scanner.
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(PatrolHomeActivity.this, CaptureActivity.class);
        // onActivityResult only acts on results carrying request code 10086.
        startActivityForResult(intent, 10086);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        toolbar.setBackgroundColor(Color.parseColor("#00C667"));
        toolbar.setTranslationZ(0);
        toolbar.setNavigationIcon(R.drawable.classm_nev_back);
        titleTv.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar uses a darker green than the toolbar.
            window.setStatusBarColor(Color.parseColor("#05AE55"));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // replace swaps in a new fragment each time initView runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,PatrolHomeFragment.newInstance()).commit();

        findViewById(R.id.fab).setOnClickListener((view)-> onNavigateBackClicked(view));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            // "ENCODE_DATA" is the key the scanner result is read from.
            final String codeData = data.getStringExtra("ENCODE_DATA");

            RetrofitClient.getInstance().create(SchoolApiService.class)
                    .serverTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Result<PreferencesInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            markDisposable(d);
                        }

                        @Override
                        public void onNext(Result<PreferencesInfo> result) {
                            if (result.getRet() == 200) {
                                // The server time is passed to getPointCode along with the scanned
                                // text. On ret 200 the result's msg is used as the point code, and
                                // otherwise msg is shown as the error.
                                QrCodeInfo qrCodeInfo = AppUtil.getPointCode(codeData, result.getData().getServerTime(), PatrolHomeActivity.this);
                                if (qrCodeInfo.getRet() == 200) {
                                    Intent targetIntent = new Intent();
                                    targetIntent.setClass(PatrolHomeActivity.this, PatrolTargetActivity.class);
                                    targetIntent.putExtra("TAG", PatrolHomeActivity.this.TAG);
                                    targetIntent.putExtra("pointCode", qrCodeInfo.getMsg());
                                    startActivity(targetIntent);
                                } else {
                                    showError(qrCodeInfo.getMsg());
                                }

                            } else {
                                // A failed server-time response ends the flow here, with no
                                // fallback to the device clock.
                                showError("网络异常请稍后再试");
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The stack trace is logged and the user sees only the generic network
                            // message.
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
        setContentView(R.layout.patrol_activity_patrol_home);
        setTitle("巡检");
        // initView runs before initData.
        initView();
        initData();
    }

}
