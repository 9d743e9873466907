/*
 * Connects the fifteen views of the vote-issuing screen to the matching fields of an
 * IssueVoteActivity, and later releases them. bind looks each view up by resource id in the given
 * source, casts it to the field's declared type and assigns it. unbind clears the same fields.
 * bind has to run once the layout holding these ids is in place, and unbind once the views are no
 * longer used, so the activity stops holding view references.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class IssueVoteActivity$$ViewBinder<T extends IssueVoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a required lookup and then a cast. The quoted field name is the label
   * the finder reports when a view is missing or of the wrong type. One absent id stops binding at
   * that point, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup. Each cast takes its target type from the
    // field being assigned, for example an EditText for mVoteTitle.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_issue_title, "field 'mIssueTitle'");
    target.mIssueTitle = finder.castView(view, R.id.tv_issue_title, "field 'mIssueTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview_issue, "field 'mRvIssue'");
    target.mRvIssue = finder.castView(view, R.id.recyclerview_issue, "field 'mRvIssue'");
    view = finder.findRequiredView(source, R.id.tv_dir_name, "field 'mDirName'");
    target.mDirName = finder.castView(view, R.id.tv_dir_name, "field 'mDirName'");
    view = finder.findRequiredView(source, R.id.iv_dir_arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.iv_dir_arrow, "field 'mArrow'");
    view = finder.findRequiredView(source, R.id.dir_layout, "field 'mDirLayout'");
    target.mDirLayout = finder.castView(view, R.id.dir_layout, "field 'mDirLayout'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mPicCount'");
    target.mPicCount = finder.castView(view, R.id.tv_count, "field 'mPicCount'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mOK'");
    target.mOK = finder.castView(view, R.id.tv_ok, "field 'mOK'");
    view = finder.findRequiredView(source, R.id.picker_ok, "field 'mPickerOk'");
    target.mPickerOk = finder.castView(view, R.id.picker_ok, "field 'mPickerOk'");
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'mIssue'");
    target.mIssue = finder.castView(view, R.id.btn_issue, "field 'mIssue'");
    view = finder.findRequiredView(source, R.id.tv_ok1, "field 'mOK1'");
    target.mOK1 = finder.castView(view, R.id.tv_ok1, "field 'mOK1'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'mRightLayout'");
    target.mRightLayout = finder.castView(view, R.id.layout_right, "field 'mRightLayout'");
    view = finder.findRequiredView(source, R.id.vote_title, "field 'mVoteTitle'");
    target.mVoteTitle = finder.castView(view, R.id.vote_title, "field 'mVoteTitle'");
    view = finder.findRequiredView(source, R.id.add_vote_option, "field 'mAddOption'");
    target.mAddOption = finder.castView(view, R.id.add_vote_option, "field 'mAddOption'");
    view = finder.findRequiredView(source, R.id.option_layout, "field 'mOptionLayout'");
    target.mOptionLayout = finder.castView(view, R.id.option_layout, "field 'mOptionLayout'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so the activity no longer holds
   * its views. Code that reads these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.mBtnBack = null;
    target.mIssueTitle = null;
    target.mRvIssue = null;
    target.mDirName = null;
    target.mArrow = null;
    target.mDirLayout = null;
    target.mPicCount = null;
    target.mOK = null;
    target.mPickerOk = null;
    target.mIssue = null;
    target.mOK1 = null;
    target.mRightLayout = null;
    target.mVoteTitle = null;
    target.mAddOption = null;
    target.mOptionLayout = null;
  }
}
