/*
 * Links the invite screen's ten widget fields to views in the inflated layout: the back button,
 * title, rule text, content layout, state view and five share icons. bind looks up each ID as a
 * required view and casts it to its field's type, so a missing ID or a view of the wrong class
 * fails when binding runs. unbind sets all ten fields back to null.
 */
package com.elvera.gulucheng.setting.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.StateView;

public class InviteFriendsActivity$$ViewBinder<T extends com.elvera.gulucheng.setting.activity.InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mLoginBack'");
    target.mLoginBack = finder.castView(view, R.id.btn_login_back, "field 'mLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.invite_rule, "field 'mRule'");
    target.mRule = finder.castView(view, R.id.invite_rule, "field 'mRule'");
    view = finder.findRequiredView(source, R.id.invite_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.invite_layout, "field 'mLayout'");
    // mStateView is the app's own StateView type; it is bound and cast the same way as the
    // platform widgets.
    view = finder.findRequiredView(source, R.id.invite_sv, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.invite_sv, "field 'mStateView'");
    // The five share icons bound from here on each map to one ID that the activity's click switch
    // turns into a share type code.
    view = finder.findRequiredView(source, R.id.wechat, "field 'mWechat'");
    target.mWechat = finder.castView(view, R.id.wechat, "field 'mWechat'");
    view = finder.findRequiredView(source, R.id.pengyouquan, "field 'mPengyouquan'");
    target.mPengyouquan = finder.castView(view, R.id.pengyouquan, "field 'mPengyouquan'");
    view = finder.findRequiredView(source, R.id.qq, "field 'mQq'");
    target.mQq = finder.castView(view, R.id.qq, "field 'mQq'");
    view = finder.findRequiredView(source, R.id.qzone, "field 'mQzone'");
    target.mQzone = finder.castView(view, R.id.qzone, "field 'mQzone'");
    view = finder.findRequiredView(source, R.id.weibo, "field 'mWeibo'");
    target.mWeibo = finder.castView(view, R.id.weibo, "field 'mWeibo'");
  }

  @Override public void unbind(T target) {
    target.mLoginBack = null;
    target.mTvTitle = null;
    target.mRule = null;
    target.mLayout = null;
    target.mStateView = null;
    target.mWechat = null;
    target.mPengyouquan = null;
    target.mQq = null;
    target.mQzone = null;
    target.mWeibo = null;
  }
}
