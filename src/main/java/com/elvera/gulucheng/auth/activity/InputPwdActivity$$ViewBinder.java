/*
 * Looks up the back button, the two password fields and the submit button of an InputPwdActivity
 * layout by id, and assigns each to the target's field of the same name. unbind nulls all four
 * fields. A view must exist under each id with a type matching its field, or bind fails before the
 * activity can use them.
 */
package com.elvera.gulucheng.auth.activity;

import android.view.View;

import com.elvera.gulucheng.R;

public class InputPwdActivity$$ViewBinder<T extends com.elvera.gulucheng.auth.activity.InputPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'btnLoginBack'");
    target.btnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'btnLoginBack'");
    view = finder.findRequiredView(source, R.id.et_input_pwd, "field 'etInputPwd'");
    target.etInputPwd = finder.castView(view, R.id.et_input_pwd, "field 'etInputPwd'");
    view = finder.findRequiredView(source, R.id.et_input_repwd, "field 'etInputRepwd'");
    target.etInputRepwd = finder.castView(view, R.id.et_input_repwd, "field 'etInputRepwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references, so the activity must not touch these fields
    // after unbind.
    target.btnLoginBack = null;
    target.etInputPwd = null;
    target.etInputRepwd = null;
    target.btnSubmit = null;
  }
}
