/*
 * Builds an Intent for a given Activity class step by step and then launches it. The extra and
 * flag setters all change the one final intent and return the builder for chaining. start()
 * launches through the context given to the constructor, while startForResult launches through the
 * given activity so that the result comes back to it.
 */
package com.syrorix.component.common.builders;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自定义Activity intent builder
 * 支持调用{@link Activity#startActivityForResult(Intent, int)}
 */

public class ActivityBuilder {
    public final Intent intent;
    public Context context;

    public ActivityBuilder(@NonNull Context context, @NonNull Class<? extends Activity> clsAct) {
        this.context = context;
        intent = new Intent(context, clsAct);
    }


    /**
     * When the stored context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, which
     * setFlags or addFlags must add first.
     */
    public void start() {
        context.startActivity(intent);
    }

    /**
     * 得到Intent
     */
    public Intent buildIntent() {
        // Returns the instance the builder keeps, so later setter calls still change it.
        return this.intent;
    }

    /**
     * 设置FLAG
     */
    public ActivityBuilder setFlags(int flags) {
        // Replaces all flags set so far; addFlags below combines with them instead.
        intent.setFlags(flags);
        return this;
    }

    public ActivityBuilder addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /**
     * 设置可序列化对象
     */
    public <T extends Serializable> ActivityBuilder set(@NonNull String key, T param) {
        intent.putExtra(key, param);
        return this;
    }

    public ActivityBuilder set(@NonNull String key, Parcelable param) {
        intent.putExtra(key, param);
        return this;
    }

    public ActivityBuilder set(@NonNull String key, Parcelable[] params) {
        intent.putExtra(key, params);
        return this;
    }

    public ActivityBuilder set(Bundle bundle) {
        if (bundle != null) {
            // Merges the bundle's entries, overwriting extras that have the same keys.
            intent.putExtras(bundle);
        }
        return this;
    }

    public <T extends Parcelable> ActivityBuilder set(@NonNull String key, ArrayList<T> param) {
        intent.putParcelableArrayListExtra(key, param);
        return this;
    }

    public ActivityBuilder setStringList(@NonNull String key, ArrayList<String> param) {
        intent.putStringArrayListExtra(key, param);
        return this;
    }

    public ActivityBuilder remove(@NonNull String key) {
        intent.removeExtra(key);
        return this;
    }

    public void startForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The overload that takes options exists only from API 16, the level this annotation names.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startForResult(@NonNull Activity activity, int request, @Nullable Bundle options) {
        activity.startActivityForResult(intent, request,options);
    }
}
