/*
 * Shows a dialog whose positive, negative and neutral button texts get the colors given in that
 * order. The colors have to be applied from a show listener, because an alert dialog creates its
 * buttons only when it is shown. A caller's own show listener is passed in and run first, since
 * installing this one replaces any listener set before. Both appcompat and framework alert dialogs
 * are handled, and any other dialog is shown without coloring.
 */
package com.syrorix.commontools.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public class DialogUtils {
    public static void showDialogWithColorButton(final Dialog dialog, int... colorResId) {
        DialogUtils.showDialogWithColorButton(dialog, null, colorResId);
    }

    public static void showDialogWithColorButton(final Dialog dialog, final DialogInterface.OnShowListener onShowListener, int... colorResId) {
        // Colors map by position: {green, gray} colors the positive button green and the negative
        // one gray, and leaves the neutral button alone because its slot becomes 0.
        final int positiveColorRes = colorResId.length > 0 ? colorResId[0] : 0;
        final int negativeColorRes = colorResId.length > 1 ? colorResId[1] : 0;
        final int neutralColorRes = colorResId.length > 2 ? colorResId[2] : 0;
        final Context context = dialog.getContext();
        // Replaces any show listener already on the dialog, so an extra listener must come through
        // the onShowListener argument to keep working.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                if (onShowListener != null)
                    onShowListener.onShow(shownDialog);

                Button positiveButton = null;
                Button negativeButton = null;
                Button neutralButton = null;
                // The framework buttons are looked up with the appcompat constants; a dialog of
                // any other type keeps all three buttons null and gets no coloring.
                if (shownDialog instanceof AlertDialog) {
                    positiveButton = ((AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    negativeButton = ((AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                    neutralButton = ((AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                } else if (shownDialog instanceof android.app.AlertDialog) {
                    positiveButton = ((android.app.AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    negativeButton = ((android.app.AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                    neutralButton = ((android.app.AlertDialog) shownDialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                }
                if (positiveButton != null) {
                    // A resource id of 0 or below means keep the theme's default color for that
                    // button.
                    if (positiveColorRes > 0) {
                        positiveButton.setTextColor(ContextCompat.getColor(context, positiveColorRes));
                    }
                }
                if (negativeButton != null) {
                    if (negativeColorRes > 0) {
                        negativeButton.setTextColor(ContextCompat.getColor(context, negativeColorRes));
                    }
                }
                if (neutralButton != null) {
                    if (neutralColorRes > 0) {
                        neutralButton.setTextColor(ContextCompat.getColor(context, neutralColorRes));
                    }
                }
            }
        });
        // Showing is what fires the listener above, so by the time this returns the buttons are
        // colored.
        dialog.show();
    }
}
