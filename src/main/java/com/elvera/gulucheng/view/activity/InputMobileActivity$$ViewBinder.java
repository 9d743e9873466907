/*
 * Binds the phone-number entry screen's layout views to the fields of an InputMobileActivity and
 * releases them again. bind finds each view by id in the source through ButterKnife's Finder,
 * casts it to the field's declared type and assigns it. unbind nulls the same eight fields.
 * initView uses these fields, so bind must run first.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.ClearEditText;

public class InputMobileActivity$$ViewBinder<T extends com.elvera.gulucheng.view.activity.InputMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are required: a missing id in the layout makes ButterKnife throw with the quoted
    // field name. A type mismatch in castView fails the same way.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
    target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.input_mobile_hint1, "field 'inputMobileHint1'");
    target.inputMobileHint1 = finder.castView(view, R.id.input_mobile_hint1, "field 'inputMobileHint1'");
    view = finder.findRequiredView(source, R.id.tv_reg_city, "field 'tvRegCity'");
    target.tvRegCity = finder.castView(view, R.id.tv_reg_city, "field 'tvRegCity'");
    view = finder.findRequiredView(source, R.id.et_reg_input_mobile, "field 'etRegInputMobile'");
    target.etRegInputMobile = finder.castView(view, R.id.et_reg_input_mobile, "field 'etRegInputMobile'");
    view = finder.findRequiredView(source, R.id.btn_get_verifyCode, "field 'btnGetVerifyCode'");
    target.btnGetVerifyCode = finder.castView(view, R.id.btn_get_verifyCode, "field 'btnGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_old_account_login, "field 'tvOldAccountLogin'");
    target.tvOldAccountLogin = finder.castView(view, R.id.tv_old_account_login, "field 'tvOldAccountLogin'");
    view = finder.findRequiredView(source, R.id.ll_reg, "field 'llReg'");
    target.llReg = finder.castView(view, R.id.ll_reg, "field 'llReg'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields bind set. Any field added to bind needs its null here too.
    target.btnLoginBack = null;
    target.tvTitle = null;
    target.inputMobileHint1 = null;
    target.tvRegCity = null;
    target.etRegInputMobile = null;
    target.btnGetVerifyCode = null;
    target.tvOldAccountLogin = null;
    target.llReg = null;
  }
}
