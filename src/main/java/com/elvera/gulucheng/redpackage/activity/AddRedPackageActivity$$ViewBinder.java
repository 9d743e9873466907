/*
 * Connects the activity's annotated view fields to the views in its layout, and later releases
 * them. bind looks up each id with findRequiredView, casts the view to the field's declared type
 * and stores it on the target. unbind sets the same eighteen fields back to null. The two methods
 * must cover the same fields, and bind must run before the activity uses any of them.
 */
package com.elvera.gulucheng.redpackage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * The fields it writes are package-private, so this binder has to live in the activity's package.
 * Being generic over T lets it bind a subclass of the activity too.
 */
public class AddRedPackageActivity$$ViewBinder<T extends AddRedPackageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for the views. The view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at this point, so every id listed must exist in the
    // inflated layout. The quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mBtnLoginBack = finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.reward_check, "field 'mRewardCheck'");
    target.mRewardCheck = finder.castView(view, R.id.reward_check, "field 'mRewardCheck'");
    view = finder.findRequiredView(source, R.id.reward_balance, "field 'mRewardBalance'");
    target.mRewardBalance = finder.castView(view, R.id.reward_balance, "field 'mRewardBalance'");
    view = finder.findRequiredView(source, R.id.recharge_check, "field 'mRechargeCheck'");
    target.mRechargeCheck = finder.castView(view, R.id.recharge_check, "field 'mRechargeCheck'");
    view = finder.findRequiredView(source, R.id.recharge_balance, "field 'mRechargeBalance'");
    target.mRechargeBalance = finder.castView(view, R.id.recharge_balance, "field 'mRechargeBalance'");
    view = finder.findRequiredView(source, R.id.total_balance, "field 'mTotalBalance'");
    target.mTotalBalance = finder.castView(view, R.id.total_balance, "field 'mTotalBalance'");
    view = finder.findRequiredView(source, R.id.change_normal, "field 'mChangeNormal'");
    target.mChangeNormal = finder.castView(view, R.id.change_normal, "field 'mChangeNormal'");
    view = finder.findRequiredView(source, R.id.random_red_layout, "field 'mRandomRedLayout'");
    target.mRandomRedLayout = finder.castView(view, R.id.random_red_layout, "field 'mRandomRedLayout'");
    view = finder.findRequiredView(source, R.id.single_balance, "field 'mSingleBalance'");
    target.mSingleBalance = finder.castView(view, R.id.single_balance, "field 'mSingleBalance'");
    view = finder.findRequiredView(source, R.id.change_random, "field 'mChangeRandom'");
    target.mChangeRandom = finder.castView(view, R.id.change_random, "field 'mChangeRandom'");
    view = finder.findRequiredView(source, R.id.normal_red_layout, "field 'mNormalRedLayout'");
    target.mNormalRedLayout = finder.castView(view, R.id.normal_red_layout, "field 'mNormalRedLayout'");
    view = finder.findRequiredView(source, R.id.red_packets, "field 'mRedPackets'");
    target.mRedPackets = finder.castView(view, R.id.red_packets, "field 'mRedPackets'");
    view = finder.findRequiredView(source, R.id.finish, "field 'mFinish'");
    target.mFinish = finder.castView(view, R.id.finish, "field 'mFinish'");
    view = finder.findRequiredView(source, R.id.addRed_sv, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.addRed_sv, "field 'mStateView'");
    view = finder.findRequiredView(source, R.id.addRed_layout, "field 'mAddRedLayout'");
    target.mAddRedLayout = finder.castView(view, R.id.addRed_layout, "field 'mAddRedLayout'");
    view = finder.findRequiredView(source, R.id.total_sum, "field 'mTotalSum'");
    target.mTotalSum = finder.castView(view, R.id.total_sum, "field 'mTotalSum'");
  }

  /**
   * This only drops the references so the views can be collected. It does not detach the listeners
   * the activity set on them.
   */
  @Override public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mTvTitle = null;
    target.mConfirm = null;
    target.mRewardCheck = null;
    target.mRewardBalance = null;
    target.mRechargeCheck = null;
    target.mRechargeBalance = null;
    target.mTotalBalance = null;
    target.mChangeNormal = null;
    target.mRandomRedLayout = null;
    target.mSingleBalance = null;
    target.mChangeRandom = null;
    target.mNormalRedLayout = null;
    target.mRedPackets = null;
    target.mFinish = null;
    target.mStateView = null;
    target.mAddRedLayout = null;
    target.mTotalSum = null;
  }
}
