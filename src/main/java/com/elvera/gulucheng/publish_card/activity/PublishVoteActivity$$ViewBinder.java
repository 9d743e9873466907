/*
 * Fills the view fields of the vote publishing screen from its inflated layout and clears them
 * again. bind and unbind cover the same ten fields, so each field that bind sets is reset by
 * unbind. PublishVoteActivity relies on these fields being set before its initView reads them.
 */
package com.elvera.gulucheng.publish_card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class PublishVoteActivity$$ViewBinder<T extends PublishVoteActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one view by id through the finder, which fails when a required
   * view is absent, then casts it to the field's declared type. The quoted string names the field,
   * for the finder's error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_issue_title, "field 'mIssueTitle'");
    target.mIssueTitle = finder.castView(view, R.id.tv_issue_title, "field 'mIssueTitle'");
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'mIssue'");
    target.mIssue = finder.castView(view, R.id.btn_issue, "field 'mIssue'");
    view = finder.findRequiredView(source, R.id.vote_title, "field 'mVoteTitle'");
    target.mVoteTitle = finder.castView(view, R.id.vote_title, "field 'mVoteTitle'");
    view = finder.findRequiredView(source, R.id.add_vote_option, "field 'mAddOption'");
    target.mAddOption = finder.castView(view, R.id.add_vote_option, "field 'mAddOption'");
    view = finder.findRequiredView(source, R.id.option_layout, "field 'mOptionLayout'");
    target.mOptionLayout = finder.castView(view, R.id.option_layout, "field 'mOptionLayout'");
    view = finder.findRequiredView(source, R.id.add_redpackage, "field 'mAddRed'");
    target.mAddRed = finder.castView(view, R.id.add_redpackage, "field 'mAddRed'");
    view = finder.findRequiredView(source, R.id.icon_pin, "field 'mIconPin'");
    target.mIconPin = finder.castView(view, R.id.icon_pin, "field 'mIconPin'");
    view = finder.findRequiredView(source, R.id.spreadTimeAndSum, "field 'mSpreadTimeAndSum'");
    target.mSpreadTimeAndSum = finder.castView(view, R.id.spreadTimeAndSum, "field 'mSpreadTimeAndSum'");
    view = finder.findRequiredView(source, R.id.show_redpackage, "field 'mShowRedpackage'");
    target.mShowRedpackage = finder.castView(view, R.id.show_redpackage, "field 'mShowRedpackage'");
  }

  /**
   * Sets back to null every field that bind assigned, so the screen no longer holds its views
   * after it is unbound.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mIssueTitle = null;
    target.mIssue = null;
    target.mVoteTitle = null;
    target.mAddOption = null;
    target.mOptionLayout = null;
    target.mAddRed = null;
    target.mIconPin = null;
    target.mSpreadTimeAndSum = null;
    target.mShowRedpackage = null;
  }
}
