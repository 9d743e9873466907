package com.elvera.gulucheng.notification.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is missing, findRequiredView fails, and its message names the quoted field.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.notification_vp, "field 'mNotificationVp'");
    target.mNotificationVp = finder.castView(view, R.id.notification_vp, "field 'mNotificationVp'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields that bind set.
    target.mBack = null;
    target.mTitle = null;
    target.mTabLayout = null;
    target.mNotificationVp = null;
  }
}
