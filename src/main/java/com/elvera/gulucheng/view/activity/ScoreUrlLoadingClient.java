/*
 * Web client that loads every requested url in the same WebView and returns true, marking the
 * request as handled here so it stays in that view.
 */
package com.elvera.gulucheng.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ScoreUrlLoadingClient extends WebViewClient {

    final ScoreIntegralActivity activity;

    ScoreUrlLoadingClient(ScoreIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
