/*
 * Shows the user's score page in a WebView. Four integers read from the launch bundle in
 * handleExtras go into the page's query string when initView loads it. A loading dialog is shown
 * while the page opens, and the WebView is cleared and destroyed in onDestroy.
 */
package com.elvera.gulucheng.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.statusBarUtil.StatusBarUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.LoadingDialog;

public class ScoreIntegralActivity extends BaseActivity {

	LoadingDialog loadingDialog;
	@Bind(R.id.btn_login_back)
	ImageButton btnLoginBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.wb_score)
	WebView wbScore;
	/**
	 * These four values are read in handleExtras and used only in the page URL; each is 0 if its
	 * key was not in the bundle.
	 */
	private int sendRound;
	private int nextScore;
	private int thisScore;
	private int currentScore;
	private DebouncedClickListener clickListener = new ScoreClickListener(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_score_integral;
	}

	@Override
	public void initView() {
		StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_ff9600), 30);
		loadingDialog = LoadingDialog.createLoadingDialog(this);
		// The loading dialog is shown before the URL loads; nothing in this class dismisses it.
		loadingDialog.show();
		tvTitle.setText(getString(R.string.back));
		btnLoginBack.setOnClickListener(clickListener);
		WebSettings s = wbScore.getSettings();
		// JavaScript is switched on for the score page, and long presses go to a custom listener.
		wbScore.getSettings().setJavaScriptEnabled(true);
		s.setSupportZoom(true);
		wbScore.setScrollContainer(false);
		wbScore.setScrollbarFadingEnabled(false);
		wbScore.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		wbScore.setOnLongClickListener(new ScoreLongClickListener(this));
		// Query order is score, nextScore, thisScore and sendAround; the last takes the value of
		// sendRound. handleExtras must run before this line, or all four values are 0.
		wbScore.loadUrl("https://www.score.example/score/main.html?score=" + currentScore
				+"&nextScore=" + nextScore + "&thisScore=" + thisScore + "&sendAround=" + sendRound);
		wbScore.setWebViewClient(new ScoreUrlLoadingClient(this));
		wbScore.setWebViewClient(new ScorePageLoadClient(this));
	}

	@Override
	public void handleExtras(Bundle bundle) {
		currentScore = bundle.getInt("currentScore");
		nextScore = bundle.getInt("nextScore");
		thisScore = bundle.getInt("thisScore");
		sendRound = bundle.getInt("sendRound");
	}

	@Override
	protected void onDestroy() {
		// Cache and history are cleared and the WebView destroyed before super.onDestroy.
		wbScore.clearCache(true);
		wbScore.clearHistory();
		wbScore.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always leaves the screen with the exit animation and consumes the key, so it never
		// steps back through the WebView's history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithExitAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
