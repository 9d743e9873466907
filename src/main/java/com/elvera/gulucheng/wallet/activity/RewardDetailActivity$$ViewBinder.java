/*
 * Binds RewardDetailActivity's five view fields to their layout views through ButterKnife and
 * later clears them. bind looks up each id in the given source and casts the view to the field's
 * type, passing the quoted field name as the description for that lookup and cast. unbind sets the
 * same five fields back to null, so the activity's views are no longer reachable through them.
 */
package com.elvera.gulucheng.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class RewardDetailActivity$$ViewBinder<T extends RewardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is findRequiredView, so a layout that lacks one of these ids fails here instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mBtnLoginBack = (ImageButton) finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
    view = finder.findRequiredView(source, R.id.reward_list, "field 'mRewardList'");
    target.mRewardList = (RecyclerView) finder.castView(view, R.id.reward_list, "field 'mRewardList'");
    view = finder.findRequiredView(source, R.id.no_money, "field 'mNoMoney'");
    target.mNoMoney = (LinearLayout) finder.castView(view, R.id.no_money, "field 'mNoMoney'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = (ImageButton) finder.castView(view, R.id.confirm, "field 'mConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mRewardList = null;
    target.mNoMoney = null;
    target.mTvTitle = null;
    target.mConfirm = null;
  }
}
