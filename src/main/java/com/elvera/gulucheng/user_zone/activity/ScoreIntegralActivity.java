/*
 * Shows a score page inside a WebView, passing the user's score figures as URL query parameters.
 * getExtrasData copies four ints from the launch bundle into fields, and initView then builds the
 * page URL from them, so the bundle must be read before initView runs or every value is sent as 0.
 * While a page loads, the WebView is hidden and a progress bar tracks loading. Back, whether by
 * button or by key, closes the screen through closeWithAnim.
 */
package com.elvera.gulucheng.user_zone.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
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

public class ScoreIntegralActivity extends BaseActivity {

  @Bind(R.id.btn_login_back) ImageButton btnLoginBack;
  @Bind(R.id.tv_title) TextView tvTitle;
  @Bind(R.id.wb_score) WebView wbScore;
  @Bind(R.id.progress) ProgressBar mProgressBar;

  private int currentScore;
  private int nextScore;
  private int thisScore;
  private int sendRound;

  private SafeClickListener clickListener = new SafeClickListener() {
    @Override
    public void onSingleClick(View v) {
      switch (v.getId()) {
        case R.id.btn_login_back:
          closeWithAnim();
          break;
      }
    }
  };

  @Override public void initView() {
    StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main_color),30);
    tvTitle.setText(getString(R.string.back));
    btnLoginBack.setOnClickListener(clickListener);
    wbScore.getSettings().setJavaScriptEnabled(true);
    wbScore.getSettings().setSupportZoom(true);
    wbScore.setScrollContainer(false);
    wbScore.setScrollbarFadingEnabled(false);
    wbScore.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    //禁止长按
    wbScore.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return true;
      }
    });
    // The query uses the key sendAround for the sendRound field; with values 120, 200, 5 and 3 the
    // URL ends in ?score=120&nextScore=200&thisScore=5&sendAround=3.
    wbScore.loadUrl("https://www.scorepage.example/score/main.html?score=" + currentScore + "&nextScore=" + nextScore + "&thisScore=" + thisScore+ "&sendAround=" + sendRound);
    wbScore.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        //returning true causes the current WebView to abort loading the URL,
        //while returning false causes the WebView to continue loading the URL as usual.
        return true;
      }
    });
    // 设置Web视图
    wbScore.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Hiding the view from page start until onPageFinished keeps a half-rendered page off
        // screen; the progress bar is the only loading feedback in between.
        wbScore.setVisibility(View.INVISIBLE);
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        wbScore.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
      }
    });
    wbScore.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is removed. Any lower value shows the bar again if an earlier load hid
        // it, so a link followed after the first page finished restarts the bar at its new
        // progress.
        if (newProgress == 100) {
          mProgressBar.setVisibility(View.GONE);
        } else {
          if (mProgressBar.getVisibility() == View.GONE) {
            mProgressBar.setVisibility(View.VISIBLE);
          }
          mProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
      }
    });

  }

  @Override public int getLayoutId() {
    return R.layout.activity_score_integral;
  }

  /**
   * Missing keys read as 0, because Bundle.getInt returns 0 when a key is absent.
   */
  @Override public void getExtrasData(Bundle bundle) {
    currentScore = bundle.getInt("currentScore");
    nextScore = bundle.getInt("nextScore");
    thisScore = bundle.getInt("thisScore");
    sendRound =  bundle.getInt("sendRound");

  }

  @Override protected void onDestroy() {
    // The WebView is cleared and destroyed before super.onDestroy, and destroy comes last because
    // the WebView cannot be used after it.
    wbScore.clearCache(true);
    wbScore.clearHistory();
    wbScore.destroy();
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so only closeWithAnim runs and the default back
    // handling does not run as well.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      closeWithAnim();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }


}
