/*
 * Starts the photo, video and face pickers, video capture and video playback. It also turns the
 * onActivityResult values those screens return into file paths. Code 10 goes with
 * PhotoPickerActivity, whose results arrive in the checkedPhotos or PHOTO extras. Code 11 goes
 * with every GLPicturePickerActivity flow, whose results are read by that class. Code 111 is the
 * request code named for face capture. Callers launch with a start method, then pass the same
 * requestCode, resultCode and Intent to the matching reader. getSavedFolder supplies the folder
 * where camera and editor output is written.
 */
package com.syrorix.pickphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.component.common.utils.MediaUtils;
import com.syrorix.component.image.picker.GLPicturePickerActivity;
import com.syrorix.component.image.picker.GLVideoPlayerActivity;
import com.syrorix.component.image.picker.GLVideoUtil;
import com.syrorix.photo.activity.PhotoPickerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PickUtils {
    /**
     * Read back by getPickResult and getFaceFilePath.
     */
    public static final int PHOTOS_REQUEST_CODE = 10;
    /**
     * Every GLPicturePickerActivity launch in this class uses this code, so getPickResult cannot
     * tell the picture-only, mixed and video-only flows apart.
     */
    public static final int PHOTOS_VIDEOS_REQUEST_CODE = 11;

    /**
     * Any failure while reading the source leaves the result null instead of throwing. A null
     * return means no frame could be read.
     */
    public static Bitmap createVideoThumbnail(Context context, Uri src) throws IOException {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, src);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
        } finally {
            // release runs in finally so the retriever is freed on both paths. A RuntimeException
            // from release is swallowed so it cannot replace the result.
            try {
                retriever.release();
            } catch (RuntimeException ex) {
            }
        }
        return bitmap;
    }

    public static String getFaceFilePath(int requestCode, int resultCode, Intent data) {
        // 111 is the requestCode that getPhotosPickIntent puts in its extras when useFace is set.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            return data.getStringExtra("PHOTO");
        } else if (requestCode == PHOTOS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String[] result = data.getStringArrayExtra("checkedPhotos");
            String path = data.getStringExtra("PHOTO");
            // The first checked photo wins over PHOTO. With checkedPhotos {"a.jpg", "b.jpg"} the
            // result is "a.jpg". A null or empty array falls back to the PHOTO extra, which may
            // itself be null.
            if (result != null && result.length > 0) {
                path = result[0];
            }
            return path;
        }
        return null;
    }

    public static Intent getPhotosPickIntent(Context context, int count, boolean useFace) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);

        // These extras name a capture screen by class path and give it a camera selection and the
        // 111 request code. They only have an effect if PhotoPickerActivity reads them.
        if (useFace) {
            intent.putExtra("classPath", "com.syrorix.facecapture.camera2.CaptureActivity");
            intent.putExtra("key", "camera_selection");
            intent.putExtra("value", 2);
            intent.putExtra("requestCode", 111);
        }
        // An empty array means the picker starts with nothing preselected.
        intent.putExtra("photoPaths", new String[0]);
        intent.putExtra("MAX_IMAGE_COUNT", count);
        return intent;
    }

    public static ArrayList<String> getPickResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTOS_REQUEST_CODE) {
                String[] result = data.getStringArrayExtra("checkedPhotos");
                // A missing array gives null, the same as a cancelled or unknown request, so
                // callers must check for null before using the list.
                if (result != null) {
                    return new ArrayList<>(Arrays.asList(result));
                }
            } else if (requestCode == PHOTOS_VIDEOS_REQUEST_CODE) {
                return GLPicturePickerActivity.getSelectsPictures(data);
            }
        }
        return null;
    }

    /**
     * Fallback order: public Pictures/<package>, then app Pictures, then the app external root,
     * then the app's internal files folder when external storage is unavailable.
     */
    public static File getSavedFolder(Context context) {
        String dir = context.getPackageName();
        File PIC_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        // Thanks to the short-circuit, mkdirs is only tried when the folder is missing. The
        // fallbacks run only when creating it fails.
        if (!PIC_DIR.exists() && !PIC_DIR.mkdirs()) {
            PIC_DIR = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (PIC_DIR != null) {
                if (!PIC_DIR.exists()) {
                    if (!PIC_DIR.mkdirs()) {
                        PIC_DIR = context.getExternalFilesDir(null);
                    }
                }
            } else {
                PIC_DIR = context.getExternalFilesDir(null);
            }
        }
        // getExternalFilesDir returns null when shared storage is unavailable, which is why the
        // internal files folder is the last choice.
        return PIC_DIR != null ? PIC_DIR : context.getFilesDir();
    }

    public static String getVideoFilePath(Activity context, int requestCode, int resultCode, Intent data) {
        // A capture result is handed to GLVideoUtil with the compress message and this method
        // still returns null. Only an edit request returns a path here. Note that GLVideoUtil's
        // calls take resultCode before requestCode.
        if (GLVideoUtil.isCaptureVideoRequest(requestCode)) {
            GLVideoUtil.onCaptureVideoResult(context, context.getString(R.string.pick_resource_video_compress), resultCode, requestCode, data);
        } else if (GLVideoUtil.isVideoEditRequest(requestCode)) {
            return GLVideoUtil.getVideoPath(resultCode, requestCode, data);
        }
        return null;
    }

    public static boolean isPhoto(String path) {
        return MediaUtils.isPhoto(MediaUtils.extractMime(path));
    }

    public static boolean isVideo(String path) {
        return MediaUtils.isVideo(MediaUtils.extractMime(path));
    }

    public static void playVideo(Context context, String url) {
        Intent intent = new Intent(context, GLVideoPlayerActivity.class);
        // NEW_TASK lets the player start from a non-Activity context such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_transition", false);
        intent.putExtra("extra_video_url", url);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            // The fade animation can only be set on an Activity, so other contexts open the player
            // with the default transition.
            activity.overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startFacePick(Fragment context) {
        // This asks for one photo with the face-capture extras, under code 10. The result is read
        // by getFaceFilePath's code-10 branch, which takes the first checked photo or PHOTO.
        Intent intent = getPhotosPickIntent(context.getContext(), 1, true);
        context.startActivityForResult(intent, PHOTOS_REQUEST_CODE);
    }

    public static void startPhotosPick(FragmentActivity context, int num) {
        File saveFolder = getSavedFolder(context);
        // This limits the picker to still pictures. Camera shots and edited images are saved in
        // getSavedFolder, and the result comes back under code 11 for getPickResult.
        GLPicturePickerActivity.with(context)
                .maxSelectedPics(num)
                .showOriginal(false)
                .onlyShowPicture(true)
                .cameraSavedPath(saveFolder.getAbsolutePath())
                .editorSavedPath(saveFolder.getAbsolutePath())
                .actionText(context.getString(R.string.ok))
                .start(context, PHOTOS_VIDEOS_REQUEST_CODE);
    }

    public static void startPhotosVideosPick(Fragment context, int num) {
        // A detached fragment has no context, and the call then does nothing without any error.
        if (context.getContext() != null) {
            File saveFolder = getSavedFolder(context.getContext());
            // startFromFragment sends the result to the fragment's onActivityResult rather than to
            // its host activity.
            GLPicturePickerActivity.with(context.getContext())
                    .maxSelectedPics(num)
                    .onlyShowPicture(false)
                    .cameraSavedPath(saveFolder.getAbsolutePath())
                    .showOriginal(false)
                    .editorSavedPath(saveFolder.getAbsolutePath())
                    .actionText(context.getContext().getString(R.string.ok))
                    .startFromFragment(context, PHOTOS_VIDEOS_REQUEST_CODE);
        }
    }

    public static void startVideoCapture(Activity context, int captureVideoRequestCode) {
        // The caller picks the request code. getVideoFilePath only handles it if
        // GLVideoUtil.isCaptureVideoRequest accepts that code.
        GLVideoUtil.captureVideo(context, captureVideoRequestCode);
    }

    public static void startVideosPick(FragmentActivity context, int num) {
        // Unlike the picture flows, this sets no camera or editor save path.
        GLPicturePickerActivity.with(context)
                .maxSelectedPics(num)
                .onlyShowVideo(true)
                .showOriginal(false)
                .actionText(context.getString(R.string.ok))
                .start(context, PHOTOS_VIDEOS_REQUEST_CODE);
    }
}
