/*
 * Shows a Snackbar on the given view with its background coloured by kind: red for errors, orange
 * for warnings, blue for info and green for success. Each public method only picks a length and a
 * colour and passes them to show.
 */
package com.syrorix.util;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars coloured by kind: error red, warning orange, info blue, success green.
 */
public class SnackBarUtils {
    /**
     * The colours are parsed once, when the class loads, and reused for every Snackbar.
     */
    private static final int ERROR = Color.parseColor("#D32F2F");
    private static final int WARNING = Color.parseColor("#F57C00");
    private static final int INFO = Color.parseColor("#1976D2");
    private static final int SUCCESS = Color.parseColor("#388E3C");

    private static void show(View view, CharSequence text, int duration, int color) {
        // A null view or null text shows nothing, so callers may pass a message that might be
        // absent.
        if (view == null || text == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, text, duration);
        // The background of the Snackbar's own view is replaced with the kind's colour.
        snackbar.getView().setBackgroundColor(color);
        snackbar.show();
    }

    public static void errorShort(View view, CharSequence text) {
        show(view, text, Snackbar.LENGTH_SHORT, ERROR);
    }

    public static void errorLong(View view, CharSequence text) {
        show(view, text, Snackbar.LENGTH_LONG, ERROR);
    }

    public static void warningShort(View view, CharSequence text) {
        show(view, text, Snackbar.LENGTH_SHORT, WARNING);
    }

    public static void infoShort(View view, CharSequence text) {
        show(view, text, Snackbar.LENGTH_SHORT, INFO);
    }

    public static void infoLong(View view, CharSequence text) {
        show(view, text, Snackbar.LENGTH_LONG, INFO);
    }

    public static void successShort(View view, CharSequence text) {
        show(view, text, Snackbar.LENGTH_SHORT, SUCCESS);
    }
}
