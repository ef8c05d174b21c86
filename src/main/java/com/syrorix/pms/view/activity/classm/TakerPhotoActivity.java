/*
 * Acts as a pass-through for a taker photo. Tapping the image starts CaptureActivity, and when
 * capture returns RESULT_OK the "PHOTO" path is copied into this activity's own result before it
 * finishes. A cancelled capture leaves the screen open with no result set.
 */
package com.syrorix.pms.view.activity.classm;

import com.syrorix.pms.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syrorix.facecapture.camera2.CaptureActivity;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;

public class TakerPhotoActivity extends SchoolBaseActivity implements View.OnClickListener {

    @Override
    public void initData() {
        // Reloads userId from shared preferences, with an empty string as the default when none is
        // stored.
        userId = SharedPreferenceUtils.get(this, "user_id", "");
        getIntent().getStringExtra("TAG");
        setTitle(getString(R.string.school_taker_photo));
    }

    @Override
    public void initView() {
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.imageView) {
            Intent intent = new Intent(this, CaptureActivity.class);
            // Launches CaptureActivity with "camera_selection" set to 1, under request code 111.
            intent.putExtra("camera_selection", 1);
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 is handled. On a RESULT_OK result, data must be non-null, since
        // its extra is read directly. The same resultCode is passed back to the caller.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                String picPath = data.getStringExtra("PHOTO");
                Intent intent = new Intent();
                intent.putExtra("PHOTO", picPath);
                setResult(resultCode, intent);
                TakerPhotoActivity.this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_taker_photo);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
