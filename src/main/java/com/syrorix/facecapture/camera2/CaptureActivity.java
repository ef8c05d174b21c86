/*
 * Launches the system camera once, has it write the picture straight into a new file under the
 * app's cache "capture" directory, and returns that path only when the camera reports success and
 * the file exists. The path lives in photoFile. onSaveInstanceState keeps it across recreation, so
 * a restored instance waits for the pending camera result instead of starting a second capture.
 */
package com.syrorix.facecapture.camera2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes one photo with the device's camera app and hands its file path back under "PHOTO"
 * (RESULT_OK); a cancelled capture returns RESULT_CANCELED. "camera_selection" 1 asks for the
 * front camera.
 */
public class CaptureActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved path means the camera request is already out; starting it again would open a
        // second camera screen.
        String savedPath = savedInstanceState != null ? savedInstanceState.getString("photo_file") : null;
        if (savedPath != null) {
            photoFile = new File(savedPath);
            return;
        }
        // getExternalCacheDir is null when external storage is unavailable, so the internal cache
        // is used then.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "capture");
        dir.mkdirs();
        photoFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared for this package whose paths cover the
        // capture directory, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (getIntent().getIntExtra("camera_selection", 0) == 1) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        // Lets the camera app write to the content URI it was given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera app creates the file, so exists() rules out an OK result with nothing
        // saved.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.exists()) {
            setResult(RESULT_OK, new Intent().putExtra("PHOTO", photoFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
