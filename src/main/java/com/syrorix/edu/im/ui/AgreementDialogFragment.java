/*
 * Shows a dialog asking the user to accept the updated user agreement and privacy policy. Both
 * agreement titles in the message are highlighted green and made clickable; each opens
 * AgreementFragment inside PlaceholderActivity with its own asset key. Agree refreshes the
 * profile's agreement state and closes the dialog. Decline closes it and finishes the host
 * activity. onStart sizes the window to 80% of the screen width on a transparent background.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;

import unnamed.AppManager;
import unnamed.ContextUtils;

public class AgreementDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back press and outside touches cannot close the dialog, so the user must choose one of
        // the two buttons.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_dialog_agreement, container, false);
        TextView msg = view.findViewById(R.id.tv_agreement_update_msg);
        // Without LinkMovementMethod the clickable spans added below would not receive taps.
        msg.setMovementMethod(LinkMovementMethod.getInstance());

        // 条款链接
        Context context = inflater.getContext();
        String userAgreementText = context.getString(R.string.agreement_user);
        CharSequence cs = ContextUtils.highlightText(context, R.color.colorGreen, context.getString(R.string.agreement_update_msg), userAgreementText,
                new ContextUtils.SpanStyle(ContextUtils.SpanType.COLOR, null),
                new ContextUtils.SpanStyle(ContextUtils.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到条款页
                        Bundle arg = new Bundle();
                        // AgreementFragment appends a fixed suffix to this key to pick the HTML
                        // asset it loads.
                        arg.putString("extra_data", "agreement_user");
                        PlaceholderActivity.start(getActivity(), userAgreementText, AgreementFragment.class, arg);
                    }
                }));
        final String privateAgreementText = context.getString(R.string.agreement_private);
        // The first call's result is passed back in, so both titles keep their highlight in the
        // final text.
        cs = ContextUtils.highlightText(context, R.color.colorGreen, cs, privateAgreementText,
                new ContextUtils.SpanStyle(ContextUtils.SpanType.COLOR, null),
                new ContextUtils.SpanStyle(ContextUtils.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到条款页
                        Bundle arg = new Bundle();
                        arg.putString("extra_data", "agreement_private");
                        PlaceholderActivity.start(getActivity(), privateAgreementText, AgreementFragment.class, arg);
                    }
                }));
        msg.setText(cs);
        view.findViewById(R.id.btn_agreement_agree).setOnClickListener(v -> {
            // The agreement state is refreshed before the dialog is dismissed.
            AppManager.INSTANCE.refreshProfileAgreement();
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws once
            // the host's state has been saved.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_agreement_agree_not).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The fragment may already be detached, in which case getActivity returns null and
            // only the dismiss happens.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Activity act = getActivity();
        if (window != null && act != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            act.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // For example, a 1080-pixel-wide display gives a dialog 864 pixels wide; the height
            // follows the content.
            window.setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replaces the default dialog background, so only the inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
