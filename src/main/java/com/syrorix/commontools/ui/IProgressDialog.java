package com.syrorix.commontools.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrorix.commontools.R;

/**
 * A small waiting dialog: a spinner, or a bar once setShowProgress(true), above a message.
 */
public class IProgressDialog extends Dialog {
    public final TextView textView;
    public final ProgressBar spinner;
    public final ProgressBar bar;
    public final LinearLayout content;
    public Object tag;
    public Object anchor;

    public IProgressDialog(Context context, String message) {
        this(context, R.style.ProgressDialog, message);
    }

    public IProgressDialog(Context context, int themeResId, String message) {
        this(context, themeResId, message, false);
    }

    public IProgressDialog(Context context, int themeResId, String message, boolean showProgress) {
        super(context, themeResId);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xCC000000);
        spinner = new ProgressBar(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, pad / 2, 0, 0);
        content.addView(spinner);
        content.addView(bar, new LinearLayout.LayoutParams(pad * 8, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(textView);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        setText(message);
        setShowProgress(showProgress);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        setText(message);
    }

    /**
     * true shows a bar filled by setProgress (0-100) instead of the spinner.
     */
    public void setShowProgress(boolean showProgress) {
        bar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        spinner.setVisibility(showProgress ? View.GONE : View.VISIBLE);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    /**
     * Fades the content out, then dismisses; the listener runs once the dialog is gone.
     */
    public void dismissWithAnim(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        if (!isShowing()) {
            if (listener != null) {
                listener.onDismiss(this);
            }
            return;
        }
        content.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            dismiss();
            content.setAlpha(1f);
        }).start();
    }

    /**
     * Remembers the view the dialog waits for, read back with getAnchor.
     */
    public void attachTo(Object anchor) {
        this.anchor = anchor;
    }

    public Object getAnchor() {
        return anchor;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
