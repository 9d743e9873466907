/*
 * Finds thirteen views of the image grid layout by resource id and assigns them to the matching
 * fields of the target activity. Each view except the top bar is cast to its field's widget type,
 * and the field name passed with each lookup is what any error reports. unbind sets the same
 * thirteen fields back to null, so the activity stops holding its views after it is torn down. The
 * activity reads these fields in initView and its click handlers, so bind must run before them.
 */
package com.elvera.gulucheng.imagepicker.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.imagepicker.view.MyRecyclerView;

public class ImageGridActivity$$ViewBinder<T extends ImageGridActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so the layout must contain each of these ids. That includes views
     * such as the issue title, issue button, OK text and recycler view, which the activity hides
     * as soon as it starts.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        target.mBtnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        view = finder.findRequiredView(source, R.id.tv_issue_title, "field 'mIssueTitle'");
        target.mIssueTitle = (TextView) finder.castView(view, R.id.tv_issue_title, "field 'mIssueTitle'");
        view = finder.findRequiredView(source, R.id.recyclerview_issue, "field 'mRvIssue'");
        target.mRvIssue = (MyRecyclerView) finder.castView(view, R.id.recyclerview_issue, "field 'mRvIssue'");
        view = finder.findRequiredView(source, R.id.tv_dir_name, "field 'mDirName'");
        target.mDirName = (TextView) finder.castView(view, R.id.tv_dir_name, "field 'mDirName'");
        view = finder.findRequiredView(source, R.id.iv_dir_arrow, "field 'mArrow'");
        target.mArrow = (ImageView) finder.castView(view, R.id.iv_dir_arrow, "field 'mArrow'");
        view = finder.findRequiredView(source, R.id.dir_layout, "field 'mDirLayout'");
        target.mDirLayout = (LinearLayout) finder.castView(view, R.id.dir_layout, "field 'mDirLayout'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mPicCount'");
        target.mPicCount = (TextView) finder.castView(view, R.id.tv_count, "field 'mPicCount'");
        view = finder.findRequiredView(source, R.id.picker_ok, "field 'mPickerOk'");
        target.mPickerOk = (LinearLayout) finder.castView(view, R.id.picker_ok, "field 'mPickerOk'");
        view = finder.findRequiredView(source, R.id.btn_issue, "field 'mIssue'");
        target.mIssue = (ImageButton) finder.castView(view, R.id.btn_issue, "field 'mIssue'");
        view = finder.findRequiredView(source, R.id.tv_ok1, "field 'mOK1'");
        target.mOK1 = (TextView) finder.castView(view, R.id.tv_ok1, "field 'mOK1'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
        target.mGridView = (GridView) finder.castView(view, R.id.gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.rl_imagegrid, "field 'mRl'");
        target.mRl = (RelativeLayout) finder.castView(view, R.id.rl_imagegrid, "field 'mRl'");
        // mTopBar is declared as a plain View, so no cast is needed. The activity uses it only as
        // the popup anchor and to keep its alpha at full.
        view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
        target.mTopBar = view;
    }

    /**
     * Clears every bound field in the same order as bind, so no widget of the destroyed layout
     * stays referenced through the activity.
     */
    @Override public void unbind(T target) {
        target.mBtnBack = null;
        target.mIssueTitle = null;
        target.mRvIssue = null;
        target.mDirName = null;
        target.mArrow = null;
        target.mDirLayout = null;
        target.mPicCount = null;
        target.mPickerOk = null;
        target.mIssue = null;
        target.mOK1 = null;
        target.mGridView = null;
        target.mRl = null;
        target.mTopBar = null;
    }
}
