/*
 * Butter Knife binder for the picker grid screen: bind finds fifteen views by id in the source and
 * stores them in the activity's fields, and unbind clears every one of them so the views can be
 * released with the activity.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.MyRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class ImageGridActivity$$ViewBinder<T extends ImageGridActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must hold all these ids even for views the activity
   * hides, such as the issue title, issue button and issue list; a missing id stops binding with
   * an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id and description pair must match the field it fills; the description appears only in
    // the error for a missing or wrongly typed view.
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
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.rl_imagegrid, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl_imagegrid, "field 'mRl'");
    // mTopBar is declared as a plain View, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mTopBar = view;
  }

  /**
   * Unbind must null the same fields bind set; a field bound above but not cleared here would keep
   * its view referenced after the activity is gone.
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
    target.mGridView = null;
    target.mRl = null;
    target.mTopBar = null;
  }
}
