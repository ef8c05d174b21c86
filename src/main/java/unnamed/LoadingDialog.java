package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal progress dialog with a message. It can be attached to the view that opened it
 * (getAnchor returns that view).
 */
public class LoadingDialog extends Dialog {
    public final TextView messageView;
    public Object anchor;

    public LoadingDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setMessage(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    public void attachTo(Object anchor) {
        this.anchor = anchor;
    }

    public Object getAnchor() {
        return anchor;
    }

    /** Dismisses, then runs the listener once the dialog is gone. */
    public void dismissWithAnim(DialogInterface.OnDismissListener listener) {
        if (isShowing()) {
            setOnDismissListener(listener);
            dismiss();
        } else if (listener != null) {
            listener.onDismiss(this);
        }
    }
}
