/*
 * Binds the twelve views of the login screen to the matching LoginActivity fields and clears them
 * again. bind finds each view by resource id in the source, casts it to the type of the field it
 * fills and assigns it. unbind sets those same fields to null. bind needs the login layout already
 * in place, and unbind should come once the views are no longer used.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing, the finder fails with the quoted field name in
   * its message, and the fields after that point stay unset. The two input fields are cast to
   * ClearEditText because that is their declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
    target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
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
    view = finder.findRequiredView(source, R.id.btn_qq_login, "field 'btnQqLogin'");
    target.btnQqLogin = finder.castView(view, R.id.btn_qq_login, "field 'btnQqLogin'");
    view = finder.findRequiredView(source, R.id.btn_wechat_login, "field 'btnWechatLogin'");
    target.btnWechatLogin = finder.castView(view, R.id.btn_wechat_login, "field 'btnWechatLogin'");
    view = finder.findRequiredView(source, R.id.btn_weibo_login, "field 'btnWeiboLogin'");
    target.btnWeiboLogin = finder.castView(view, R.id.btn_weibo_login, "field 'btnWeiboLogin'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
  }

  /**
   * Clears all twelve fields so the activity no longer references its views. Code that touches
   * them after this sees null.
   */
  @Override public void unbind(T target) {
    target.btnLoginBack = null;
    target.tvTitle = null;
    target.etLoginInputMobile = null;
    target.etLoginInputPwd = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;
    target.tvNewAccountReg = null;
    target.btnQqLogin = null;
    target.btnWechatLogin = null;
    target.btnWeiboLogin = null;
    target.llLogin = null;
    target.tvLogin = null;
  }
}
