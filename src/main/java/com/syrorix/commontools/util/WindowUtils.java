/*
 * Reads screen sizes in pixels from the context's display metrics and shows a popup below an
 * anchor. getMinScreenSize returns the shorter side in either orientation, for example 1080 for a
 * 1080x2340 screen.
 */
package com.syrorix.commontools.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class WindowUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getMinScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Shows the popup under the anchor, across the full width, filling the screen below it.
     */
    public static void showPopupWindow(PopupWindow popupWindow, View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // showAsDropDown ignores the anchor's position with a match_parent height from N on.
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // Example: screen height 2340 and anchor visible bottom 300 give a popup 2040 tall
            // shown at y 300. Math.max keeps the height at 0 when the anchor's bottom lies past
            // the screen.
            popupWindow.setHeight(Math.max(0, screenHeight - visible.bottom));
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, visible.bottom);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
