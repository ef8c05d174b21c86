/*
 * Shows or hides the soft keyboard for a view. Either call does nothing when the view or the input
 * method service is null.
 */
package com.syrorix.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {
    public static void openKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        // The view takes focus first, because the input method shows the keyboard for a focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard of the view's window, passing no flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
