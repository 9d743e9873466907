/*
 * Binds RewardRulesActivity's thirteen view fields to layout views via ButterKnife and unbinds
 * them. The fields are the back button, title, activity period, rule texts, rule container,
 * loading indicator, error and empty panels, and the reward limit text. bind finds each id in the
 * source and casts the view to the field type, using the quoted field name as the description for
 * that lookup. unbind nulls the same thirteen fields.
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

public class RewardRulesActivity$$ViewBinder<T extends RewardRulesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every field, so each of these ids must be present in the layout
    // passed as source.
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBtnLoginBack'");
    target.mBtnLoginBack = (ImageButton) finder.castView(view, R.id.btn_login_back, "field 'mBtnLoginBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.action_time, "field 'mActionTime'");
    target.mActionTime = (TextView) finder.castView(view, R.id.action_time, "field 'mActionTime'");
    view = finder.findRequiredView(source, R.id.rule_2, "field 'mRule2'");
    target.mRule2 = (TextView) finder.castView(view, R.id.rule_2, "field 'mRule2'");
    view = finder.findRequiredView(source, R.id.rule_3, "field 'mRule3'");
    target.mRule3 = (TextView) finder.castView(view, R.id.rule_3, "field 'mRule3'");
    view = finder.findRequiredView(source, R.id.rule_4, "field 'mRule4'");
    target.mRule4 = (TextView) finder.castView(view, R.id.rule_4, "field 'mRule4'");
    view = finder.findRequiredView(source, R.id.rule_5, "field 'mRule5'");
    target.mRule5 = (TextView) finder.castView(view, R.id.rule_5, "field 'mRule5'");
    view = finder.findRequiredView(source, R.id.rule_6, "field 'mRule6'");
    target.mRule6 = (TextView) finder.castView(view, R.id.rule_6, "field 'mRule6'");
    view = finder.findRequiredView(source, R.id.rule_layout, "field 'mRuleLayout'");
    target.mRuleLayout = (RelativeLayout) finder.castView(view, R.id.rule_layout, "field 'mRuleLayout'");
    // mLoading is cast to CircleProgressView, so the view at this id must be of that class.
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (CircleProgressView) finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.loading_err, "field 'mLoadingErr'");
    target.mLoadingErr = (LinearLayout) finder.castView(view, R.id.loading_err, "field 'mLoadingErr'");
    // The loading_err and no_active panels are the views the activity reveals on failure and on a
    // null rule; binding them here lets those callbacks toggle their visibility.
    view = finder.findRequiredView(source, R.id.no_active, "field 'mNoActive'");
    target.mNoActive = (LinearLayout) finder.castView(view, R.id.no_active, "field 'mNoActive'");
    view = finder.findRequiredView(source, R.id.reward_limit, "field 'mRewardLimit'");
    target.mRewardLimit = (TextView) finder.castView(view, R.id.reward_limit, "field 'mRewardLimit'");
  }

  /**
   * After this runs, any activity code that touches these fields gets a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mBtnLoginBack = null;
    target.mTvTitle = null;
    target.mActionTime = null;
    target.mRule2 = null;
    target.mRule3 = null;
    target.mRule4 = null;
    target.mRule5 = null;
    target.mRule6 = null;
    target.mRuleLayout = null;
    target.mLoading = null;
    target.mLoadingErr = null;
    target.mNoActive = null;
    target.mRewardLimit = null;
  }
}
