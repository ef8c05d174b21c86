/*
 * Lets the user pick or capture a single photo and returns its path to the caller under "PHOTO".
 * Tapping the image opens PhotoPickerActivity, configured with a capture activity class path, a
 * key and value, request code 111 and a one-image limit. The picker's result comes back under
 * 10086 and is reduced to one path, while a result under 111 is passed through unchanged. Each
 * handled success finishes the screen, and permissions are requested on start and again on every
 * result.
 */
package com.syrorix.pms.view.activity.classm.taker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syrorix.photo.activity.PhotoPickerActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.util.DoubleClickUtils;

import com.annimon.stream.Stream;
public class AvatarPhotoActivity extends SchoolBaseActivity implements View.OnClickListener {
    public ImageView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classm_activity_taker_photo);
        initView();
        initData();
    }

    /*
     * findViewById
     * */
    @Override
    public void initView() {
        photoView = findViewById(R.id.imageView);
        photoView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // A student in the "data" extra only switches the title to the student-photo caption.
        final StudentInfo studentInfo = (StudentInfo) getIntent().getSerializableExtra("data");
        if (studentInfo != null) {
            setTitle("学生照片");
        } else {
            setTitle(getString(R.string.school_taker_photo));
        }
        requestCameraPermissions();
    }

    private void requestCameraPermissions() {
        // Requests phone-state, camera and external-storage read and write permissions. It is
        // called from initData and again on every returned result.
        requestPermissions(
                null, "android.permission.READ_PHONE_STATE",
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestCameraPermissions();
        // A successful result under code 111 is passed back unchanged with the same intent.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                setResult(resultCode, data);
                finish();
            }
        }
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                // The first checked photo wins, and otherwise the single PHOTO path is used. For
                // example, checkedPhotos {"a.jpg","b.jpg"} returns "a.jpg", and an empty array
                // returns photoPath.
                final String[] checkedPhotos = data.getStringArrayExtra("checkedPhotos");
                final String photoPath = data.getStringExtra("PHOTO");
                final Intent intent = new Intent();
                intent.putExtra("PHOTO",
                        Stream.of(checkedPhotos)
                                .findFirst()
                                .orElse(photoPath));
                setResult(resultCode, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        if (v.getId() == R.id.imageView) {
            // The picker gets the capture class path, the camera_selection key with value 1 and
            // request code 111 as extras. Its own result comes back under 10086.
            final Intent intent = new Intent(this, PhotoPickerActivity.class);
            final String classPath = "com.syrorix.facecapture.camera2.CaptureActivity";
            final String key = "camera_selection";
            final int value = 1;
            final int requestCode = 111;
            final String[] photoPaths = new String[]{};
            intent.putExtra("classPath", classPath);
            intent.putExtra("key", key);
            intent.putExtra("value", value);
            intent.putExtra("requestCode", requestCode);
            intent.putExtra("photoPaths", photoPaths);
            // Limits the pick to one image, matching the single PHOTO path returned.
            intent.putExtra("MAX_IMAGE_COUNT", 1);
            startActivityForResult(intent, 10086);
        }
    }
}
