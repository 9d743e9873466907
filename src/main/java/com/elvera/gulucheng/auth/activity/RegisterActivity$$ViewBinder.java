/*
 * Copies each required view of RegisterActivity's layout into its fields by resource id: the back
 * button, city label, mobile and password inputs, get-code button, existing-account link,
 * agreement link and show-password checkbox. Each findRequiredView throws, naming the quoted
 * field, if the id is missing, and castView casts the view to the field's type. unbind nulls the
 * same eight fields.
 */
package com.elvera.gulucheng.auth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The ids in this binder must all exist in the register layout; a missing one throws as soon
    // as bind runs.
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
    target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_reg_city, "field 'tvRegCity'");
    target.tvRegCity = finder.castView(view, R.id.tv_reg_city, "field 'tvRegCity'");
    view = finder.findRequiredView(source, R.id.et_reg_input_mobile, "field 'etRegInputMobile'");
    target.etRegInputMobile = finder.castView(view, R.id.et_reg_input_mobile, "field 'etRegInputMobile'");
    view = finder.findRequiredView(source, R.id.et_input_reg_pwd, "field 'etInputRegPwd'");
    target.etInputRegPwd = finder.castView(view, R.id.et_input_reg_pwd, "field 'etInputRegPwd'");
    view = finder.findRequiredView(source, R.id.btn_get_verifyCode, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verifyCode, "field 'btnGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_old_account_login, "field 'tvOldAccountLogin'");
    target.tvOldAccountLogin = finder.castView(view, R.id.tv_old_account_login, "field 'tvOldAccountLogin'");
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'mUserAgreement'");
    target.mUserAgreement = finder.castView(view, R.id.user_agreement, "field 'mUserAgreement'");
    view = finder.findRequiredView(source, R.id.show_pwd, "field 'mShowPwd'");
    target.mShowPwd = finder.castView(view, R.id.show_pwd, "field 'mShowPwd'");
  }

  /**
   * Has to list every field that bind sets, so the activity keeps no view references after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.btnLoginBack = null;
    target.tvRegCity = null;
    target.etRegInputMobile = null;
    target.etInputRegPwd = null;
    target.btnGetVerifyCode = null;
    target.tvOldAccountLogin = null;
    target.mUserAgreement = null;
    target.mShowPwd = null;
  }
}
