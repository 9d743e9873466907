/*
 * Attaches the seven views of the personal-details layout to the matching fields of a
 * PerfectUserInfoActivity and later clears them. bind finds each view by id in the source through
 * the finder and casts it to the field's type before assigning it, and unbind sets the same fields
 * back to null.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.ClearEditText;

public class PerfectUserInfoActivity$$ViewBinder<T extends PerfectUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout missing one of these ids makes binding fail, with
    // the quoted field name in the error; castView then turns the plain View into the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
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

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields that bind filled, so the activity keeps no view references
    // once unbound.
    target.mTitle = null;
    target.mHint = null;
    target.mSettingNickname = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mLocation = null;
    target.mBtnFinishReg = null;
  }
}
