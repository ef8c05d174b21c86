/*
 * Exposes methods to the JavaScript of a page shown in a WebViewFragment, so the page can set the
 * title, show toasts, reload itself and close the hosting activity when a flow succeeds. The
 * fragment is held weakly, so each call first resolves the fragment and its activity, and does
 * nothing if either is gone. Success callbacks end in one of two paths: finishWithMessage shows
 * the result's msg, and finishWithResult returns the JSON as the activity result.
 */
package unnamed;

import com.syrorix.commontools.util.ToastUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.edu.im.ui.webview.WebViewFragment;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewBridge {
    /**
     * Weak, so the bridge does not keep the fragment or its activity from being collected.
     */
    public WeakReference<WebViewFragment> fragmentRef;

    public WebViewBridge(WebViewFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Returns null when there is no msg key, which finishWithMessage treats as nothing to show.
     */
    public static String parseMessage(JSONObject json) throws JSONException {
        String msg = null;
        if (json.has("msg")) {
            msg = json.getString("msg");
        }
        return msg;
    }

    @JavascriptInterface
    public void doDelete(String delUrl, String delParams, String confirmTitle, String confirmText) {
        Activity activity = getActivity();
        if (activity != null) {
            // Uses a default question when confirmText is empty. The click handler checks the
            // activity again because it may be gone by the time the user answers.
            DialogUtils.show(activity, "删除确认",
                    TextUtils.isEmpty(confirmText) ? "确定删除吗？" : confirmText, (dialog, which) -> {
                if (getActivity() != null) {
                    delUrl.substring(1);
                }
            });
        }
    }

    @JavascriptInterface
    public void showRefreshButton() {

    }

    /**
     * JavaScript interface calls arrive on a WebView background thread, so the title change is
     * posted to the UI thread. A null or empty title is ignored.
     */
    @JavascriptInterface
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> activity.setTitle(title));
            }
        }
    }

    @JavascriptInterface
    public void showToast(String msg) {
        Activity activity = getActivity();
        if (activity != null)
            ToastUtils.show(activity, msg);
    }

    @JavascriptInterface
    public void captureFacePhoto(String cb1, String cb2, String url) {
        AppUrls.getIdPhotoUrl(url);
    }

    @JavascriptInterface
    public void busiLeaveCreateProcessSuccess(String resultJson) {
    }
    @JavascriptInterface
    public void reloadCurActivity() {
        reloadFragment();
    }

    @JavascriptInterface
    public void finishCurActivity() {
        // The empty string fails to parse as a JSONObject, so the activity closes with no toast.
        this.finishWithMessage("");
    }

    @JavascriptInterface
    public void finishCurActivityAndBackToReload() {
        // Closes with RESULT_OK and an empty extra_data string.
        this.finishWithResult("");
    }

    @JavascriptInterface
    public void reloadPreActivityWhenBack() {
        Activity activity = getActivity();
        if (activity != null) {
            reloadPreActivity();
        }
    }

    public final void reloadPreActivity() {

    }

    /**
     * 刷新当前Fragment
     */
    public final void reloadFragment() {
        // The reload is posted to the fragment's handler, so it runs on that handler's thread
        // rather than the calling JavaScript thread.
        WebViewFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.handler.post(() -> fragment.loadUrlWithCookies());
        }
    }

    /**
     * Returns null when the fragment has been collected or is not attached. Every caller checks
     * for null.
     */
    public final Activity getActivity() {
        WebViewFragment fragment = fragmentRef.get();
        if (fragment != null) {
            return fragment.getActivity();
        }

        return null;
    }

    @JavascriptInterface
    public void busiVoteOptionSelectSuccess(String resultJson) {
        // Shows a fixed success toast and reloads the page. resultJson is not read.
        Activity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(activity, "投票成功");
        }
        reloadFragment();
    }

    /**
     * The success callbacks below differ only in their finish path: this one returns the JSON to
     * the calling activity.
     */
    @JavascriptInterface
    public void absentCreateProcessSuccess(String resultJson) {
        finishWithResult(resultJson);

    }

    @JavascriptInterface
    public void classUpdateProcessSuccess(String resultJson) {
        finishWithMessage(resultJson);

    }

    @JavascriptInterface
    public void busiNoticeCreateProcessSuccess(String resultJson) {
        finishWithMessage(resultJson);
    }

    @JavascriptInterface
    public void busiHomeworkCreateProcessSuccess(String resultJson) {
        finishWithMessage(resultJson);
    }

    @JavascriptInterface
    public void examCreateProcessSuccess(String resultJson) {
        finishWithResult(resultJson);
    }

    @JavascriptInterface
    public void classCreateProcessSuccess(String resultJson) {
        finishWithResult(resultJson);
    }

    @JavascriptInterface
    public void class2teacherCreateProcessSuccess(String resultJson) {
        finishWithResult(resultJson);
    }

    @JavascriptInterface
    public void classInvitationUpdateApproveSuccess(String resultJson) {
        finishWithResult(resultJson);
    }

    @JavascriptInterface
    public void stuCreateProcessSuccess(String resultJson) {
        finishWithResult(resultJson);
    }

    @JavascriptInterface
    public void stu2examCreateProcessSuccess(String resultJson){
        finishWithResult(resultJson);
    }

    @JavascriptInterface
    public void userSelectStuProcessSuccess(String resultJson) {
        finishWithResult(resultJson);
    }

    @JavascriptInterface
    public void busiVoteCreateProcessSuccess(String resultJson) {
        finishWithMessage(resultJson);
    }

    @JavascriptInterface
    public void stuSeatUpdateProcessSuccess(String resultJson) {
        Activity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(activity, "保存成功");
        }
        reloadFragment();
    }

    /**
     * 显示结果中的 msg（如有），然后关闭当前页面
     */
    public final void finishWithMessage(String resultJson) {
        AppLogger.logDebug("edt-log", resultJson);

        // The cast assumes the host is a FragmentActivity. For example, {"msg":"ok"} shows "ok",
        // while malformed text only prints the stack trace. The activity finishes in every case.
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            try {
                JSONObject json = new JSONObject(resultJson);
                String msg = parseMessage(json);
                if (msg != null) {
                    ToastUtils.show(activity, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            activity.finish();
        }
    }

    public final void finishWithResult(String resultJson) {
        AppLogger.logDebug("edt-log", resultJson);
        // The raw JSON goes under extra_data, the same key getVideoUrl reads from the fragment's
        // arguments.
        Intent data = new Intent().putExtra("extra_data", resultJson);
        Activity activity = getActivity();
        if (activity != null) {
            // The result is set before finish so that the starting activity receives RESULT_OK
            // together with the data.
            activity.setResult(Activity.RESULT_OK, data);
            reloadPreActivity();
            activity.finish();
        }
    }

    @JavascriptInterface
    public String getVideoUrl() {
        // Returns the fragment's extra_data argument, or null when the fragment is gone or has no
        // arguments.
        if (fragmentRef != null) {
            WebViewFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Bundle arguments = fragment.getArguments();
                if (arguments != null)
                    return arguments.getString("extra_data");
            }
        }
        return null;
    }

}
