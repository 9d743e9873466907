/*
 * Butter Knife binder that finds the back button, title and web view of UserAgreementActivity by
 * id and assigns them to its fields. unbind sets those same fields back to null.
 */
package com.elvera.gulucheng.auth.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is missing from the layout, naming the field in the error
    // message.
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mBtnLoginBack = (ImageButton) finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.wb_user_agreement, "field 'mWbUserAgreement'");
    target.mWbUserAgreement = (WebView) finder.castView(view, R.id.wb_user_agreement, "field 'mWbUserAgreement'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mTvTitle = null;
    target.mWbUserAgreement = null;
  }
}
