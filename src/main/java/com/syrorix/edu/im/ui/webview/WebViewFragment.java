/*
 * Shows one address in a WebView with JavaScript on, exposes a WebViewBridge to the page, and
 * sends an authorization cookie built from the current profile's token. onCreateContentView sets
 * up the view's settings, its chrome and page clients and a back/forward toolbar, then loads the
 * page through loadUrlWithCookies. When the page asks for files, its callback is kept in
 * filePathCallback and later answered by onPhotosPicked or onPickCancelled. The back key steps
 * through page history before the host handles it, and onDestroyView shuts the WebView down.
 */
package com.syrorix.edu.im.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppManager;
import unnamed.FileChooserLauncher;
import unnamed.NetworkUtils;
import unnamed.WebViewBridge;
import unnamed.WebViewCallback;

public class WebViewFragment extends ImBaseFragment implements WebViewCallback {
    WebView webView;
    /**
     * Stays null until the first page title arrives. It is then fixed for the life of the
     * fragment: true when the launch intent carried no title, so page titles replace the activity
     * title.
     */
    private Boolean shouldUpdateTitle;
    /**
     * Holds the callback from the latest onShowFileChooser until the picker reports a result.
     */
    ValueCallback<Uri[]> filePathCallback;
    private final String logTag = WebViewFragment.class.getName();
    /**
     * Built on the looper of the thread that creates the fragment. loadUrlWithCookies reposts
     * itself here when it is called off the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Returns true when the back press was used to go back a page. Returns false when there is no
     * history, so the host deals with the back press itself.
     */
    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateContentView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = view.findViewById(R.id.wv_main);

        // Consuming every long press stops the WebView's own long-press handling, such as text
        // selection.
        webView.setOnLongClickListener(v -> true);
        webView.setLongClickable(false);
        View goBackView = view.findViewById(R.id.img_wb_go_back);
        View goForwardView = view.findViewById(R.id.img_wb_go_forward);
        goBackView.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        goForwardView.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge as the global object app. The bridge is given this
        // fragment as its WebViewCallback.
        webView.addJavascriptInterface(new WebViewBridge(this), "app");
        // The cache mode is chosen only once, when the view is created. Online, every load skips
        // the cache; offline, cached copies are used even when stale.
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        Activity activity = getActivity();
                        if (activity != null) {
                            // Decided on the first title only, based on the intent of the host
                            // activity.
                            if (shouldUpdateTitle == null) {
                                Intent intent = activity.getIntent();
                                String intentTitle = intent.getStringExtra(Intent.EXTRA_TITLE);
                                shouldUpdateTitle = TextUtils.isEmpty(intentTitle);
                            }
                            if (shouldUpdateTitle) {
                                activity.setTitle(title);
                            }
                        }
                    }

                    @Override
                    public boolean onShowFileChooser(
                            WebView webView,
                            ValueCallback<Uri[]> filePathCallback,
                            FileChooserParams fileChooserParams) {
                        // Returning true tells the WebView that this fragment will answer the
                        // callback later. The picker is started with request code 1.
                        WebViewFragment.this.filePathCallback = filePathCallback;
                        FileChooserLauncher.launch(getActivity(), 1);
                        return true;
                    }
                });
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The toolbar, the parent of the back button, is hidden when there is no
                        // history either way. Otherwise an arrow that cannot be used becomes
                        // INVISIBLE rather than GONE, so the other arrow keeps its place.
                        boolean canGoBack = webView.canGoBack();
                        boolean canGoForward = webView.canGoForward();
                        View goBackContainer = (View) goBackView.getParent();
                        if (!canGoBack && !canGoForward) {
                            // 前后都不可用时，隐藏工具栏
                            goBackContainer.setVisibility(View.GONE);
                        } else {
                            goBackContainer.setVisibility(View.VISIBLE);
                            goBackView.setVisibility(canGoBack ? View.VISIBLE : View.INVISIBLE);
                            goForwardView.setVisibility(canGoForward ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    // Returning false lets the WebView load every navigation itself.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // The request-based overload passes its URL to the string overload, so
                        // both paths follow one rule.
                        String url = request.getUrl().toString();
                        return shouldOverrideUrlLoading(view, url);
                    }
                });
        loadUrlWithCookies();
        return view;
    }

    @Override
    public void onPickCancelled() {
        // Passing null tells the page that no file was chosen.
        filePathCallback.onReceiveValue(null);
    }

    @Override
    public void onPhotosPicked(ArrayList<String> photos) {
        super.onPhotosPicked(photos);
        if (photos != null) {
            int number = photos.size();
            Uri[] results = new Uri[number];
            for (int i = 0; i < number; i++) {
                String photo = photos.get(i);
                results[i] = Uri.fromFile(new File(photo));
            }
            filePathCallback.onReceiveValue(results);
        }
    }

    public void loadUrlWithCookies() {
        // A call from another thread only posts itself to the handler and returns. The posted call
        // then does the work on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::loadUrlWithCookies);
            return;
        }
        Bundle args = getArguments();
        String token = AppManager.INSTANCE.getProfileOrDefault().getJwtToken();
        if (args != null) {
            String url = args.getString("url");
            CookieManager manager = CookieManager.getInstance();
            String oldCookies = manager.getCookie(url);
            // With token "abc" the cookie is "authorization=abc". If the cookies already stored
            // for the url contain it, they are left as they are. Otherwise every cookie in the
            // store, for all sites, is removed before the new one is set. Without arguments no
            // page is loaded.
            String authCookies = String.format("authorization=%s", token);
            if (oldCookies == null || !oldCookies.contains(authCookies)) {
                manager.removeAllCookies(null);
                manager.setCookie(url, authCookies);
            }
            // Writes the cookie change to storage before the page request starts.
            manager.flush();
            manager.getCookie(url);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Bundle state = new Bundle();
        webView.saveState(state);
        // The clients are detached and JavaScript is turned off before destroy, so the WebView no
        // longer calls back into this fragment's clients while it is torn down.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.destroy();
    }
}
