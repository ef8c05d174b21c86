/*
 * Exposes methods to JavaScript running in the fragment's web view, which registers it under the
 * name "eduApp". Each getter first asks getOwnPageFragment whether the current page has the same
 * scheme and host as the url the fragment was opened with. Only then does it read the fragment's
 * arguments, read the user from AppContextHolder, or forward to the fragment's jsCallback. The
 * fragment is held weakly, so once it is collected the getters return null or 0. WebView calls
 * these methods on a background thread, which is why setTitle hands its work to the UI thread.
 */
package com.syrorix.edu.base.ui.webview;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.TeacherDeptListRepository;
import unnamed.AppContextHolder;

public class IWebAppInterface {

    /**
     * Weak so the bridge, which the WebView keeps, does not hold the fragment alive.
     */
    public WeakReference<IWebViewFragment> fragmentRef;

    public IWebAppInterface(IWebViewFragment webViewFragment) {
        fragmentRef = new WeakReference<>(webViewFragment);
    }

    /**
     * Null once the fragment is collected or not attached to an activity.
     */
    private Activity getActivity() {
        Activity activity = null;
        IWebViewFragment fragment = fragmentRef.get();
        if (fragment != null) {
            activity = fragment.getActivity();
        }
        return activity;
    }

    /**
     * The fragment while its web view shows one of the app's own pages (the scheme and host of the
     * url it was opened with); null for a page of any other site, so that page gets none of the data.
     */
    private IWebViewFragment getOwnPageFragment() {
        IWebViewFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.mPageUrl == null || fragment.getArguments() == null) {
            return null;
        }
        Uri page = Uri.parse(fragment.mPageUrl);
        // String.valueOf keeps a missing url from reaching Uri.parse as null. Port and path are
        // not compared.
        Uri own = Uri.parse(String.valueOf(fragment.getArguments().getString(IWebViewFragment.EXTRA_URL)));
        // For example, the opening url and the page on the same host over https pass, while an
        // http page on that host returns null because the schemes differ.
        return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getHost(), own.getHost()) ? fragment : null;
    }

    @JavascriptInterface
    public String getQuestionnaireData() {
        if (fragmentRef != null) {
            IWebViewFragment fragment = getOwnPageFragment();
            if (fragment != null) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // The data string that generateArgs stored, which may be null.
                    return bundle.getString("extra_data");
                }
            }
        }
        return null;
    }

    @JavascriptInterface
    public String getVideoUrl() {
        if (fragmentRef != null) {
            IWebViewFragment fragment = getOwnPageFragment();
            if (fragment != null) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // The same key as getQuestionnaireData, so its meaning depends on what the
                    // page was opened with.
                    return bundle.getString("extra_data");
                }
            }
        }
        return null;
    }

    @JavascriptInterface
    public String getVideoSpeed() {
        if (fragmentRef != null) {
            IWebViewFragment fragment = getOwnPageFragment();
            if (fragment != null) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // "1" both when the key is absent and when it maps to null. A foreign page
                    // gets null instead.
                    return bundle.getString("extra_playback_speed", "1");
                }
            }
        }
        return null;
    }

    @JavascriptInterface
    public String setVideoSpeed(String[] params) {
        if (fragmentRef != null) {
            IWebViewFragment fragment = getOwnPageFragment();
            if (fragment != null) {
                // Runs on the bridge thread, not the UI thread.
                fragment.jsCallback("videoSpeedChanged", params);
            }
        }
        return null;
    }

    @JavascriptInterface
    public long getVideoStartTime() {
        if (fragmentRef != null) {
            IWebViewFragment fragment = getOwnPageFragment();
            if (fragment != null) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // getLong gives 0 for a missing key, the same as the foreign-page result
                    // below, so scripts cannot tell the two apart.
                    return bundle.getLong("extra_playback_start_time");
                }
            }
        }
        return 0;
    }

    @JavascriptInterface
    public void completeQuestionnaire() {

    }

    @JavascriptInterface
    public String getUserInfo() {
        if (getOwnPageFragment() == null) {
            return null;
        }
        Map<String, String> userInfo = new HashMap<>();
        MyProfile profile = AppContextHolder.INSTANCE.getMyProfile();
        userInfo.put("userId", profile.getUserId());
        userInfo.put("nickname", AppContextHolder.INSTANCE.getUser().getNickName());
        // Department info is only available for teachers
        if (profile.isTeacher()) {
            // The LiveData's current value, which is null until the repository has loaded it. In
            // that case both keys are left out.
            TeacherDeptProfile teacherDeptProfile = AppContextHolder.INSTANCE.getRepository(TeacherDeptListRepository.class).getProfileLiveData().getValue();
            if (teacherDeptProfile != null) {
                userInfo.put("organizationId", teacherDeptProfile.getSchoolId());
                userInfo.put("departmentId", teacherDeptProfile.getDeptId());
            }
        }
        // A flat JSON object of strings, such as {"userId":"u1","nickname":"n"} for a non-teacher.
        return new Gson().toJson(userInfo);
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // Null or empty titles are ignored, leaving the current title.
        if (!TextUtils.isEmpty(title)) {
            Activity activity = getActivity();
            // The activity title must be changed on the main thread, but this method runs on the
            // bridge thread.
            if (activity != null) {
                // UI线程
                activity.runOnUiThread(() -> activity.setTitle(title));
            }
        }
    }
}
