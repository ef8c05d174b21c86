/*
 * Opens a web page in its own screen and hands the page address and title on to the fragment that
 * shows it. startWithUrl puts both into the launch intent, and onAttachFragment passes those
 * extras to the WebViewFragment as its arguments. start also stores a static listener that runs
 * once when this activity finishes.
 */
package com.syrorix.edu.im.ui.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseActivity;

public class WebViewActivity extends ImBaseActivity {
    public static void startWithUrl(Activity activity, String title, String url) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra(Intent.EXTRA_TITLE, title);
            activity.startActivity(intent);
        }
    }

    /** Told when the page opened by start closes, so its opener reloads what the page changed. */
    public static SwipeRefreshLayout.OnRefreshListener closeListener;

    /**
     * The listener lives in a static field, so calling start again before the first page closes
     * replaces the earlier listener.
     */
    public static void start(Activity activity, String title, String url, SwipeRefreshLayout.OnRefreshListener onClose) {
        closeListener = onClose;
        startWithUrl(activity, title, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is only being recreated, for example on rotation,
        // so the listener runs only on a real close. Clearing the field afterwards makes it run
        // once.
        if (closeListener != null && isFinishing()) {
            closeListener.onRefresh();
            closeListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_webview, true);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Passing the launch extras as the fragment's arguments is what lets loadUrlWithCookies
        // read the "url" key through getArguments.
        if (fragment instanceof WebViewFragment) {
            ((WebViewFragment) fragment).setArguments(getIntent().getExtras());
        }
    }
}
