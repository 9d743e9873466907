/*
 * Binds the seven views of ReceiveSuccessActivity. These are the close text, the user photo and
 * business logo images, the sum, and the back-home, invite and red-packet-log texts. bind finds
 * each required view by id in the source and casts it into the matching field. unbind nulls them
 * again.
 */
package com.elvera.gulucheng.redpackage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class ReceiveSuccessActivity$$ViewBinder<T extends ReceiveSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'mClose'");
    target.mClose = (TextView) finder.castView(view, R.id.close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'mUserPhoto'");
    target.mUserPhoto = (ImageView) finder.castView(view, R.id.user_photo, "field 'mUserPhoto'");
    view = finder.findRequiredView(source, R.id.biz_logo, "field 'mBizLogo'");
    target.mBizLogo = (ImageView) finder.castView(view, R.id.biz_logo, "field 'mBizLogo'");
    view = finder.findRequiredView(source, R.id.sum, "field 'mSum'");
    target.mSum = (TextView) finder.castView(view, R.id.sum, "field 'mSum'");
    view = finder.findRequiredView(source, R.id.back_home, "field 'mBackHome'");
    target.mBackHome = (TextView) finder.castView(view, R.id.back_home, "field 'mBackHome'");
    view = finder.findRequiredView(source, R.id.invite_friend, "field 'mInviteFriend'");
    target.mInviteFriend = (TextView) finder.castView(view, R.id.invite_friend, "field 'mInviteFriend'");
    view = finder.findRequiredView(source, R.id.show_redLog, "field 'mShowRedLog'");
    target.mShowRedLog = (TextView) finder.castView(view, R.id.show_redLog, "field 'mShowRedLog'");
  }

  @Override
  public void unbind(T target) {
    target.mClose = null;
    target.mUserPhoto = null;
    target.mBizLogo = null;
    target.mSum = null;
    target.mBackHome = null;
    target.mInviteFriend = null;
    target.mShowRedLog = null;
  }
}
