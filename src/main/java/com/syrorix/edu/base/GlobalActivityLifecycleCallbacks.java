/*
 * Measures how long each page stays visible and reports it. onActivityStarted stores a formatted
 * start time per page class. onActivityStopped removes that time and, if
 * AppAuthorityProvider.pageInfo has an entry for the class, sends both info strings with the start
 * and stop times to the tracking service. Placeholder activities are resolved to the page class
 * they host, so each hosted page is timed on its own.
 */
package com.syrorix.edu.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.base.util.Log;
import com.syrorix.edumodel.ServiceFactory;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppAuthorityProvider;

public class GlobalActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


    /**
     * Keyed by class, not by instance. Two started instances of one class share one entry, and the
     * later start overwrites the earlier time.
     */
    public final Map<Class<?>, String> entryEventMap = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    /**
     * For a PlaceholderActivity, returns the class from the class extra, falling back to loading
     * the name extra. It returns null if neither resolves, and such pages are not timed.
     */
    private Class<?> getActualClass(Activity activity) {
        Class<?> clazz = null;
        if (activity instanceof PlaceholderActivity) {
            Intent intent = activity.getIntent();
            clazz = (Class<?>) intent.getSerializableExtra("extra_simple_fragment_view_model");
            String clazzName = intent.getStringExtra("extra_name");
            if (clazz == null && clazzName != null) {
                try {
                    clazz = Class.forName(clazzName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            clazz = activity.getClass();
        }
        return clazz;
    }

    private String getCurTime() {
        // Formats AppContextHolder's time to whole seconds in the default locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(unnamed.AppContextHolder.instance.getTimeMillis());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Class<?> clazz = getActualClass(activity);
        if (clazz != null) {
            entryEventMap.put(clazz, getCurTime());
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Class<?> clazz = getActualClass(activity);
        if (clazz != null) {
            // Removing the entry gives at most one stay event per start; a stop with no recorded
            // start reports nothing.
            String entryTime = entryEventMap.remove(clazz);
            if (entryTime != null) {
                String[] authActionInfo = AppAuthorityProvider.pageInfo.get(clazz);
                if (authActionInfo != null) {
                    String exitTime = getCurTime();
                    Log.d("GlobalActivityLifecycleCallbacks", String.format("记录页面停留时间[%s][%s][%s~%s]", authActionInfo[0], authActionInfo[1], entryTime, exitTime));
                    ServiceFactory.instance.trackingService.onPageStayEvent(authActionInfo[0], authActionInfo[1], entryTime, exitTime);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
