/*
 * Looks up four views by id in the source and assigns them, cast to their declared types, to the
 * matching fields of a BrowserActivity, then clears those fields on unbind. bind has to run before
 * the activity touches any of the four fields. Each lookup goes through findRequiredView, so a
 * missing id makes binding fail instead of leaving a null field.
 */
package com.elvera.gulucheng.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field name only feeds the error message raised when the lookup or the cast
		// fails.
		view = (View) finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
		target.mBtnLoginBack = (ImageButton) finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
		// Found target: target.mBtnLoginBack
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		// Found target: target.mTvTitle
		view = (View) finder.findRequiredView(source, R.id.wb_user_agreement, "field 'mWb'");
		target.mWb = (WebView) finder.castView(view, R.id.wb_user_agreement, "field 'mWb'");
		// Found target: target.mWb
		view = (View) finder.findRequiredView(source,
				R.id.progress, "field 'mProgressBar'");
		target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress, "field 'mProgressBar'");
		// Found target: target.mProgressBar

	}

	@Override
	public void unbind(T target) {
		// Nulling all four fields leaves the activity holding no reference to its views after
		// unbind.
		target.mBtnLoginBack = null;
		target.mTvTitle = null;
		target.mWb = null;
		target.mProgressBar=null;
	}

}
