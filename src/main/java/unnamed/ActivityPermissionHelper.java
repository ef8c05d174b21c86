/*
 * Adapts an AppCompatActivity to the EasyPermissions support helper. Every override forwards to
 * the host activity, so permission requests, rationale checks, the context and the fragment
 * manager all come from it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.helper.BaseSupportPermissionsHelper;

public class ActivityPermissionHelper extends BaseSupportPermissionsHelper<AppCompatActivity> {

    public ActivityPermissionHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void directRequestPermissions(int code, @NonNull String... permissions) {
        // The answer reaches the activity's onRequestPermissionsResult with this same request
        // code.
        ActivityCompat.requestPermissions(getHost(), permissions, code);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), permission);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return getHost().getSupportFragmentManager();
    }

}
