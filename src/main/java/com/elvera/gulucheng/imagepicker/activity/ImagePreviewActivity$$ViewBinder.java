/*
 * Attaches the eight views of the image preview layout to the matching fields of an
 * ImagePreviewActivity, and later detaches them. bind looks up each id in source and casts it to
 * the field's declared type, and unbind sets the same eight fields back to null, so the activity
 * can use these fields only between the two calls.
 */
package com.elvera.gulucheng.imagepicker.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.view.MyRecyclerView;

public class ImagePreviewActivity$$ViewBinder<T extends com.elvera.gulucheng.imagepicker.activity.ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which in ButterKnife throws an exception naming the quoted
   * field when the id is absent, so a layout lacking any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'mPicPreview'");
    target.mPicPreview = finder.castView(view, R.id.iv_preview, "field 'mPicPreview'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.tv_issue_title, "field 'mIssueTitle'");
    target.mIssueTitle = finder.castView(view, R.id.tv_issue_title, "field 'mIssueTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview_issue, "field 'mRvIssue'");
    target.mRvIssue = finder.castView(view, R.id.recyclerview_issue, "field 'mRvIssue'");
    view = finder.findRequiredView(source, R.id.dir_layout, "field 'mDirLayout'");
    target.mDirLayout = finder.castView(view, R.id.dir_layout, "field 'mDirLayout'");
    view = finder.findRequiredView(source, R.id.picker_ok, "field 'mPickerOk'");
    target.mPickerOk = finder.castView(view, R.id.picker_ok, "field 'mPickerOk'");
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'mIssue'");
    target.mIssue = finder.castView(view, R.id.btn_issue, "field 'mIssue'");
    view = finder.findRequiredView(source, R.id.tv_ok1, "field 'mOK1'");
    target.mOK1 = finder.castView(view, R.id.tv_ok1, "field 'mOK1'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once they are no longer in
   * use.
   */
  @Override public void unbind(T target) {
    target.mPicPreview = null;
    target.mBtnBack = null;
    target.mIssueTitle = null;
    target.mRvIssue = null;
    target.mDirLayout = null;
    target.mPickerOk = null;
    target.mIssue = null;
    target.mOK1 = null;
  }
}
