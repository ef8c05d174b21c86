/*
 * A PermissionHelper from the EasyPermissions library for hosts that are an Activity or a
 * Fragment. Its real job is to resolve a Context. The request and rationale-dialog methods only
 * throw, as their messages state for API levels below 23, and shouldShowRequestPermissionRationale
 * always answers false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

public class PermissionHelper<T> extends pub.devrel.easypermissions.helper.PermissionHelper<T> {

    public PermissionHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        // An Activity is itself a Context. A Fragment's context comes from getContext, which is
        // null when the fragment is detached. Any other host type throws.
        if (getHost() instanceof Activity) {
            return (Activity) getHost();
        } else if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getContext();
        } else {
            throw new IllegalStateException("Unknown host: " + getHost());
        }
    }

    @Override
    public void showRequestPermissionRationale(@NonNull String rationale,
               @NonNull String positiveButton,
               @NonNull String negativeButton,
               @StyleRes int theme,
               int requestCode,
               @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }
}
