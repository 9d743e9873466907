/*
 * Looks up the three views of an InputMobileActivity layout by resource id and stores each in the
 * like-named field of the target, then clears those fields again on unbind. bind must run before
 * the activity touches the fields; findRequiredView fails on a missing id, and castView fails on a
 * view of the wrong type.
 */
package com.elvera.gulucheng.auth.activity;

import android.view.View;

import com.elvera.gulucheng.R;

public class InputMobileActivity$$ViewBinder<T extends com.elvera.gulucheng.auth.activity.InputMobileActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
    target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
    view = finder.findRequiredView(source, R.id.et_input_mobile, "field 'etInputMobile'");
    target.etInputMobile = finder.castView(view, R.id.et_input_mobile, "field 'etInputMobile'");
    // The btn_next id fills the btnGetVerifyCode field; the quoted string only labels the error
    // raised when the lookup fails.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_next, "field 'btnGetVerifyCode'");
  }

  @Override
  public void unbind(T target) {
    target.btnLoginBack = null;
    target.etInputMobile = null;
    target.btnGetVerifyCode = null;
  }
}
