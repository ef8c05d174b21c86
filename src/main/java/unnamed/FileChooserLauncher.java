package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.pickphoto.PickUtils;

import java.util.List;

/**
 * Opens the photo picker (PickUtils) for up to count pictures. It is started from the screen's
 * shown fragment (one with a view, not a headless one such as Glide's), so that the pick comes
 * back to that fragment's onActivityResult (onPhotosPicked); without one, from the activity.
 */
public class FileChooserLauncher {
    public static void launch(FragmentActivity activity, int count) {
        launch(activity, count, false);
    }

    public static void launch(FragmentActivity activity, int count, boolean useFace) {
        if (activity == null) return;
        Intent intent = PickUtils.getPhotosPickIntent(activity, count, useFace);
        Fragment shown = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null) shown = f;
        }
        if (shown != null) {
            shown.startActivityForResult(intent, PickUtils.PHOTOS_REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, PickUtils.PHOTOS_REQUEST_CODE);
        }
    }

    public static void openPictures(FragmentActivity activity, int count, boolean useFace) {
        launch(activity, count, useFace);
    }

    public static void pickImage(FragmentActivity activity, int count) {
        launch(activity, count, false);
    }

    public static boolean isVideo(String path) {
        return PickUtils.isVideo(path);
    }
}
