/*
 * Handles clicks on a permission rationale dialog. The positive button reports acceptance, then
 * asks the host Fragment or Activity for the request's permissions under its request code. Any
 * other button reports refusal and passes every requested permission to the denial callback. The
 * host is resolved once, in whichever constructor is used, and both callback objects may be null.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class RationaleDialogClickListener implements
        DialogInterface.OnClickListener {

    public PermissionRequest request;
    public EasyPermissions.PermissionCallbacks callbacks;
    public EasyPermissions.RationaleCallbacks dialogCallback;
    public Object host;

    public RationaleDialogClickListener(
            RationaleDialogFragmentCompat dialogFragment,
            PermissionRequest request,
            EasyPermissions.PermissionCallbacks callbacks,
            EasyPermissions.RationaleCallbacks dialogCallback) {

        // The host is the parent Fragment if there is one, else the Activity
        host = (dialogFragment.getParentFragment() != null) ?
                dialogFragment.getParentFragment() : dialogFragment.getActivity();

        this.request = request;
        this.callbacks = callbacks;
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = this.request.requestCode;
        if (which == DialogInterface.BUTTON_POSITIVE) // user want to request the permission
        {
            String[] permissions = this.request.permissions;
            if (dialogCallback != null) {
                dialogCallback.onRationaleAccepted(requestCode);
            }

            // Fragment is checked before Activity. If getActivity returned null at construction,
            // host is null and the positive button reaches the exception below.
            if (host instanceof Fragment) {
                PermissionRequester.forFragment((Fragment) host).requestPermissions(requestCode, permissions);
            } else if (host instanceof Activity) {
                PermissionRequester.forActivity((Activity) host).requestPermissions(requestCode, permissions);
            } else {
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }

        } else {
            // Every button other than the positive one, negative or neutral, takes this denial
            // path.
            if (dialogCallback != null) {
                dialogCallback.onRationaleDenied(requestCode);
            }

            // Notify callbacks of denial
            notifyDenied();
        }
    }

    /**
     * Public, so code outside onClick can report denial too; it passes the permissions as a list
     * in request order, and does nothing when no callbacks were given.
     */
    public final void notifyDenied() {
        if (callbacks != null) {
            String[] permissions = this.request.permissions;
            this.callbacks.onPermissionsDenied(request.requestCode, Arrays.asList(permissions));
        }
    }

    /**
     * Unlike the first constructor, this one never looks at a parent fragment; host is whatever
     * getActivity returns.
     */
    public RationaleDialogClickListener(
            PermissionHost dialogFragment,
            PermissionRequest request,
            EasyPermissions.PermissionCallbacks callbacks,
            EasyPermissions.RationaleCallbacks dialogCallback) {

        host = dialogFragment.getActivity();
        this.request = request;
        this.callbacks = callbacks;
        this.dialogCallback = dialogCallback;
    }


}
