/*
 * Shows the about page in a full-screen web view under a title bar with a back button. initView
 * colours the status bar, wires the back button, shows a loading dialog and starts the page load.
 * The WebViewClient keeps the view hidden while a page loads, then reveals it and dismisses the
 * dialog when it finishes. The back key and the back button both leave through closeWithAnim, and
 * onDestroy dismisses the dialog and tears down the web view.
 */
package com.elvera.gulucheng.setting.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.base.BaseActivity;
import com.elvera.gulucheng.common.listener.SafeClickListener;
import com.elvera.gulucheng.common.utils.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.common.view.LoadingDialog;

/**
 * @类说明： 关于我们
 */
public class AboutActivity extends BaseActivity {


    @Bind(R.id.btn_login_back)
    ImageButton mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.wb_about)
    WebView wbAbout;
    /**
     * Created and shown in initView, then dismissed when a page finishes loading or the activity
     * is destroyed.
     */
    private LoadingDialog loadingDialog;


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.app_main_color), 30);

        //关闭界面
        mBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeWithAnim();
            }
        });

        mTitle.setText(getString(R.string.about_us));

        loadingDialog=LoadingDialog.show(this);
        loadingDialog.show();

        wbAbout.getSettings().setJavaScriptEnabled(true);//启用js
        wbAbout.getSettings().setSupportZoom(true);
        wbAbout.setScrollContainer(false);
        wbAbout.setScrollbarFadingEnabled(false);
        wbAbout.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        // Returning true consumes every long press, so the web view's default long-press handling,
        // such as text selection, never starts.
        wbAbout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        wbAbout.loadUrl("https://www.company-site.example/about/main.html");
        wbAbout.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view and returns true, so navigation stays inside
                // the page.
                view.loadUrl(url);
                return true;
            }
        });
        // A web view uses only the client set last, so this one, which also keeps links in the
        // view, is the one in effect.
        wbAbout.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hidden at the start of each page load so half-rendered content stays out of
                // sight behind the loading dialog.
                wbAbout.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                wbAbout.setVisibility(View.VISIBLE);
                // Runs for every finished page, including links followed later, not only the first
                // load.
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void getExtrasData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes through the same animated exit as the back button.
            closeWithAnim();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Cache and history are cleared before destroy(), because the view can't be used once it
        // is destroyed.
        wbAbout.clearCache(true);
        wbAbout.clearHistory();
        wbAbout.destroy();
        super.onDestroy();
    }
}
