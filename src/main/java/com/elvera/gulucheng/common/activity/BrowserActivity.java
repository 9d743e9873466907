/*
 * Shows a web page in a WebView under a title bar, with a progress bar. getExtrasData reads the
 * title and URL from the launch bundle. initView uses those two fields and the bound views, so
 * both must be filled before it runs. It configures the WebView, loads the URL and attaches
 * clients that drive the progress bar, the page's visibility and a fallback title. The on-screen
 * back button and the hardware back key both leave through closeWithAnim, and onDestroy clears and
 * destroys the WebView.
 */
package com.elvera.gulucheng.common.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;

public class BrowserActivity extends BaseActivity {

    /**
     * URL handed to the WebView; it is an empty string when the launch bundle lacks the key.
     */
    private String url;
    /**
     * When non-empty it is the fixed header text; when empty, the header takes the page's own
     * title from onReceivedTitle.
     */
    private String title;

    @Bind(R.id.btn_login_back)
    ImageButton mBtnLoginBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.wb_user_agreement)
    WebView mWb;
    @Bind(R.id.progress)
    ProgressBar mProgressBar;

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);
        mTvTitle.setText(title);
        mBtnLoginBack.setOnClickListener(clickListener);
        mWb.getSettings().setJavaScriptEnabled(true);
        mWb.getSettings().setSupportZoom(true);
        mWb.setScrollContainer(false);
        mWb.setScrollbarFadingEnabled(false);
        mWb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Returning true consumes the long press, so the WebView's default long-press handling
        // never runs.
        mWb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWb.loadUrl(url);
        mWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // this WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The page stays hidden while loading and is shown again in onPageFinished, so a
                // partly rendered page is never on screen.
                mWb.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWb.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
        mWb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: an update of 40 makes the bar visible if it was gone and sets it to 40.
                // An update of 100 hides it, and the first update below 100 on the next load shows
                // it again.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE); //开始加载网页时显示进度条
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when the caller passed no title, so a given title
                // always wins; empty page titles are ignored.
                if(!TextUtils.isEmpty(title)&&TextUtils.isEmpty(BrowserActivity.this.title))
                    mTvTitle.setText(title);
            }
        });
    }

    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Only the back button is wired to this listener; any other id falls through and does
            // nothing.
            switch (v.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void getExtrasData(Bundle bundle) {
        // The title comes from the "rechargeSum" key and the URL from "eventType", so callers must
        // put their extras under exactly these keys; a missing key yields "".
        title = bundle.getString("rechargeSum", "");
        url = bundle.getString("eventType", "");

    }

    @Override
    protected void onDestroy() {
        // Cache and history are cleared before destroy(), because the WebView cannot be used once
        // destroyed.
        mWb.clearCache(true);
        mWb.clearHistory();
        mWb.destroy();
        super.onDestroy();
    }

    /**
     * 获取键盘按下的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the activity, even when the WebView has earlier pages in its history,
        // so it never steps back through visited pages.
        if (keyCode == event.KEYCODE_BACK) {
            closeWithAnim();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
