/*
 * Activity whose whole content is a WebView loading the "url" extra. JavaScript is on, and a plain
 * WebViewClient keeps navigation inside the view.
 */
package com.evvavio.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 实名认证页面: a WebView on the "url" extra.
 */
public class RealNameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
