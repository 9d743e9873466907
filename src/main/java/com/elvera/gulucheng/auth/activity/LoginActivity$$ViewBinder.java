/*
 * Copies each required view from the inflated login layout into LoginActivity's package-visible
 * fields by resource id, then clears them on unbind. Each findRequiredView call throws, naming the
 * quoted field, if the id is absent from the source, and castView casts the view to the field's
 * declared type. bind has to run before the activity touches any of these fields, and after unbind
 * they are all null.
 */
package com.elvera.gulucheng.auth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each id is written to its own field, so the order of
    // the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
    target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
    view = finder.findRequiredView(source, R.id.et_login_input_mobile, "field 'etLoginInputMobile'");
    target.etLoginInputMobile = finder.castView(view, R.id.et_login_input_mobile, "field 'etLoginInputMobile'");
    view = finder.findRequiredView(source, R.id.et_login_input_pwd, "field 'etLoginInputPwd'");
    target.etLoginInputPwd = finder.castView(view, R.id.et_login_input_pwd, "field 'etLoginInputPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view = finder.findRequiredView(source, R.id.tv_new_account_reg, "field 'tvNewAccountReg'");
    target.tvNewAccountReg = finder.castView(view, R.id.tv_new_account_reg, "field 'tvNewAccountReg'");
    view = finder.findRequiredView(source, R.id.show_pwd, "field 'mShowPwd'");
    target.mShowPwd = finder.castView(view, R.id.show_pwd, "field 'mShowPwd'");
  }

  /**
   * Nulls exactly the seven fields that bind sets, so this list has to stay in step with bind.
   */
  @Override
  public void unbind(T target) {
    target.btnLoginBack = null;
    target.etLoginInputMobile = null;
    target.etLoginInputPwd = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.tvNewAccountReg = null;
    target.mShowPwd = null;
  }
}
