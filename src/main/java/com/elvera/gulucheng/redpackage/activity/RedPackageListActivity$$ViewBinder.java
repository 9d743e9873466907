/*
 * Binds the four views of RedPackageListActivity: the back button, the title, the RecyclerView of
 * packets and the empty-state layout. bind looks up each required view by id and casts it into the
 * activity's field, and unbind resets all four to null.
 */
package com.elvera.gulucheng.redpackage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class RedPackageListActivity$$ViewBinder<T extends RedPackageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mBtnLoginBack = (ImageButton) finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.redpackage_list, "field 'mRedpackageList'");
    target.mRedpackageList = (RecyclerView) finder.castView(view, R.id.redpackage_list, "field 'mRedpackageList'");
    // The empty-state layout is bound even while it is hidden, because showEmpty switches it on
    // later.
    view = finder.findRequiredView(source, R.id.no_redpackage, "field 'mNoRedpackage'");
    target.mNoRedpackage = (LinearLayout) finder.castView(view, R.id.no_redpackage, "field 'mNoRedpackage'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mTvTitle = null;
    target.mRedpackageList = null;
    target.mNoRedpackage = null;
  }
}
