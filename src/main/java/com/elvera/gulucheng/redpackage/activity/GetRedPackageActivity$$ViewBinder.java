/*
 * Binds the five views of GetRedPackageActivity: the back button, the title, the sum text and the
 * two action texts. bind looks up each view by id in the source, casts it to the field's type and
 * stores it in the activity's package-visible field. unbind clears the same fields again.
 */
package com.elvera.gulucheng.redpackage.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class GetRedPackageActivity$$ViewBinder<T extends GetRedPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mBtnLoginBack = (ImageButton) finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.sum, "field 'mSum'");
    target.mSum = (TextView) finder.castView(view, R.id.sum, "field 'mSum'");
    view = finder.findRequiredView(source, R.id.continueUsing, "field 'mContinueUsing'");
    target.mContinueUsing = (TextView) finder.castView(view, R.id.continueUsing, "field 'mContinueUsing'");
    view = finder.findRequiredView(source, R.id.invite_friend, "field 'mInviteFriend'");
    target.mInviteFriend = (TextView) finder.castView(view, R.id.invite_friend, "field 'mInviteFriend'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mTvTitle = null;
    target.mSum = null;
    target.mContinueUsing = null;
    target.mInviteFriend = null;
  }
}
