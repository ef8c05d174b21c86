/*
 * Wraps one explicit Intent for the given screen class. The put methods add extras and return the
 * builder for chaining. build then hands the Intent out, or start launches it for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds an intent for a screen of this app, then starts it.
 */
public class IntentBuilder {
    /**
     * Only used to create the Intent; start and startForResult launch through the Activity they
     * are given.
     */
    public final Context context;
    public final Intent intent;

    public IntentBuilder(Context context, Class<?> activityClass) {
        this.context = context;
        this.intent = new Intent(context, activityClass);
    }

    public IntentBuilder put(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Resolves to put(String, String) rather than the Serializable overload, since String is the
     * more specific type.
     */
    public IntentBuilder putString(String key, String value) {
        return put(key, value);
    }

    public IntentBuilder putUri(String key, Uri uri) {
        intent.putExtra(key, uri);
        return this;
    }

    public IntentBuilder putList(String key, List<String> values) {
        // putStringArrayListExtra needs an ArrayList, so any List is copied into one; null stays
        // null.
        intent.putStringArrayListExtra(key, values == null ? null : new ArrayList<>(values));
        return this;
    }

    /**
     * Returns the builder's own Intent, so later puts still change it.
     */
    public Intent build() {
        return intent;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Makes the same call as start; either name launches with the request code.
     */
    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
