/*
 * Shows an upgrade prompt whose version label, message and forced flag come from the fragment
 * arguments, and tracks a download through onProgress. Pressing the action button hides the close
 * controls, binds UpgradeService once through an UpgradeServiceConnection built around this
 * fragment, then runs the listener from setOnClickListener; with no listener it only dismisses.
 * The binding is held in serviceConnection and released in onDestroyView.
 */
package cn.com.syrorix.edu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.com.syrorix.edu.R;

import com.syrorix.edu.im.UpgradeService;

import unnamed.AppLogger;
import unnamed.UpgradeServiceConnection;

public class UpgradeDialogFragment extends DialogFragment implements UpgradeService.ProgressListener {
    public UpgradeDialogFragment() {

    }

    /**
     * True when the arguments mark the upgrade as optional; stays false without arguments, which
     * hides the close controls.
     */
    public boolean cancelable;

    /**
     * Non-null while this fragment holds a binding it made; it prevents binding twice and tells
     * onDestroyView what to unbind.
     */
    public ServiceConnection serviceConnection;

    public ProgressBar progressBar;

    public TextView actionButton;

    public TextView closeButton;

    public View buttonBar;

    public View.OnClickListener clickListener;


    @Override
    public void onProgress(int i) {
        AppLogger.logEvent("Downloading progress " + i);
        // Values 0 to 99 mean a download is running: 42 shows the downloading text followed by "
        // 42%", and the button is disabled so it can't be pressed again.
        if (0 <= i && i < 100) {
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setText(getString(R.string.pm_btn_downloading) + " " + i + "%");
            actionButton.setEnabled(false);
        } else {
            // 100 or more shows the downloaded text and a negative value falls back to the plain
            // download text; both re-enable the button.
            if (i >= 100) {
                actionButton.setText(getString(R.string.pm_btn_downloaded));
            } else {
                actionButton.setText(getString(R.string.pm_btn_download));
            }
            progressBar.setVisibility(View.GONE);
            actionButton.setEnabled(true);

            // The click handler hid the close controls, and only an optional upgrade gets them
            // back.
            if (cancelable) {
                closeButton.setVisibility(View.VISIBLE);
                buttonBar.setVisibility(View.VISIBLE);
            }
        }
        progressBar.setProgress(i);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.pm_upgrade_dialog, container, false);
        TextView labelView = rootView.findViewById(R.id.pm_upgrade_version_label);
        TextView messageView = rootView.findViewById(R.id.pm_upgrade_message);
        progressBar = rootView.findViewById(R.id.pm_upgrade_progress);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        actionButton = rootView.findViewById(R.id.pm_upgrade_action);
        closeButton = rootView.findViewById(R.id.pm_upgrade_close);
        buttonBar = rootView.findViewById(R.id.pm_upgrade_button_bar);

        Bundle bundle = getArguments();
        if (bundle != null) {
            labelView.setText("v" + bundle.getString("extra_name"));
            messageView.setText(bundle.getString("extra_data", getString(R.string.pv_empty_msg)));
            // A true extra_type marks a forced upgrade, so the dialog is made non-cancelable.
            cancelable = !bundle.getBoolean("extra_type"); //force or not
            setCancelable(cancelable);
        }

        if (cancelable) {
            closeButton.setOnClickListener(v -> {
                dismissAllowingStateLoss();
            });
        } else {
            closeButton.setVisibility(View.GONE);
            buttonBar.setVisibility(View.GONE);
        }

        // Close controls are hidden first so the dialog can't be closed while the download starts;
        // onProgress restores them for optional upgrades.
        actionButton.setOnClickListener(v -> {
            closeButton.setVisibility(View.GONE);
            buttonBar.setVisibility(View.GONE);

            if (clickListener == null) {
                dismissAllowingStateLoss();
            }

            if (clickListener != null) {
                Context context = getContext();
                // Binding happens at most once per view; a second press reuses the connection and
                // only reruns the listener, and a missing context skips binding but not the
                // listener.
                if (context != null && serviceConnection == null) {
                    serviceConnection = new UpgradeServiceConnection(UpgradeDialogFragment.this);
                    context.bindService(new Intent(context, UpgradeService.class),
                            serviceConnection,
                            Context.BIND_AUTO_CREATE
                    );
                }
                clickListener.onClick(v);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the bind in the click handler; clearing the field lets a recreated view bind
        // again.
        Context context = getContext();
        if (context != null && serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Activity activity = getActivity();
        if (window != null && activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            // Width is three quarters of the screen, e.g. 1080 px gives (int)(1080 * 0.75) = 810;
            // height follows the content.
            window.setLayout((int) (width * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }
}
