/*
 * Binds the label list screen's seven views to their fields by id, and clears them again. bind
 * finds each view in the source, casts it to the field's type and assigns it. unbind nulls the
 * same fields.
 */
package com.elvera.gulucheng.label.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class LabelListActivity$$ViewBinder<T extends com.elvera.gulucheng.label.activity.LabelListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mBtnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.label_list, "field 'mLabelList'");
    target.mLabelList = finder.castView(view, R.id.label_list, "field 'mLabelList'");
    view = finder.findRequiredView(source, R.id.label_count, "field 'mLabelCount'");
    target.mLabelCount = finder.castView(view, R.id.label_count, "field 'mLabelCount'");
    view = finder.findRequiredView(source, R.id.label_select_finish_button, "field 'mLabelSelectFinishButton'");
    target.mLabelSelectFinishButton = finder.castView(view, R.id.label_select_finish_button, "field 'mLabelSelectFinishButton'");
    view = finder.findRequiredView(source, R.id.label_stateView, "field 'mLabelStateView'");
    target.mLabelStateView = finder.castView(view, R.id.label_stateView, "field 'mLabelStateView'");
    view = finder.findRequiredView(source, R.id.label_content_layout, "field 'mLabelCotentLayout'");
    target.mLabelCotentLayout = finder.castView(view, R.id.label_content_layout, "field 'mLabelCotentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mTvTitle = null;
    target.mLabelList = null;
    target.mLabelCount = null;
    target.mLabelSelectFinishButton = null;
    target.mLabelStateView = null;
    target.mLabelCotentLayout = null;
  }
}
