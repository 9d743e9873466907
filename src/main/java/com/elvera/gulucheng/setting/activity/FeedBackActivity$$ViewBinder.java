/*
 * Links the feedback screen's five widget fields, namely the back button, title, send button, text
 * input and character counter, to views in the inflated layout. bind looks each ID up as a
 * required view and casts it to the field's type, and unbind clears all five fields to null.
 */
package com.elvera.gulucheng.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class FeedBackActivity$$ViewBinder<T extends com.elvera.gulucheng.setting.activity.FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    // The send button is bound to R.id.confirm, the same ID the activity's click switch matches to
    // submit.
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.input_feedback, "field 'mInputFeedback'");
    target.mInputFeedback = finder.castView(view, R.id.input_feedback, "field 'mInputFeedback'");
    view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mConfirm = null;
    target.mInputFeedback = null;
    target.mTextCount = null;
  }
}
