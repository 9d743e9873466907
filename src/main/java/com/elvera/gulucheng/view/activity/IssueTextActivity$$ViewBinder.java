/*
 * Binds the views that IssueTextActivity's layout must contain into the activity's fields, and
 * clears them again. bind looks up each id in source with findRequiredView, which fails with an
 * error naming the field if the id is missing. It then casts the view to the field's declared type
 * with castView. unbind sets the same fields back to null so the activity stops holding its views.
 * Both methods cover the same 25 fields, so a view added to one must be added to the other.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * T is bounded by IssueTextActivity, so the same binder also fills these fields on any subclass of
 * that activity.
 */
public class IssueTextActivity$$ViewBinder<T extends com.elvera.gulucheng.view.activity.IssueTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each lookup result is cast and stored before the
        // next lookup overwrites it.
        View view;
        // The quoted field name only feeds the error message thrown when the id is absent or the
        // view has the wrong type; it does not select the field, which the assignment below does.
        view = finder.findRequiredView(source, R.id.btn_back, "field \'mBtnBack\'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field \'mBtnBack\'");
        view = finder.findRequiredView(source, R.id.tv_issue_title, "field \'mIssueTitle\'");
        target.mIssueTitle = finder.castView(view, R.id.tv_issue_title, "field \'mIssueTitle\'");
        view = finder.findRequiredView(source, R.id.recyclerview_issue, "field \'mRvIssue\'");
        target.mRvIssue = finder.castView(view, R.id.recyclerview_issue, "field \'mRvIssue\'");
        view = finder.findRequiredView(source, R.id.tv_dir_name, "field \'mDirName\'");
        target.mDirName = finder.castView(view, R.id.tv_dir_name, "field \'mDirName\'");
        view = finder.findRequiredView(source, R.id.iv_dir_arrow, "field \'mArrow\'");
        target.mArrow = finder.castView(view, R.id.iv_dir_arrow, "field \'mArrow\'");
        view = finder.findRequiredView(source, R.id.dir_layout, "field \'mDirLayout\'");
        target.mDirLayout = finder.castView(view, R.id.dir_layout, "field \'mDirLayout\'");
        view = finder.findRequiredView(source, R.id.tv_count, "field \'mPicCount\'");
        target.mPicCount = finder.castView(view, R.id.tv_count, "field \'mPicCount\'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field \'mOK\'");
        target.mOK = finder.castView(view, R.id.tv_ok, "field \'mOK\'");
        view = finder.findRequiredView(source, R.id.picker_ok, "field \'mPickerOk\'");
        target.mPickerOk = finder.castView(view, R.id.picker_ok, "field \'mPickerOk\'");
        view = finder.findRequiredView(source, R.id.btn_issue, "field \'mIssue\'");
        target.mIssue = finder.castView(view, R.id.btn_issue, "field \'mIssue\'");
        view = finder.findRequiredView(source, R.id.tv_ok1, "field \'mOK1\'");
        target.mOK1 = finder.castView(view, R.id.tv_ok1, "field \'mOK1\'");
        view = finder.findRequiredView(source, R.id.layout_right, "field \'mRightLayout\'");
        target.mRightLayout = finder.castView(view, R.id.layout_right, "field \'mRightLayout\'");
        view = finder.findRequiredView(source, R.id.input_text, "field \'mInputText\'");
        target.mInputText = finder.castView(view, R.id.input_text, "field \'mInputText\'");
        view = finder.findRequiredView(source, R.id.text_count, "field \'mTextCount\'");
        target.mTextCount = finder.castView(view, R.id.text_count, "field \'mTextCount\'");
        view = finder.findRequiredView(source, R.id.tv_location, "field \'mLocation\'");
        target.mLocation = finder.castView(view, R.id.tv_location, "field \'mLocation\'");
        view = finder.findRequiredView(source, R.id.keeptoqzone, "field \'mKeepToQZone\'");
        target.mKeepToQZone = finder.castView(view, R.id.keeptoqzone, "field \'mKeepToQZone\'");
        view = finder.findRequiredView(source, R.id.keeptowechat, "field \'mKeepToWeChat\'");
        target.mKeepToWeChat = finder.castView(view, R.id.keeptowechat, "field \'mKeepToWeChat\'");
        view = finder.findRequiredView(source, R.id.show_main_style_text, "field \'showMainStyleText\'");
        target.showMainStyleText = finder.castView(view, R.id.show_main_style_text, "field \'showMainStyleText\'");
        view = finder.findRequiredView(source, R.id.show_main_style_nickname, "field \'showMainStyleNickname\'");
        target.showMainStyleNickname = finder.castView(view, R.id.show_main_style_nickname, "field \'showMainStyleNickname\'");
        view = finder.findRequiredView(source, R.id.show_main_style_gender, "field \'showMainStyleGender\'");
        target.showMainStyleGender = finder.castView(view, R.id.show_main_style_gender, "field \'showMainStyleGender\'");
        view = finder.findRequiredView(source, R.id.issue_comment_count, "field \'issueCommentCount\'");
        target.issueCommentCount = finder.castView(view, R.id.issue_comment_count, "field \'issueCommentCount\'");
        view = finder.findRequiredView(source, R.id.issue_spread_count, "field \'issueSpreadCount\'");
        target.issueSpreadCount = finder.castView(view, R.id.issue_spread_count, "field \'issueSpreadCount\'");
        view = finder.findRequiredView(source, R.id.issue_location, "field \'issueLocation\'");
        target.issueLocation = finder.castView(view, R.id.issue_location, "field \'issueLocation\'");
        view = finder.findRequiredView(source, R.id.show_main_style_layout, "field \'showMainStyleLayout\'");
        target.showMainStyleLayout = finder.castView(view, R.id.show_main_style_layout, "field \'showMainStyleLayout\'");
        view = finder.findRequiredView(source, R.id.issue_layout, "field \'issueLayut\'");
        target.issueLayut = finder.castView(view, R.id.issue_layout, "field \'issueLayut\'");
    }

    /**
     * Runs when the binding is released, after which any code that touches these fields gets null
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        // Only the fields are cleared; listeners set on the views in initView stay attached to the
        // views themselves.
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
        target.mInputText = null;
        target.mTextCount = null;
        target.mLocation = null;
        target.mKeepToQZone = null;
        target.mKeepToWeChat = null;
        target.showMainStyleText = null;
        target.showMainStyleNickname = null;
        target.showMainStyleGender = null;
        target.issueCommentCount = null;
        target.issueSpreadCount = null;
        target.issueLocation = null;
        target.showMainStyleLayout = null;
        target.issueLayut = null;
    }
}
