/*
 * Shows the terms-of-use page in a WebView inside a BaseActivity whose views are injected by the
 * Butter Knife binder. initView sets the status bar, shows a loading dialog, configures the
 * WebView and loads the page; the dialog closes when the page finishes loading. The back button
 * and the back key both close the screen through closeWithAnim, and onDestroy dismisses the dialog
 * and tears down the WebView.
 */
package com.elvera.gulucheng.auth.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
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
 * 使用条款
 */

public class UserAgreementActivity extends BaseActivity {

    @Bind(R.id.btn_login_back)//返回按钮
            ImageButton mBtnLoginBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;//顶部标题
    @Bind(R.id.wb_user_agreement)//使用条款
            WebView mWbUserAgreement;

    private LoadingDialog loadingDialog;



    /**
     * Handles only the back button; any other id is ignored.
     */
    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login_back:
                    closeWithAnim();
                    break;


                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        //沉浸式状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main_color), 30);

        // The dialog stays up until onPageFinished or onDestroy dismisses it.
        loadingDialog = LoadingDialog.show(this);
        loadingDialog.show();
        //头部导航
        mTvTitle.setText(getString(R.string.back));
        mBtnLoginBack.setOnClickListener( clickListener);

        WebSettings webSettings = mWbUserAgreement.getSettings();

        webSettings.setJavaScriptEnabled(true);                      //载入js
        webSettings.setSupportZoom(true);                            //支持缩放
        mWbUserAgreement.setScrollContainer(false);
        mWbUserAgreement.setScrollbarFadingEnabled(false);
        mWbUserAgreement.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Returning true consumes the long press, so it triggers no other long-press action in the
        // page.
        mWbUserAgreement.setOnLongClickListener(new View.OnLongClickListener() {//禁止长按页面
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        mWbUserAgreement.loadUrl("https://www.app-site.example/agreement.html");//设置网页地址
        mWbUserAgreement.setWebViewClient(new WebViewClient(){                //点击后继续原页面加载，而不是打开系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        // Keeps link navigation inside this WebView, hides it while each page loads, then shows it
        // and dismisses the loading dialog when the page finishes.
        mWbUserAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mWbUserAgreement.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWbUserAgreement.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void getExtrasData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the WebView is cleared and destroyed before super.onDestroy
        // runs.
        loadingDialog.dismiss();
        mWbUserAgreement.clearCache(true);
        mWbUserAgreement.clearHistory();
        mWbUserAgreement.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键关闭页面
        // The back key closes with the same animation as the back button and is consumed; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            closeWithAnim();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
