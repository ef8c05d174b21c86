package unnamed;

import android.app.Activity;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.ToastUtils;

/**
 * A request callback with a progress dialog: the dialog shows from its creation while the call runs and is dismissed
 * when it ends, unless dismissDialog says to keep it (a shared dialog over a chain of calls). An
 * error that onDialogCallback does not take is shown as a toast.
 */
public abstract class DialogCallback<T> extends ICallback<T> {
    private final Activity activity;
    private final IProgressDialog dialog;

    public DialogCallback(Activity activity) {
        this(activity, activity != null ? new IProgressDialog(activity, null) : null);
    }

    /** With cancelable, closing the dialog cancels the call. */
    public DialogCallback(Activity activity, String message, boolean cancelable) {
        this(activity, activity != null ? new IProgressDialog(activity, message) : null);
        if (cancelable && dialog != null) {
            dialog.setOnDismissListener(d -> cancel());
        }
    }

    public DialogCallback(Activity activity, IProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        if (dialog != null && !dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public IProgressDialog getDialog() {
        return dialog;
    }

    @Override
    public void onCallback(ApiResult<T> result) {
        Resource<T> resource = new Resource<>(result.status, result.data, result.code, result.message, true);
        if (dialog != null && resource.isEnd() && dismissDialog(resource) && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!onDialogCallback(resource) && resource.isError() && activity != null) {
            ToastUtils.show(activity, resource.message);
        }
    }

    /** Returns true when it has handled the result, errors included. */
    public abstract boolean onDialogCallback(Resource<T> resource);

    /** Whether the dialog closes when the call ends. */
    public boolean dismissDialog(Resource<T> resource) {
        return true;
    }

    /** Shows the status and closes the screen. */
    public static void showStatusAndFinish(Activity activity, int iconResId, String text) {
        ToastUtils.show(activity, text);
        activity.finish();
    }

    /** Shows the status and closes the screen the dialog belongs to. */
    public static void showStatusAndFinish(IProgressDialog dialog, int iconResId, int textResId) {
        Activity owner = dialog.getOwnerActivity();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (owner != null) {
            showStatusAndFinish(owner, iconResId, owner.getString(textResId));
        }
    }
}
