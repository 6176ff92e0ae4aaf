/*
 * Shows the page at url in a WebView inside an AlertDialog, with JavaScript enabled. A plain
 * WebViewClient keeps navigation inside the view. The close button has no listener, so pressing it
 * only dismisses the dialog.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * vip客服页面
 */
public class CsVipDialog extends AlertDialog {

    public CsVipDialog(Activity activity, String url) {
        super(activity);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        setView(webView);
        setButton(BUTTON_NEGATIVE, "关闭", (OnClickListener) null);
    }
}
