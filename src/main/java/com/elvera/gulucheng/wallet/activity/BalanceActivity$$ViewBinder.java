/*
 * Copies sixteen views from the balance screen's layout into the matching fields of a
 * BalanceActivity, and later clears them. bind looks up each view by its resource id on the given
 * source and casts it to the field's type. unbind sets the same sixteen fields back to null. bind
 * must run before the activity touches any of these fields, because the activity reads them
 * directly without null checks.
 */
package com.elvera.gulucheng.wallet.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.CircleProgressView;

/**
 * 从注解生成的代码
 */

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses ButterKnife's required-view search, so a layout that lacks any of these ids
   * fails the whole bind instead of leaving a field null. The quoted field name in each call is
   * only the text used in that failure message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mBtnLoginBack = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'"), R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mWithdraw = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.withdraw, "field 'mWithdraw'"), R.id.withdraw, "field 'mWithdraw'");
    target.mBalance = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.balance, "field 'mBalance'"), R.id.balance, "field 'mBalance'");
    target.mStatus = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status, "field 'mStatus'"), R.id.status, "field 'mStatus'");
    target.mUpdateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.updateTime, "field 'mUpdateTime'"), R.id.updateTime, "field 'mUpdateTime'");
    target.mRewardBalance = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.reward_balance, "field 'mRewardBalance'"), R.id.reward_balance, "field 'mRewardBalance'");
    target.mRechargeBalance = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.recharge_balance, "field 'mRechargeBalance'"), R.id.recharge_balance, "field 'mRechargeBalance'");
    target.mItemIssueReward = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_issue_reward, "field 'mItemIssueReward'"), R.id.item_issue_reward, "field 'mItemIssueReward'");
    target.mItemInviteRed = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_invite_red, "field 'mItemInviteRed'"), R.id.item_invite_red, "field 'mItemInviteRed'");
    target.mItemSpreadRed = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_spread_red, "field 'mItemSpreadRed'"), R.id.item_spread_red, "field 'mItemSpreadRed'");
    target.mItemRedpackageCard = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_redpackage_card, "field 'mItemRedpackageCard'"), R.id.item_redpackage_card, "field 'mItemRedpackageCard'");
    target.mItemTradeLog = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_trade_log, "field 'mItemTradeLog'"), R.id.item_trade_log, "field 'mItemTradeLog'");
    target.mWallentView = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.wallet_view, "field 'mWallentView'"), R.id.wallet_view, "field 'mWallentView'");
    // The spinner field is the app's own CircleProgressView, so this cast succeeds only if the
    // layout's loading id is that view class.
    target.mLoading = (CircleProgressView)finder.castView((View)finder.findRequiredView(source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'");
    target.mLoadingErr = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.loading_err, "field 'mLoadingErr'"), R.id.loading_err, "field 'mLoadingErr'");
    target.mGoRecharge = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.go_recharge, "field 'mGoRecharge'"), R.id.go_recharge, "field 'mGoRecharge'");
  }

  /**
   * Drops every view reference that bind set, across the same sixteen fields. Any field added to
   * bind needs a matching line here, or the activity keeps holding that view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mWithdraw = null;
    target.mBalance = null;
    target.mStatus = null;
    target.mUpdateTime = null;
    target.mRewardBalance = null;
    target.mRechargeBalance = null;
    target.mItemIssueReward = null;
    target.mItemInviteRed = null;
    target.mItemSpreadRed = null;
    target.mItemRedpackageCard = null;
    target.mItemTradeLog = null;
    target.mWallentView = null;
    target.mLoading = null;
    target.mLoadingErr = null;
    target.mGoRecharge = null;
  }
}
