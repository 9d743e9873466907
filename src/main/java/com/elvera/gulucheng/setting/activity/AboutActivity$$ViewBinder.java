/*
 * Connects the about screen's three widget fields to views in the inflated layout. bind looks up
 * each ID as a required view and casts it to the field's type, and unbind sets the same fields
 * back to null so the activity stops holding them.
 */
package com.elvera.gulucheng.setting.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class AboutActivity$$ViewBinder<T extends com.elvera.gulucheng.setting.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing ID makes binding fail with the quoted field name in
    // the message.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.wb_about, "field 'wbAbout'");
    target.wbAbout = finder.castView(view, R.id.wb_about, "field 'wbAbout'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.wbAbout = null;
  }
}
