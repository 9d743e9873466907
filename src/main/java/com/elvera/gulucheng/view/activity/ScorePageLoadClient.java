/*
 * Web client for the score page. It hides the page view while a load is in progress, then shows it
 * again and closes the loading dialog once loading finishes; links load in the same view.
 */
package com.elvera.gulucheng.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ScorePageLoadClient extends WebViewClient {

    final ScoreIntegralActivity activity;

    ScorePageLoadClient(ScoreIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The url is loaded here, and the method then returns whatever the base client returns.
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // INVISIBLE rather than GONE keeps the view's layout space while the page loads.
        activity.wbScore.setVisibility(View.INVISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.wbScore.setVisibility(View.VISIBLE);
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }
}
