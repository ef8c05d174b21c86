/*
 * Adapts a support Fragment to the EasyPermissions helper base. Permission requests, rationale
 * checks, context lookup and fragment manager lookup are all forwarded to the hosted fragment.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.helper.BaseSupportPermissionsHelper;

public class FragmentPermissionRequester extends BaseSupportPermissionsHelper<Fragment> {

    public FragmentPermissionRequester(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... permissions) {
        getHost().requestPermissions(permissions, requestCode);
    }

    @Override
    public Context getContext() {
        // Uses the fragment's activity, so this is null while the fragment is not attached.
        return getHost().getActivity();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return getHost().shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Uses the child manager, so fragments added through it belong to this fragment rather
        // than to its activity.
        return getHost().getChildFragmentManager();
    }
}
