/*
 * Shows a short message to the user, with every overload ending in show(Context, String, int). For
 * an Activity with a content view the message becomes a Snackbar; otherwise one static Toast with
 * a custom layout is created once and reused, with its text replaced on each call. A null context
 * or a null message shows nothing.
 */
package com.syrorix.commontools.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.syrorix.commontools.R;

public class ToastUtils {
    public static Toast mToast;

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * The context is needed to resolve the resource, so a null one is skipped here.
     */
    public static void show(Context context, int stringResId) {
        if (context != null) {
            show(context, context.getString(stringResId), Toast.LENGTH_SHORT);
        }
    }

    /**
     * A toast, which outlives a screen that closes at once (show's Snackbar for an Activity closes with it):
     * show's own toast, reached through the application's context.
     */
    public static void showToast(Context context, String message) {
        show(context == null ? null : context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showResource(Context context, int stringResId) {
        show(context, stringResId);
    }

    public static void show(Context context, String message, int duration) {
        if (context != null && message != null) {
            if (context instanceof Activity) {
                View view = ((Activity) context).findViewById(android.R.id.content);
                if (view != null) {
                    // 优先使用Snackbar
                    Snackbar.make(view, message, duration == Toast.LENGTH_LONG ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT)
                            .show();
                    return;
                }
            }
            try {
                // The toast is built once, with the first caller's context and duration; later
                // calls reuse it, so a different duration passed later is not applied.
                if (mToast == null) {
                    mToast = new Toast(context);
                    View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.toast_notification, null);
                    mToast.setView(view);
                    mToast.setDuration(duration);
                }
                // The inflated layout must hold a TextView with id android.R.id.message; any
                // exception in this block falls back to a plain system toast.
                TextView textView = (TextView) mToast.getView().findViewById(android.R.id.message);
                textView.setText(message);
                mToast.show();
            } catch (Exception e) {
                Toast.makeText(context, message, duration).show();
            }
        }
    }
}
