/*
 * Shows the GPS check-in settings screen, whose floating button opens AddSchoolAddressActivity
 * through startActivityNoDoubleCLick. Each time the screen resumes, it asks for location, phone
 * state, camera, Wi-Fi, network and storage permissions.
 */
package com.syrorix.pms.view.activity.shift.signsetting;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;

public class SchoolAddressListActivity extends SchoolBaseActivity {


    @Override
    public void initView() {
        findViewById(R.id.fab).setOnClickListener(this::onFabClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_school_address_list);
        setTitle("GPS 打卡设置");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the permission request runs again when the user comes
        // back from the add-address screen.
        requestAllPermissions();
    }

    private void requestAllPermissions() {
        requestPermissions(
                null,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void onFabClick(View view) {
        startActivityNoDoubleCLick(AddSchoolAddressActivity.class);
    }
}
