/*
 * Copies the views of an IssuePicActivity layout into the activity's @Bind fields and later drops
 * them again. bind resolves each resource id against the given source with the Finder, casts the
 * view to the field's declared type and assigns it; unbind sets the same 27 fields back to null.
 * Both methods must cover the same set of fields, so a field added to or removed from the activity
 * needs matching edits in both. The direct assignments compile only because the target fields are
 * package-private and this class sits in the same package.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * ButterKnife finds this class by adding $$ViewBinder to the target's class name, so the two names
 * must stay in step; the bound T may be IssuePicActivity or a subclass that inherits these fields.
 */
public class IssuePicActivity$$ViewBinder<T extends com.elvera.gulucheng.view.activity.IssuePicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView has no optional form here: if the searched root holds no view with this
        // id, binding fails with an error naming "field 'mIssueRv'", so every id below must exist
        // in the inflated layout.
        view = finder.findRequiredView(source, R.id.issue_pic_recycler, "field 'mIssueRv'");
        // castView's return type is inferred from the field, here RecyclerView, so a layout view
        // of another class fails during binding; the id and label are passed again only to build
        // that error message.
        target.mIssueRv = finder.castView(view, R.id.issue_pic_recycler, "field 'mIssueRv'");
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
        view = finder.findRequiredView(source, R.id.input_picremark, "field 'mRemark'");
        target.mRemark = finder.castView(view, R.id.input_picremark, "field 'mRemark'");
        view = finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'");
        target.mTextCount = finder.castView(view, R.id.text_count, "field 'mTextCount'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mMyLocation'");
        target.mMyLocation = finder.castView(view, R.id.tv_location, "field 'mMyLocation'");
        view = finder.findRequiredView(source, R.id.keeptoqzone, "field 'mKeepToQZone'");
        target.mKeepToQZone = finder.castView(view, R.id.keeptoqzone, "field 'mKeepToQZone'");
        view = finder.findRequiredView(source, R.id.keeptowechat, "field 'mKeepToWeChat'");
        target.mKeepToWeChat = finder.castView(view, R.id.keeptowechat, "field 'mKeepToWeChat'");
        view = finder.findRequiredView(source, R.id.show_main_style_pic, "field 'showMainStylePic'");
        target.showMainStylePic = finder.castView(view, R.id.show_main_style_pic, "field 'showMainStylePic'");
        view = finder.findRequiredView(source, R.id.issue_nickname, "field 'issueNickname'");
        target.issueNickname = finder.castView(view, R.id.issue_nickname, "field 'issueNickname'");
        view = finder.findRequiredView(source, R.id.main_gender, "field 'mainGender'");
        target.mainGender = finder.castView(view, R.id.main_gender, "field 'mainGender'");
        view = finder.findRequiredView(source, R.id.show_main_style_remark, "field 'showMainStyleRemark'");
        target.showMainStyleRemark = finder.castView(view, R.id.show_main_style_remark, "field 'showMainStyleRemark'");
        view = finder.findRequiredView(source, R.id.issue_comment_count, "field 'issueCommentCount'");
        target.issueCommentCount = finder.castView(view, R.id.issue_comment_count, "field 'issueCommentCount'");
        view = finder.findRequiredView(source, R.id.issue_spread_count, "field 'issueSpreadCount'");
        target.issueSpreadCount = finder.castView(view, R.id.issue_spread_count, "field 'issueSpreadCount'");
        view = finder.findRequiredView(source, R.id.issue_location, "field 'issueLocation'");
        target.issueLocation = finder.castView(view, R.id.issue_location, "field 'issueLocation'");
        // mMainLayout and mIssueLayout are the two panels the activity swaps (one VISIBLE, the
        // other GONE) when its share chain ends.
        view = finder.findRequiredView(source, R.id.show_main_style_layout, "field 'mMainLayout'");
        target.mMainLayout = finder.castView(view, R.id.show_main_style_layout, "field 'mMainLayout'");
        view = finder.findRequiredView(source, R.id.issue_layout, "field 'mIssueLayout'");
        target.mIssueLayout = finder.castView(view, R.id.issue_layout, "field 'mIssueLayout'");
    }

    /**
     * Nulls every field bound above so the activity stops holding view references; any activity
     * code that runs after unbinding and touches these fields will see null.
     */
    @Override
    public void unbind(T target) {
        target.mIssueRv = null;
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
        target.mRemark = null;
        target.mTextCount = null;
        target.mMyLocation = null;
        target.mKeepToQZone = null;
        target.mKeepToWeChat = null;
        target.showMainStylePic = null;
        target.issueNickname = null;
        target.mainGender = null;
        target.showMainStyleRemark = null;
        target.issueCommentCount = null;
        target.issueSpreadCount = null;
        target.issueLocation = null;
        target.mMainLayout = null;
        target.mIssueLayout = null;
    }
}
