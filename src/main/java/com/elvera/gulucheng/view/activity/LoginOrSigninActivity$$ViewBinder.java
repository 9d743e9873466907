/*
 * Binds the register and login text views to the signin and login fields of LoginOrSigninActivity
 * by resource id, failing on a missing id; unbind clears both fields.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class LoginOrSigninActivity$$ViewBinder<T extends LoginOrSigninActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signin, "field 'signin'");
    target.signin = finder.castView(view, R.id.signin, "field 'signin'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
  }

  @Override public void unbind(T target) {
    target.signin = null;
    target.login = null;
  }
}
