/*
 * Builds and shows alert dialogs through many overloads. Most only fill in defaults (info title,
 * ok, cancel or close text, cancellable flag, confirm color) and pass everything to one full alert
 * method. That method sets only the parts that are non-null and hands the dialog to DialogUtils,
 * which colors the buttons and shows it. The short alertView, title-and-message, input and system
 * variants build and show their dialogs themselves. Each dialog these methods return has already
 * been shown. The system variants set the window to the system alert type so they can appear
 * outside an activity.
 */
package com.syrorix.commontools.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.syrorix.commontools.BaseCallBack;
import com.syrorix.commontools.R;

/**
 * 提示 复用AlertDialog
 */
public class AlertUtils {

    /**
     * Message-only forms get the info title, one close button, no cancel button, no back-press
     * cancel and the default green confirm color.
     */
    public static AlertDialog alert(Context context, int messageId) {
        return alert(context, context.getString(messageId), null);
    }

    public static AlertDialog alert(Context context, int messageId, DialogInterface.OnDismissListener onDismissListener) {
        return alert(context, context.getString(messageId), onDismissListener);
    }

    public static AlertDialog alert(Context context, String message) {
        return alert(context, message, null);
    }

    public static AlertDialog alert(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        return alert(context, context.getString(R.string.info), message, context.getString(R.string.close), null, null, null, null, onDismissListener, false, 0);
    }

    /**
     * Shown with plain show(), so the buttons keep the theme's colors and the caller's view
     * supplies all content.
     */
    public static AlertDialog alertView(Context context, int titleId, View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(view)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog alertView(Context context, int titleId, View view, boolean isCancellable) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setCancelable(isCancellable)
                .setView(view)
                .create();
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog alert(Context context, int messageId, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        return alert(context, context.getString(messageId), onOkListener, onCancelListener);
    }

    public static AlertDialog alert(Context context, String message, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        // Ok and cancel buttons, but not cancellable, so the user must pick one of them.
        return alert(context, message, onOkListener, onCancelListener, null, false);
    }


    public static AlertDialog alert(Context context, int messageId, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener
            , DialogInterface.OnDismissListener onDismissListener, boolean isCancellable) {
        return alert(context, context.getString(messageId), onOkListener, onCancelListener, onDismissListener, isCancellable);
    }

    public static AlertDialog alert(Context context, String message, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener
            , DialogInterface.OnDismissListener onDismissListener, boolean isCancellable) {
        return alert(context, context.getString(R.string.info), message, context.getString(R.string.ok), context.getString(R.string.cancel), null, onOkListener, onCancelListener, onDismissListener, isCancellable, 0);
    }

    /**
     * 可取消时才显示取消按钮
     */
    public static AlertDialog alert(Context context, String title, String message, DialogInterface.OnClickListener onOkListener, boolean isCancellable) {
        // With isCancellable false the dialog has only the ok button and cannot be cancelled, so
        // the user must confirm.
        return alert(context, title, message, context.getString(R.string.ok), isCancellable ? context.getString(R.string.cancel) : null, null, onOkListener, null, null, isCancellable, 0);
    }

    public static AlertDialog alertDelete(Context context, String title, String message, DialogInterface.OnClickListener onOkListener) {
        // Delete confirmation: the confirm button shows the delete text in red, and the dialog can
        // be cancelled.
        return alert(context, title, message, context.getString(R.string.delete), context.getString(R.string.cancel), null, onOkListener, null, null, true, R.color.colorRed);
    }

    public static AlertDialog alertDelete(Context context, String title, String message, String okText, DialogInterface.OnClickListener onOkListener) {
        return alert(context, title, message, okText, context.getString(R.string.cancel), null, onOkListener, null, null, true, R.color.colorRed);
    }

    public static AlertDialog alert(Context context, int titleId, int messageId, int okTextId, int cancelTextId, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        // Every text comes from a resource id, and this form is cancellable, unlike the
        // message-based ok/cancel forms.
        return alert(context, context.getString(titleId), context.getString(messageId), context.getString(okTextId), context.getString(cancelTextId), null, onOkListener, onCancelListener, null, true, 0);
    }

    public static AlertDialog alert(Context context, String title, String message, String okText, String cancelText, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener, int colorId) {
        // Not cancellable; colorId sets the confirm button color, and a value of 0 or below falls
        // back to green.
        return alert(context, title, message, okText, cancelText, null, onOkListener, onCancelListener, null, false, colorId);
    }

    public static AlertDialog alertView(Context context, int titleResId, View messageView, int okTextId, int cancelTextId, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        // A negative titleResId gives a dialog with no title; the view replaces the message text.
        String title = titleResId >= 0 ? context.getString(titleResId) : null;
        return alert(context, title, null, context.getString(okTextId), context.getString(cancelTextId), messageView, onOkListener, onCancelListener, null, false, 0);
    }

    /**
     * @param colorId 确定按钮的颜色，不大于0时使用默认颜色
     * @return 已通过DialogUtils.showDialogWithColorButton显示的dialog
     */
    public static AlertDialog alert(Context context, String title, String message, String okText, String cancelText, View messageView, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener, DialogInterface.OnDismissListener onDismissListener, boolean isCancellable, int colorId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Each null part is skipped, so callers turn off a title, a message or a button by passing
        // null.
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage("\n"+message + "\n");
        if (messageView != null) {
            builder.setView(messageView);
        }
        if (okText != null)
            builder.setPositiveButton(okText, onOkListener);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, onCancelListener);
        }
        if (onDismissListener != null)
            builder.setOnDismissListener(onDismissListener);
        // Set on every call, so false stops both back-press and outside-touch dismissal.
        builder.setCancelable(isCancellable);
        AlertDialog alertDialog = builder.create();
        // For example, colorId 0 gives a dark green confirm button and R.color.colorRed gives a
        // red one; the cancel button is always gray.
        int theme_color = colorId <= 0 ? R.color.colorGreenDark : colorId;
        // Shows the dialog and replaces any show listener set earlier, so the returned dialog is
        // already visible.
        DialogUtils.showDialogWithColorButton(alertDialog, new int[]{theme_color, R.color.colorGray});
        return alertDialog;
    }

    public static void alert(Context context, int titleId, CharSequence message) {
        alert(context, titleId, message, null);
    }

    /**
     * Returns nothing and keeps the theme's button colors; the single close button runs
     * onClickListener, which may be null.
     */
    public static void alert(Context context, int titleId, CharSequence message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(R.string.close, onClickListener)
                .create();
        alertDialog.show();
    }

    public static AlertDialog alertInputView(Context context, int titleResId, int messageResId, String defText, BaseCallBack<String> onOkListener) {
        // Cancellable by default.
        return alertInputView(context, titleResId, messageResId, defText, onOkListener, true);
    }

    /**
     * 带输入框的
     */
    public static AlertDialog alertInputView(Context context, int titleResId, int messageResId, String defText, final BaseCallBack<String> onOkListener, boolean isCancellable) {
        // The inflated layout supplies the text field and the optional message line above it.
        View messageView = View.inflate(context, R.layout.dialog_view_input, null);
        final EditText nameEditView = messageView.findViewById(R.id.et_dialog_input);
        TextView messageText = messageView.findViewById(R.id.tv_dialog_input);

        // A messageResId of 0 or less hides the message line completely, rather than leaving an
        // empty line.
        if (messageResId > 0)
            messageText.setText(context.getString(messageResId));
        else
            messageText.setVisibility(View.GONE);

        nameEditView.setText(defText);
        // Puts the cursor after the default text; a null defText leaves the field empty with the
        // cursor at 0.
        nameEditView.setSelection(defText != null ? defText.length() : 0);

        final Context activityContext = context;
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setView(messageView)
                .setCancelable(isCancellable)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when ok is pressed, so the callback gets what the user
                        // typed; onOkListener must not be null, and the first argument is fixed at
                        // 0.
                        String text = nameEditView.getText().toString();
                        onOkListener.callback(0, text);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        // This dialog is not shown through DialogUtils, so the gray cancel color is applied here;
        // the ok button keeps the theme's color.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null)
                    cancelButton.setTextColor(ContextCompat.getColor(activityContext, R.color.colorGray));
            }
        });

        // Asks for the keyboard to open as soon as the dialog appears, so the user can type at
        // once.
        Window window = alertDialog.getWindow();
        if (window != null)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

        return alertDialog;
    }

    public static AlertDialog alertWarnning(Context context, String title, String message, String ok, DialogInterface.OnClickListener onOkListener, int colorId) {
        // Cancellable, with a custom confirm text and color.
        return alert(context, title, message, ok, context.getString(R.string.cancel), null, onOkListener, null, null, true, colorId);
    }

    public static android.app.AlertDialog systemAlert(Context context, int messageResId) {
        return systemAlert(context, context.getString(messageResId));
    }

    public static android.app.AlertDialog systemAlert(Context context, String message) {
        // The one button is placed in the positive slot but shows the cancel text, and with a null
        // listener it only dismisses the dialog.
        return systemAlert(context, context.getString(R.string.info), message, context.getString(R.string.cancel), null);
    }

    public static android.app.AlertDialog systemAlert(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener onOkListener) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, onOkListener)
                .create();
        // Uses the framework dialog with the system alert window type, which needs the app to hold
        // the system-alert-window permission.
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.show();
        return alertDialog;
    }

    public static android.app.AlertDialog systemAlert(Context context, int messageResId, DialogInterface.OnClickListener onOkListener, final DialogInterface.OnClickListener onCancelListener) {
        return systemAlert(context, context.getString(messageResId), onOkListener, onCancelListener);
    }

    public static android.app.AlertDialog systemAlert(Context context, String message, DialogInterface.OnClickListener onOkListener, final DialogInterface.OnClickListener onCancelListener) {
        // Not cancellable, so only one of the two buttons can close it.
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context)
                .setTitle(R.string.info)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, onOkListener)
                .setNegativeButton(R.string.cancel, onCancelListener)
                .create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Builds an appcompat dialog but raises its window to the system alert type, like the
     * framework variants above.
     */
    public static AlertDialog systemAlertView(Context context, int titleResId, View messageView, int okButtonTextId, int cancelButtonTextId, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDialog;
        builder.setTitle(context.getString(titleResId));
        if (messageView != null) {
            builder.setView(messageView);
        }
        builder.setPositiveButton(context.getString(okButtonTextId), onOkListener);
        builder.setNegativeButton(context.getString(cancelButtonTextId), onCancelListener);
        alertDialog = builder.create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.show();
        return alertDialog;
    }
}
