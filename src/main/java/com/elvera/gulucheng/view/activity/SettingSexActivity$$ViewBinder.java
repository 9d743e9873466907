/*
 * Binds SettingSexActivity's seven annotated view fields to views found by id in the given source,
 * and nulls them again on unbind.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class SettingSexActivity$$ViewBinder<T extends SettingSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: findRequiredView fails with the quoted field description when the
    // id is absent, and castView converts the found view to the type of the field it is assigned
    // to.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
    // The description uses the field name nTitle exactly as declared, so any error message names
    // the real field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'nTitle'");
    target.nTitle = finder.castView(view, R.id.tv_title, "field 'nTitle'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    // The tag_* ids bind to ImageView fields and the choose_* ids to RelativeLayout fields, so the
    // layout must use those view types for these ids.
    view = finder.findRequiredView(source, R.id.tag_man, "field 'mTagMan'");
    target.mTagMan = finder.castView(view, R.id.tag_man, "field 'mTagMan'");
    view = finder.findRequiredView(source, R.id.choose_man, "field 'mChooseMan'");
    target.mChooseMan = finder.castView(view, R.id.choose_man, "field 'mChooseMan'");
    view = finder.findRequiredView(source, R.id.tag_woman, "field 'mTagWoman'");
    target.mTagWoman = finder.castView(view, R.id.tag_woman, "field 'mTagWoman'");
    view = finder.findRequiredView(source, R.id.choose_woman, "field 'mChooseWoman'");
    target.mChooseWoman = finder.castView(view, R.id.choose_woman, "field 'mChooseWoman'");
  }

  /**
   * Clearing all seven fields leaves the activity with no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.nTitle = null;
    target.mConfirm = null;
    target.mTagMan = null;
    target.mChooseMan = null;
    target.mTagWoman = null;
    target.mChooseWoman = null;
  }
}
