/*
 * Binds the five view fields of PerfectUserInfoActivity to views in its layout. bind looks up each
 * required view by id through the ButterKnife Finder, casts it to the field's declared type and
 * stores it on the target. The description string passed with each id names the field in the error
 * the finder raises when a view is missing. unbind sets the same five fields back to null.
 */
package com.elvera.gulucheng.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.ClearEditText;

public class PerfectUserInfoActivity$$ViewBinder<T extends PerfectUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_nickname, "field 'mSettingNickname'");
    target.mSettingNickname = finder.castView(view, R.id.setting_nickname, "field 'mSettingNickname'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'mRbMan'");
    target.mRbMan = finder.castView(view, R.id.rb_man, "field 'mRbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'mRbWoman'");
    target.mRbWoman = finder.castView(view, R.id.rb_woman, "field 'mRbWoman'");
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.btn_finish_reg, "field 'mBtnFinishReg'");
    target.mBtnFinishReg = finder.castView(view, R.id.btn_finish_reg, "field 'mBtnFinishReg'");
  }

  /**
   * Clears every field that bind filled, so the activity stops holding its views; bind must run
   * again before those fields are used.
   */
  @Override
  public void unbind(T target) {
    target.mSettingNickname = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mLocation = null;
    target.mBtnFinishReg = null;
  }
}
