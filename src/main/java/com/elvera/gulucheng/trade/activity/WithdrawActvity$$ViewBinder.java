/*
 * Binds the withdraw screen's views into WithdrawActvity fields and clears them again. bind looks
 * up each view id in the source with findRequiredView, casts it to the type of its field and
 * stores it on the target; unbind sets the same eleven fields back to null. bind must run before
 * the activity uses any of these fields, and after unbind they are null again.
 */
package com.elvera.gulucheng.trade.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class WithdrawActvity$$ViewBinder<T extends WithdrawActvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a layout without one of these ids makes findRequiredView
    // fail, and the quoted field description goes into that failure message.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
    // castView converts the View to the declared type of the target field, so a layout view of a
    // different class fails at bind time rather than at first use.
    target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.input_zfb_account, "field 'mInputZfbAccount'");
    target.mInputZfbAccount = finder.castView(view, R.id.input_zfb_account, "field 'mInputZfbAccount'");
    view = finder.findRequiredView(source, R.id.input_zfb_name, "field 'mInputZfbName'");
    target.mInputZfbName = finder.castView(view, R.id.input_zfb_name, "field 'mInputZfbName'");
    view = finder.findRequiredView(source, R.id.input_zfb_money, "field 'mInputZfbMoney'");
    target.mInputZfbMoney = finder.castView(view, R.id.input_zfb_money, "field 'mInputZfbMoney'");
    view = finder.findRequiredView(source, R.id.trade, "field 'mTrade'");
    target.mTrade = finder.castView(view, R.id.trade, "field 'mTrade'");
    view = finder.findRequiredView(source, R.id.trade_limit, "field 'mTradeLimit'");
    target.mTradeLimit = finder.castView(view, R.id.trade_limit, "field 'mTradeLimit'");
    view = finder.findRequiredView(source, R.id.reward_check, "field 'mRewardCheck'");
    target.mRewardCheck = finder.castView(view, R.id.reward_check, "field 'mRewardCheck'");
    view = finder.findRequiredView(source, R.id.reward_balance, "field 'mRewardBalance'");
    target.mRewardBalance = finder.castView(view, R.id.reward_balance, "field 'mRewardBalance'");
    view = finder.findRequiredView(source, R.id.recharge_check, "field 'mRechargeCheck'");
    target.mRechargeCheck = finder.castView(view, R.id.recharge_check, "field 'mRechargeCheck'");
    view = finder.findRequiredView(source, R.id.recharge_balance, "field 'mRechargeBalance'");
    target.mRechargeBalance = finder.castView(view, R.id.recharge_balance, "field 'mRechargeBalance'");
  }

  /**
   * Mirrors bind field for field so the activity drops all its view references; a field added to
   * bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTvTitle = null;
    target.mInputZfbAccount = null;
    target.mInputZfbName = null;
    target.mInputZfbMoney = null;
    target.mTrade = null;
    target.mTradeLimit = null;
    target.mRewardCheck = null;
    target.mRewardBalance = null;
    target.mRechargeCheck = null;
    target.mRechargeBalance = null;
  }
}
