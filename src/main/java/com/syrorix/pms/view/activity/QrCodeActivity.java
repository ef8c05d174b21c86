/*
 * Asks for phone-state, camera and storage permissions on resume and opens a barcode scanner when
 * the image view is tapped. The scanner's result is read from the ENCODE_DATA extra. It must split
 * into three '#'-separated parts that start with edu and leave, and it is then decrypted through
 * AppUtil.decryptLeaveQrCode. When the decrypted action is LeaveDetail, the third part goes to
 * LeaveDetailActivity and this screen closes; any failed check shows an error whose retry reopens
 * the scanner. mPermissionRequestPending is shared by onResume and the permission callbacks so
 * that a new request does not start while one is unresolved.
 */
package com.syrorix.pms.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.client.android.CaptureActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.QrCodeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.leave.LeaveDetailActivity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.Observer;

public class QrCodeActivity extends SchoolBaseActivity implements DialogInterface.OnClickListener {
    /**
     * True from the start of a request until every permission is granted or the user picks the
     * settings button; while it is true, onResume does not ask again.
     */
    private boolean mPermissionRequestPending;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // Tapping this view opens the scanner through onNavigateBackClicked.
        findViewById(R.id.imageView).setOnClickListener(this::onNavigateBackClicked);
    }

    /**
     * 请求权限
     */
    public final void requestPermissions() {
        // The prompt runs on resume unless a request is still pending. On denial a blocking dialog
        // offers the app's settings page or exit.
        mPermissionRequestPending = true;
        RxPermissions helper = new RxPermissions(this);
        helper.request(Manifest.permission.READ_PHONE_STATE,//读取手机信息
                Manifest.permission.CAMERA,//摄像头
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//写SD卡
                Manifest.permission.READ_EXTERNAL_STORAGE//读SD卡
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(success -> {
                    if (!success) {
                        AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("相关权限没有授权，请在设置中打开")
                                .setPositiveButton("设置", (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // Cleared before leaving so that onResume, run on the return
                                    // from settings, requests again and shows this dialog anew if
                                    // anything is still denied.
                                    mPermissionRequestPending = false;
                                    // Request code 0 makes onActivityResult return early.
                                    startActivityForResult(intent, 0);
                                }).setNegativeButton("退出", (dialog, which) -> {
                                    finish();
                                })
                                .create();
                        // Not cancelable, so back or an outside tap cannot dismiss it; the user
                        // must pick settings or exit.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                        // The flag stays true here, so resuming while this dialog is up starts no
                        // second request. onNext ignores the mapped value.
                        return false;
                    }
                    mPermissionRequestPending = false;
                    return true;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(Boolean permissions) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void startCaptureActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // onActivityResult handles only results carrying this request code.
        startActivityForResult(intent, 10086);
    }

    private void onNavigateBackClicked(View view) {
        startCaptureActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores other request codes, such as 0 from the settings page, and results that carry no
        // intent.
        if (requestCode != 10086 || intent == null) {
            return;
        }
        // do/while(false) lets each check break out to the shared error call after the loop.
        do {
            String data = intent.getStringExtra("ENCODE_DATA");
            if (TextUtils.isEmpty(data)) {
                break;
            }
            // For example, edu#leave#abc gives three parts. edu#leave# gives only two, because
            // split drops trailing empty strings, so it fails the count check.
            String[] codes = data.split("#");
            if (codes.length != 3) {
                break;
            }
            if (!"edu".equalsIgnoreCase(codes[0])) {
                break;
            }
            if (!"leave".equalsIgnoreCase(codes[1])) {
                break;
            }
            //解密
            QrCodeInfo qrCodeInfo = AppUtil.decryptLeaveQrCode(data, 1440, this);
            if (qrCodeInfo == null) {
                break;
            }
            if (!"LeaveDetail".equalsIgnoreCase(qrCodeInfo.getAction())) {
                break;
            }
            //进入请假详情
            Intent detailIntent = new Intent();
            detailIntent.setClass(this, LeaveDetailActivity.class);
            // The detail screen receives the raw third part, not the decrypted QrCodeInfo.
            detailIntent.putExtra("qr_code", codes[2]);
            startActivity(detailIntent);
            // Finishing removes this screen, so going back from the details does not return to it.
            finish();
            return;
        } while (false);
        // Reached on any failed check. Retrying reopens the scanner.
        showProgressLayoutError("二维码异常", this::startCaptureActivity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_activity_test_qr_code);
        initView();
        initData();
        setTitle("测试二维码");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on resume unless a request is still pending, including the return from the settings
        // page or the scanner.
        if (!mPermissionRequestPending) {
            requestPermissions();
        }
    }
}
