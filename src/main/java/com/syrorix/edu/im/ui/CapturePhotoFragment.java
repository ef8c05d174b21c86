/*
 * Starts CaptureActivity when the photo view is tapped. When that request comes back with
 * RESULT_OK, the result intent is passed unchanged to whoever started the host activity, and the
 * host is finished.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.edu.im.R;
import com.syrorix.facecapture.camera2.CaptureActivity;

public class CapturePhotoFragment extends ImBaseFragment {

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture_photo, container, false);
        view.findViewById(R.id.iv_capture_photo).setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, CaptureActivity.class);
                // Request code 111 must match the check in onActivityResult.
                activity.startActivityForResult(intent, 111);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled capture, leaves the screen open and does nothing.
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                Activity activity = getActivity();
                if (activity != null) {
                    // The captured data is passed on as is, and finishing the host delivers it to
                    // the host's own caller.
                    activity.setResult(resultCode, data);
                    activity.finish();
                }
            }
        }
    }
}
