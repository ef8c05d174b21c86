/*
 * Drives video recording through the system camera and then hands the clip to GLVideoEditActivity.
 * captureVideo names an output file in the external cache, stores its path in a static field and
 * starts the camera with REQUEST_VIDEO. onCaptureVideoResult reads that stored path back, or a Uri
 * returned by the camera, and starts the editor with REQUEST_VIDEO_EDIT. getVideoPath then pulls
 * the edited file's path out of the editor's result. The static path ties the calls together, so
 * they must run in that order.
 */
package com.syrorix.component.image.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.syrorix.component.common.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class GLVideoUtil {
    public static final String TAG = "GLVideoUtil";
    /**
     * The two request codes let a caller route onActivityResult to the matching step.
     */
    public static final int REQUEST_VIDEO = 10010;
    public static final int REQUEST_VIDEO_EDIT = 10011;
    /**
     * Shared between captureVideo and onCaptureVideoResult; it is set before launch and cleared
     * only when the camera's Uri is used.
     */
    public static String currentVideoPath;

    public static void captureVideo(Activity activity, long size) {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Create the File where the video should go
        File videoFile = null;
        Date date = new Date();
        // A millisecond timestamp in the name keeps captures made at different moments from
        // sharing a file.
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(date);
        File dir = activity.getExternalCacheDir();
        videoFile = new File(dir, "VID_" + ts + ".mp4");
        // From Android N on, the file is shared through a content Uri from GLPickerFileProvider
        // with read and write grants. From JB MR2 to M, a plain file Uri is used. Below JB MR2, no
        // output location is passed at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, GLPickerFileProvider.getUri(activity, videoFile));
            takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        }
        // EXTRA_SIZE_LIMIT is a byte count, so the size argument is read as bytes.
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, size);
        // A quality of 1 asks the camera for high quality, where 0 would ask for low.
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        currentVideoPath = videoFile.getAbsolutePath();
        activity.startActivityForResult(takeVideoIntent, REQUEST_VIDEO);
    }

    /**
     * The result code comes before the request code here. Null is returned for any other request,
     * a non-OK result, a missing Uri, a blank path or a file that does not exist.
     */
    public static String getVideoPath(int resultCode, int requestCode, Intent data) {
        if (requestCode == REQUEST_VIDEO_EDIT && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                Timber.tag(TAG).d("video uri is null");
                return null;
            }
            String path = uri.getPath();
            Timber.tag(TAG).d("video path: " + path);
            if (StringUtils.isBlank(path)) {
                Timber.tag(TAG).d("video path is null");
                return null;
            }
            if (!new File(path).exists()) {
                Timber.tag(TAG).d("video file not exist");
                return null;
            }
            return path;
        }
        return null;
    }

    public static void onCaptureVideoResult(Activity activity, String title, int resultCode, final int requestCode, Intent data) {
        if (requestCode != REQUEST_VIDEO) return;
        if (resultCode == Activity.RESULT_OK) {
            Timber.tag(TAG).d("video path " + currentVideoPath);
            String path = null;
            // The returned Uri is only consulted when the planned file is missing. A Uri resolving
            // to a missing file falls back to the planned path, which the final existence check
            // then judges.
            if ((currentVideoPath == null || !new File(currentVideoPath).exists()) && data != null) {
                Uri receiveUri = data.getData();
                if (receiveUri != null) {
                    Timber.tag(TAG).d("video record uri " + receiveUri.toString());
                    path = GLPickerFileProvider.parseOwnUri(activity, receiveUri);
                    Timber.tag(TAG).d("resolved path = " + path);
                    if (!(path != null && new File(path).exists())) {
                        path = currentVideoPath;
                    }
                } else {
                    path = currentVideoPath;
                }
                currentVideoPath = null;
            }
            // Path is still null here when the expected file exists, or when it is missing and no
            // data came back. Only the first case sets a path. In the second, the capture is
            // rejected below.
            if (path == null && currentVideoPath != null && new File(currentVideoPath).exists()) {
                path = currentVideoPath;
            }
            if (path == null || !new File(path).exists()) {
                Timber.tag(TAG).d("video file not exist");
                return;
            }

            //编辑video
            GLVideoEditActivity.with(activity).setVideoSource(path)
                    .setEditorTitle(title)
                    .startForResult(activity, REQUEST_VIDEO_EDIT);
        }
    }

    public static boolean isVideoEditRequest(int requestCode) {
        return requestCode == REQUEST_VIDEO_EDIT;
    }

    public static boolean isCaptureVideoRequest(int requestCode) {
        return requestCode == REQUEST_VIDEO;
    }
}
