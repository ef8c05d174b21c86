/*
 * Object that page JavaScript calls from a WebViewFragment. Through it the page can show toasts,
 * set the title, reload the page, or close the hosting activity, usually after passing a JSON
 * result. The fragment is held weakly, so each method first checks that it, or its activity, still
 * exists. JavascriptInterface methods run on a WebView background thread, so reload and setTitle
 * move their UI work onto the main thread.
 */
package com.syrorix.edu.im.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.edu.im.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CaptureHelper;

public class WebAppInterface {

    /**
     * Weak, so the page bridge does not keep the fragment alive; it reads null after the fragment
     * is collected.
     */
    public WeakReference<WebViewFragment> fragmentRef;

    public WebAppInterface(WebViewFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Returns null when the fragment is gone or not attached to an activity.
     */
    private Activity getActivity() {
        WebViewFragment fragment = fragmentRef.get();
        if (fragment != null) {
            return fragment.getActivity();
        }

        return null;
    }

    // 显示吐司
    @JavascriptInterface
    public void showToast(String msg) {
        Activity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(activity, msg);
        }
    }

    /**
     * 摄像头拍照
     */
    @JavascriptInterface
    public void captureFacePhoto(String token,String flag,String photoPath){
        // Only photoPath is used; token and flag are ignored.
        CaptureHelper.capture(photoPath);
    }

    @JavascriptInterface
    public void userSelectStuProcessSuccess(String json){
        //选择学生班级
        returnBackToReload(json);
    }

    //打卡页面返回值
    @JavascriptInterface
    public void absentCreateProcessSuccess(String json){
        //考勤异常登记成功
        returnBackToReload(json);
    }

    // 考勤申请成功返回值
    @JavascriptInterface
    public void busiLeaveCreateProcessSuccess(String json){
    }

    @JavascriptInterface
    public void class2teacherCreateProcessSuccess(String json){
        //班级图谱
        returnBackToReload(json);
    }


    /**
     * Returns null when the object has no "msg" key, so callers can skip the toast.
     */
    public static String getMsg(JSONObject jsonObj) throws JSONException {
        return jsonObj.has("msg")? jsonObj.getString("msg"):null;
    }


    @JavascriptInterface
    public void busiHomeworkCreateProcessSuccess(String json){
        //作业表
        returnBack(json);
    }

    @JavascriptInterface
    public void busiNoticeCreateProcessSuccess(String json){
        //通知发布
        returnBack(json);
    }

    @JavascriptInterface
    public void busiVoteCreateProcessSuccess(String json){
        //创建投票
        returnBack(json);
    }

    @JavascriptInterface
    public void busiVoteOptionSelectSuccess(String json){
        //参与投票
        Activity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(activity, "投票成功");
        }
        reload();
    }


    @JavascriptInterface
    public void classCreateProcessSuccess(String json){
        //创建班级
        returnBackToReload(json);
    }

    @JavascriptInterface
    public void classInvitationUpdateApproveSuccess(String json){
        //班级邀请
        returnBackToReload(json);
    }

    @JavascriptInterface
    public void classUpdateProcessSuccess(String json){
        //修改班级
        returnBack(json);
    }

    @JavascriptInterface
    public void doDelete(String apiHost,String refreshDomain,String param, String etc){
        Activity activity = getActivity();
        if (activity != null) {
            // Uses etc as the prompt, or a default question when etc is null or empty.
            AlertUtils.alertDelete(activity, "删除确认", TextUtils.isEmpty(etc)?"确定删除吗？":etc, (dialog, which) -> {
                if (getActivity() != null) {
                    apiHost.substring(1);
                }
            });
        }
    }


    @JavascriptInterface
    public void examCreateProcessSuccess(String json){
        returnBackToReload(json);
    }

    @JavascriptInterface
    public void finishCurActivity(){
        //自动返回
        returnBack("");
    }

    @JavascriptInterface
    public void stu2examCreateProcessSuccess(String json){
        returnBackToReload(json);
    }

    @JavascriptInterface
    public void stuCreateProcessSuccess(String json){
        //csv学生导入成功
        returnBackToReload(json);
    }

    @JavascriptInterface
    public void stuSeatUpdateProcessSuccess(String json){
        //排座位保存座位信息成功
        Activity activity = getActivity();
        if (activity != null) {
            ToastUtils.show(activity, "保存成功");
        }
        reload();
    }

    @JavascriptInterface
    public String getVideoUrl(){
        Bundle arguments;
        WebViewFragment fragment;
        // The fragment and its arguments are read inside the condition. The result is null if
        // either is missing or the "extra_data" argument is not set.
        if (fragmentRef != null && ((fragment = fragmentRef.get()) != null) && (arguments = fragment.getArguments()) != null) {
            return arguments.getString("extra_data");
        }
        return null;
    }

    @JavascriptInterface
    public void reloadCurActivity(){
        reload();
    }

    private void reload() {
        WebViewFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Posted to the fragment's handler because this is called from the JavaScript thread,
            // and loadUrl must run on the UI thread.
            fragment.handler.post(() -> {
                fragment.loadUrl();
            });
        }
    }

    private void refreshPreActivity() {
    }

    @JavascriptInterface
    public void reloadPreActivityWhenBack(){
        Activity activity = getActivity();
        if (activity != null) {
            refreshPreActivity();
        }
    }

    @JavascriptInterface
    public void setTitle(String title){
        // Null or empty titles leave the current title unchanged.
        if (!TextUtils.isEmpty(title)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    activity.setTitle(title);
                });
            }
        }
    }

    @JavascriptInterface
    public void finishCurActivityAndBackToReload(){
        //自动返回
        returnBackToReload("");
    }

    @JavascriptInterface
    public void showRefreshButton(){
        //暂时无后续处理
    }

    /**
     * Shows the JSON's "msg", if any, and then finishes the activity. A parse error is only
     * printed, and the activity still finishes.
     */
    private void returnBack(String json) {
        Log.d("edt-log", json);
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            try {
                String msg = getMsg(new JSONObject(json));
                if (msg != null) {
                    // Uses the application context so the toast is not tied to the activity that
                    // finishes next.
                    ToastUtils.show(activity.getApplicationContext(), msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.finish();
        }
    }

    /**
     * Unlike returnBack, it shows no message from the JSON; it logs the JSON and finishes the
     * activity after refreshPreActivity.
     */
    private void returnBackToReload(String json) {
        Log.d("edt-log", json);
        Intent data = new Intent();
        data.putExtra("extra_data",json);
        Activity activity = getActivity();
        if (activity != null) {
            refreshPreActivity();
            activity.finish();
        }
    }
}
