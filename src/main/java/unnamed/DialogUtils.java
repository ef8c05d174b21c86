/*
 * Builds and shows AlertDialogs for messages, two-button confirms, a custom view, and a single
 * text field, and returns the dialog after showing it. Most overloads fill in defaults and pass
 * through to showMessage, showConfirmDialog or showInput. Every method returns null and shows
 * nothing when the context is null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * The app's message, confirm and input dialogs. A null context shows nothing.
 */
public class DialogUtils {
    /** Gets the text typed into an input dialog. */
    public interface InputListener {
        /**
         * dialog is the one built by showInput, and text is the field's untrimmed content at the
         * moment OK is pressed.
         */
        void onInput(DialogInterface dialog, String text);
    }

    public static AlertDialog showMessage(Context activity, String message) {
        return showMessage(activity, message, null);
    }

    /** A message with an OK button; the listener runs once the dialog is gone. */
    public static AlertDialog showMessage(Context activity, String message, DialogInterface.OnDismissListener listener) {
        // With no context no dialog exists, so the dismiss listener never runs.
        if (activity == null) return null;
        // OK has no click listener, so it only dismisses. The dismiss listener then runs, as it
        // also does after the back key or an outside tap.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * Does exactly what showMessage does, with the same dismiss behaviour.
     */
    public static AlertDialog showAlert(Context activity, String message, DialogInterface.OnDismissListener listener) {
        return showMessage(activity, message, listener);
    }

    public static AlertDialog showWithCallback(Context activity, String message, DialogInterface.OnDismissListener listener) {
        return showMessage(activity, message, listener);
    }

    /**
     * Shows a title, a message and the platform's button texts; cancel only dismisses and calls no
     * code. showConfirm below builds the same dialog.
     */
    public static AlertDialog show(Context activity, String title, String message, DialogInterface.OnClickListener ok) {
        return showConfirmDialog(activity, title, message, null, null, ok, null, 0);
    }

    public static AlertDialog showConfirm(Context activity, String title, String message, DialogInterface.OnClickListener ok) {
        return showConfirmDialog(activity, title, message, null, null, ok, null, 0);
    }

    /**
     * A null okText falls back to the platform's OK text.
     */
    public static AlertDialog showConfirm(Context activity, String title, String message, String okText, DialogInterface.OnClickListener ok) {
        return showConfirmDialog(activity, title, message, okText, null, ok, null, 0);
    }

    /** A dialog holding contentView, with OK and cancel buttons. */
    public static AlertDialog showViewDialog(Context activity, int titleRes, View contentView, int okRes, int cancelRes,
                                             DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        if (activity == null) return null;
        // Each button runs its listener, if any, and then dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titleRes).setView(contentView)
                .setPositiveButton(okRes, ok).setNegativeButton(cancelRes, cancel).create();
        dialog.show();
        return dialog;
    }

    /**
     * No title, the platform's button texts and the theme's OK color.
     */
    public static AlertDialog showConfirmDialog(Context activity, String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        return showConfirmDialog(activity, null, message, null, null, ok, cancel, 0);
    }

    public static AlertDialog showConfirmDialog(Context activity, String title, String message, DialogInterface.OnClickListener ok, boolean cancelable) {
        AlertDialog dialog = showConfirmDialog(activity, title, message, null, null, ok, null, 0);
        // Applied after the dialog is shown; with false, the back key and outside taps no longer
        // close it.
        if (dialog != null) dialog.setCancelable(cancelable);
        return dialog;
    }

    /** OK and cancel buttons with the given texts (null: the platform's); okColorRes 0 keeps the theme color. */
    public static AlertDialog showConfirmDialog(Context activity, String title, String message, String okText, String cancelText,
                                                DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, int okColorRes) {
        if (activity == null) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(okText != null ? okText : activity.getString(android.R.string.ok), ok)
                .setNegativeButton(cancelText != null ? cancelText : activity.getString(android.R.string.cancel), cancel)
                .create();
        // show comes before getButton because an AlertDialog creates its buttons when it is shown;
        // before that, getButton returns null.
        dialog.show();
        if (okColorRes != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, okColorRes));
        }
        return dialog;
    }

    public static AlertDialog showInputDialog(Context activity, int titleRes, int hintRes, String text, InputListener listener, boolean cancelable) {
        AlertDialog dialog = showInput(activity, titleRes, hintRes, text, listener);
        if (dialog != null) dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Same as showInput, leaving cancelable at the builder's default.
     */
    public static AlertDialog showInputDialog(Context activity, int titleRes, int hintRes, String text, InputListener listener) {
        return showInput(activity, titleRes, hintRes, text, listener);
    }

    /** A text field; OK hands its text to the listener. */
    public static AlertDialog showInput(Context activity, int titleRes, int hintRes, String text, InputListener listener) {
        if (activity == null) return null;
        EditText editText = new EditText(activity);
        // A hint resource of 0 or less is treated as no hint.
        if (hintRes > 0) {
            editText.setHint(hintRes);
        }
        editText.setText(text);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titleRes).setView(editText)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onInput(d, editText.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog createDialog(Context activity, int titleRes, View view) {
        if (activity == null) return null;
        // The dialog has no buttons, so the user closes it with the back key or an outside tap
        // unless the caller changes cancelable.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(titleRes).setView(view).create();
        dialog.show();
        return dialog;
    }
}
