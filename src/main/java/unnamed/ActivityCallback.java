package unnamed;

import com.syrorix.commontools.ui.IProgressDialog;
import android.app.Activity;

import cn.com.syrorix.edu.repository2.ICallback;

import java.lang.ref.WeakReference;

/**
 * A request callback bound to an Activity: it can show a progress dialog while the request runs.
 * Each answer goes to handleResponse (the base dismisses the dialog; true ends the handling), then
 * to onResult (false leaves an error to the default toast), then onFinish.
 */
public class ActivityCallback<T> extends ICallback<T> {
    public final WeakReference<Activity> activityRef;
    public IProgressDialog progressDialog;

    public ActivityCallback(Activity activity) {
        this(activity, (IProgressDialog) null);
    }

    public ActivityCallback(Activity activity, IProgressDialog dialog) {
        this.activityRef = new WeakReference<>(activity);
        this.progressDialog = dialog;
        if (dialog != null) {
            dialog.setOnCancelListener(d -> onCanceled());
        }
    }

    /** The user cancelled the progress dialog: the request is dropped. */
    public void onCanceled() {
        cancel();
    }

    public ActivityCallback(Activity activity, String message, boolean showProgress) {
        this(activity, showProgress && activity != null ? new IProgressDialog(activity, message) : null);
    }

    /** The activity, or null once it is finishing or gone. */
    public Activity getActivity() {
        Activity activity = activityRef.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    public IProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public IProgressDialog getLoadingDialog() {
        return progressDialog;
    }

    @Override
    public void executeByCall(retrofit2.Call<cn.com.syrorix.edu.repository2.IResponse<T>> call) {
        if (progressDialog != null && getActivity() != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.executeByCall(call);
    }

    @Override
    public void onCallback(ApiResult<T> result) {
        if (!handleResponse(result)) {
            if (!onResult(result) && result.isError()) {
                result.showError(getActivity());
            }
        }
        onFinish();
    }

    public boolean handleResponse(ApiResult<T> result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        return false;
    }

    public boolean onResult(ApiResult<T> result) {
        return false;
    }

    /** Upload progress: shown on the progress dialog, on the main thread. */
    public void onProgress(long written, long total, boolean done) {
        Activity activity = getActivity();
        if (progressDialog != null && activity != null && total > 0) {
            int percent = (int) (written * 100 / total);
            activity.runOnUiThread(() -> progressDialog.setProgress(percent));
        }
    }

    public void onFinish() {
    }
}
