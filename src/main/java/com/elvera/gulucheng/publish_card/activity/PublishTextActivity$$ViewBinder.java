/*
 * Connects the activity's layout to its view fields for ButterKnife. bind looks up each view id in
 * the source through the Finder, casts the view to the field's declared type and stores it on the
 * target. unbind sets the same fields back to null. The ids and fields here mirror the @Bind
 * annotations on PublishTextActivity, so a field added, renamed or retyped there must change here
 * too. bind has to run after the layout is inflated and before any bound field is used.
 */
package com.elvera.gulucheng.publish_card.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class PublishTextActivity$$ViewBinder<T extends PublishTextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks one of these ids stops binding with an error
   * instead of leaving a null field. The quoted text only names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The target fields have no access modifier, which is why this class lives in the same package
    // and can assign them directly.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    // castView converts the found View to the field's declared type, here ImageView, so a layout
    // element of another type fails at this step.
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_issue_title, "field 'mIssueTitle'");
    target.mIssueTitle = finder.castView(view, R.id.tv_issue_title, "field 'mIssueTitle'");
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'mIssue'");
    target.mIssue = finder.castView(view, R.id.btn_issue, "field 'mIssue'");
    view = finder.findRequiredView(source, R.id.input_text, "field 'mInputText'");
    target.mInputText = finder.castView(view, R.id.input_text, "field 'mInputText'");
    view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.tv_location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.keeptoqzone, "field 'mKeepToQZone'");
    target.mKeepToQZone = finder.castView(view, R.id.keeptoqzone, "field 'mKeepToQZone'");
    view = finder.findRequiredView(source, R.id.keeptoweibo, "field 'mKeepWb'");
    target.mKeepWb = finder.castView(view, R.id.keeptoweibo, "field 'mKeepWb'");
    view = finder.findRequiredView(source, R.id.keeptowechat, "field 'mKeepToWeChat'");
    target.mKeepToWeChat = finder.castView(view, R.id.keeptowechat, "field 'mKeepToWeChat'");
    view = finder.findRequiredView(source, R.id.show_main_style_text, "field 'showMainStyleText'");
    target.showMainStyleText = finder.castView(view, R.id.show_main_style_text, "field 'showMainStyleText'");
    view = finder.findRequiredView(source, R.id.show_main_style_nickname, "field 'showMainStyleNickname'");
    target.showMainStyleNickname = finder.castView(view, R.id.show_main_style_nickname, "field 'showMainStyleNickname'");
    view = finder.findRequiredView(source, R.id.show_main_style_gender, "field 'showMainStyleGender'");
    target.showMainStyleGender = finder.castView(view, R.id.show_main_style_gender, "field 'showMainStyleGender'");
    view = finder.findRequiredView(source, R.id.issue_comment_count, "field 'issueCommentCount'");
    target.issueCommentCount = finder.castView(view, R.id.issue_comment_count, "field 'issueCommentCount'");
    view = finder.findRequiredView(source, R.id.issue_location, "field 'issueLocation'");
    target.issueLocation = finder.castView(view, R.id.issue_location, "field 'issueLocation'");
    view = finder.findRequiredView(source, R.id.show_main_style_layout, "field 'showMainStyleLayout'");
    target.showMainStyleLayout = finder.castView(view, R.id.show_main_style_layout, "field 'showMainStyleLayout'");
    // The field name issueLayut is used exactly as declared on the activity, because the
    // assignment writes that field directly.
    view = finder.findRequiredView(source, R.id.issue_layout, "field 'issueLayut'");
    target.issueLayut = finder.castView(view, R.id.issue_layout, "field 'issueLayut'");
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
   * Clears the same twenty fields that bind set, so the target holds no views afterwards and any
   * later use of them meets null.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mIssueTitle = null;
    target.mIssue = null;
    target.mInputText = null;
    target.mTextCount = null;
    target.mLocation = null;
    target.mKeepToQZone = null;
    target.mKeepWb = null;
    target.mKeepToWeChat = null;
    target.showMainStyleText = null;
    target.showMainStyleNickname = null;
    target.showMainStyleGender = null;
    target.issueCommentCount = null;
    target.issueLocation = null;
    target.showMainStyleLayout = null;
    target.issueLayut = null;
    target.mAddRed = null;
    target.mIconPin = null;
    target.mSpreadTimeAndSum = null;
    target.mShowRedpackage = null;
  }
}
