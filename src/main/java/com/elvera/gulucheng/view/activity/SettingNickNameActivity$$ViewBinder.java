/*
 * Binds SettingNickNameActivity's four annotated view fields to views found by id in the given
 * source, and clears them again on unbind.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.ClearEditText;

public class SettingNickNameActivity$$ViewBinder<T extends SettingNickNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description if the id is
   * absent, and castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.input_nickname, "field 'mInputNickname'");
    target.mInputNickname = finder.castView(view, R.id.input_nickname, "field 'mInputNickname'");
  }

  /**
   * Nulling the fields drops the view references, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mConfirm = null;
    target.mInputNickname = null;
  }
}
