/*
 * Binds the image preview screen's layout views to the fields of an ImagePreviewActivity and
 * releases them again. bind looks up each view by resource id in the given source through
 * ButterKnife's Finder, casts it to the field's declared type and stores it on the target. unbind
 * nulls the same fields so the activity stops holding its views. bind has to run before the
 * activity reads any of these fields, which initView does throughout.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.MyRecyclerView;

public class ImagePreviewActivity$$ViewBinder<T extends com.elvera.gulucheng.view.activity.ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the inflated layout, ButterKnife throws,
    // and the quoted field name appears in the error message.
    view = finder.findRequiredView(source, R.id.iv_preview, "field 'mPicPreview'");
    // castView converts the found view to the field's type, so the layout element for iv_preview
    // must really be an ImageView or binding fails here.
    target.mPicPreview = finder.castView(view, R.id.iv_preview, "field 'mPicPreview'");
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
    // mTopBar is declared as a plain View, so the found view is stored directly with no cast step.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = view;
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here. A field added to bind needs a matching null here,
    // or the activity keeps a reference to its view after unbinding.
    target.mPicPreview = null;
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
    target.mTopBar = null;
  }
}
