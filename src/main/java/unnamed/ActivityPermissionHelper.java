package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

/**
 * PermissionHelper backed by an AppCompatActivity. Results come back through the activity's
 * onRequestPermissionsResult with the same request code.
 */
public class ActivityPermissionHelper extends PermissionHelper<AppCompatActivity> {

    public ActivityPermissionHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions(int code, @NonNull String... permissions) {
        ActivityCompat.requestPermissions(getActivity(), permissions, code);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public boolean shouldShowRationale(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Uses the support fragment manager, which an AppCompatActivity provides.
        return getActivity().getSupportFragmentManager();
    }

}
