/*
 * Binds LoginOrSigninActivity's signin and login text views from the source by id, throwing
 * through the finder if either one is missing. unbind sets both fields back to null.
 */
package com.elvera.gulucheng.auth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class LoginOrSigninActivity$$ViewBinder<T extends LoginOrSigninActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signin, "field 'signin'");
    target.signin = finder.castView(view, R.id.signin, "field 'signin'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
  }

  @Override
  public void unbind(T target) {
    target.signin = null;
    target.login = null;
  }
}
