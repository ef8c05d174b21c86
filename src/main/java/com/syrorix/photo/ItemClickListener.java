/*
 * Handles a tap on a cell of the photo strip. A cell with a photo opens the full-screen viewer on
 * the paths of all current photos. A tap on the add slot first checks the camera, storage and
 * phone-state permissions, then creates an output file and a Uri for it and stores both on the
 * PhotoView. It then launches either the picker or the camera, depending on the view's mode. The
 * result arrives later in PhotoView.onActivityResult, which reads the stored file.
 */
package com.syrorix.photo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.photo.adapter.CommonRVViewHolder;
import com.syrorix.photo.utils.PhotoUtils;

public class ItemClickListener implements View.OnClickListener {
    private final CommonRVViewHolder holder;
    private final PhotoInfo info;
    private final PhotoAdapter photoAdapter;

    public ItemClickListener(PhotoAdapter photoAdapter, PhotoInfo info, CommonRVViewHolder holder) {
        this.photoAdapter = photoAdapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (info.hasPhoto()) {
            // Photos occupy the first photoSize entries, ahead of the add slot, so the array
            // leaves the slot out; an entry with a null path leaves its element null.
            String[] paths = new String[photoAdapter.photoView.photoSize];
            for (int i = 0; i < photoAdapter.photoView.photoSize; i++) {
                String path = photoAdapter.photoView.photoInfos.get(i).getPath();
                if (path != null) {
                    paths[i] = path;
                }
            }
            // The layout position is the index of the tapped photo, which the viewer opens first.
            ImageActivity.newInstance(photoAdapter.photoView.getContext(), holder.getLayoutPosition(), paths);
            return;
        }
        // If any of the three permissions is missing, only a short toast is shown and nothing is
        // launched; no permission is requested here.
        if (ContextCompat.checkSelfPermission(photoAdapter.getAdapterContext(), Manifest.permission.CAMERA) != PackageManager
                .PERMISSION_GRANTED || ContextCompat.checkSelfPermission(photoAdapter.getAdapterContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED || ContextCompat.checkSelfPermission(photoAdapter.getAdapterContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager
                .PERMISSION_GRANTED) {
            Toast.makeText(photoAdapter.photoView.getContext(), "没有相关权限无法使用", Toast.LENGTH_SHORT).show();
            return;
        }
        photoAdapter.photoView.photoFile = PhotoUtils.genOutputPhotoFile(photoAdapter.photoView.getContext());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoAdapter.photoView.fileUri = Uri.fromFile(photoAdapter.photoView.photoFile);
        } else {
            photoAdapter.photoView.fileUri = FileProvider.getUriForFile(photoAdapter.photoView.activity,
                    photoAdapter.photoView.activity.getPackageName() + ".fileprovider", photoAdapter.photoView.photoFile);
        }
        // Any other mode launches nothing, although init already narrows mode to the two
        // constants.
        switch (photoAdapter.photoView.mode) {
            case PhotoView.MODE_PHOTOS: {
                photoAdapter.photoView.openPhotos(photoAdapter.photoView.fileUri);
            }
            break;
            case PhotoView.MODE_CAMERA: {
                PhotoUtils.startCamera(photoAdapter.photoView.activity, photoAdapter.photoView.fileUri, photoAdapter.photoView
                        .CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            }
            break;
        }
    }
}
