/*
 * Hosts a WebView that opens the url from its arguments, sending the user's token as an
 * "authorization" cookie, and exposes IWebAppInterface to page scripts. onCreateView wires the
 * back and forward buttons, the settings, the bridge and both clients before calling loadUrl, so
 * the first page already reaches those clients. The web view client stores each starting page url
 * in mPageUrl, which the bridge reads from its own thread to decide whether a page is one of the
 * app's own. Page titles are copied to the activity unless the launching intent supplied
 * EXTRA_TITLE.
 */
package com.syrorix.edu.base.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.KeyBoardListener;
import com.syrorix.edu.base.R;

import unnamed.AppContextHolder;

public class IWebViewFragment extends IFragment implements KeyBoardListener {
    public final String TAG = getClass().getName();
    public static final String EXTRA_URL = "url";
    public WebView mWebView;
    /**
     * Null until the first page title arrives, then fixed for the fragment's life.
     */
    public Boolean mShowTitle;
    /** The page the web view last started showing; the bridge gives its data only to the app's own pages. */
    public volatile String mPageUrl;
    /**
     * Bound to the looper of the thread that constructs the fragment; loadUrl posts to it when
     * called off the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Speed and start-time keys read by the bridge are not set here.
     */
    public static Bundle generateArgs(String url, @Nullable String data) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString("extra_data", data);
        return bundle;
    }

    //会在主线程调用
    public void loadUrl() {
        // Cookie and WebView calls below need the main thread, so the call re-posts itself and
        // returns.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::loadUrl);
            return;
        }
        Bundle bundle = getArguments();
        String token = AppContextHolder.INSTANCE.getToken();
        if (bundle != null) {
            String url = bundle.getString(EXTRA_URL);
            CookieManager cookieManager = CookieManager.getInstance();
            String oldCookie = cookieManager.getCookie(url);
            String newCookie = String.format("authorization=%s", token);
            // With token "abc" the cookie is "authorization=abc". If the stored cookie string
            // already contains it, the page loads at once; otherwise the cookies are reset first.
            if (oldCookie == null || !oldCookie.contains(newCookie)) {
                // The removal is asynchronous: the cookie is set, and the page loaded, once it is done.
                cookieManager.removeAllCookies(removed -> {
                    // At this point the cookies of every site are gone, not just this url's; only
                    // the authorization cookie is set again.
                    cookieManager.setCookie(url, newCookie);
                    cookieManager.flush();
                    mWebView.loadUrl(url);
                });
                // Returning prevents a load that would go out before the new cookie is set.
                return;
            }
            // Writes the cookie store to persistent storage before loading.
            cookieManager.flush();
            cookieManager.getCookie(url);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean ret;
        // True means the press was used to step back in web history; false leaves it to the
        // caller.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        mWebView = view.findViewById(R.id.wv_main);

        // Consuming long clicks stops the WebView's text selection and context menu.
        mWebView.setOnLongClickListener(v -> true);
        mWebView.setLongClickable(false);
        View goBackView = view.findViewById(R.id.img_wb_go_back);
        View goForwardView = view.findViewById(R.id.img_wb_go_forward);
        goBackView.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        });
        goForwardView.setOnClickListener(v -> {
            if (mWebView.canGoForward()) {
                mWebView.goForward();
            }
        });

        // This is a static setting and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Every page loaded here can call "eduApp", which is why the bridge checks the page's
        // host.
        mWebView.addJavascriptInterface(new IWebAppInterface(this), "eduApp");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Activity activity = getActivity();
                if (activity != null) {
                    if (mShowTitle == null) {
                        // Web titles are shown only when the launching intent carries no title of
                        // its own.
                        mShowTitle = TextUtils.isEmpty(activity.getIntent().getStringExtra(Intent.EXTRA_TITLE));
                    }
                    if (mShowTitle) {
                        activity.setTitle(title);
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set before the new page's scripts run, so bridge calls from that page are
                // checked against it.
                mPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                boolean canBack = mWebView.canGoBack();
                boolean canForward = mWebView.canGoForward();
                View containerView = (View) goBackView.getParent();
                if (canBack || canForward) {
                    containerView.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps each button's place in the row.
                    goBackView.setVisibility(canBack ? View.VISIBLE : View.INVISIBLE);
                    goForwardView.setVisibility(canForward ? View.VISIBLE : View.INVISIBLE);
                } else {
                    containerView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // False lets the WebView follow every link itself, including links to other sites.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The newer callback delegates to the string version so both API paths behave
                // alike.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
        loadUrl();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bundle bundle = new Bundle();
        mWebView.saveState(bundle);
        // Detaching the clients and turning off JavaScript stops callbacks from reaching this
        // fragment after its view is gone.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Target of the bridge's setVideoSpeed, called with "videoSpeedChanged" on the bridge thread;
     * it does nothing in this class.
     */
    public void jsCallback(String eventName, @Nullable String[] data) {
    }
}
