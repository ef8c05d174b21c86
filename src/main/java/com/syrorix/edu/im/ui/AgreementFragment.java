/*
 * Shows one agreement page from the app's assets in a WebView. The file name comes from the
 * "extra_data" argument plus a fixed suffix. File access and JavaScript are switched off for the
 * page.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;

public class AgreementFragment extends ImBaseFragment {

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_agreement, container, false);
        Bundle args = getArguments();
        String assetName = args != null ? args.getString("extra_data") : null;
        if (assetName != null) {
            // For example, "agreement_private" becomes "agreement_private_200330.html", which is
            // then loaded from the agreement asset folder.
            assetName += "_200330.html";
        }
        WebView webView = content.findViewById(R.id.wv_agreement);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(false);
        // A cached copy is used when one exists; otherwise the page is loaded normally.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps navigation from links inside this WebView rather than
        // passing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("file:///android_asset/agreement/" + assetName);
        return content;
    }
}
