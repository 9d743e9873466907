/*
 * Binds the views of PublishPicActivity's layout to its fields and releases them again. bind looks
 * up each id in the given source through the Finder, casts the found view to the field's type and
 * assigns it to the target. unbind sets every one of those same fields back to null. Both methods
 * cover the same field list, so a field added to one must be added to the other, and both must
 * match the @Bind annotations on the activity.
 */
package com.elvera.gulucheng.publish_card.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * Generic over T so one binder serves PublishPicActivity and any subclass of it; ButterKnife finds
 * it by the activity's class name with the $$ViewBinder suffix.
 */
public class PublishPicActivity$$ViewBinder <T extends PublishPicActivity>implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is a required one: findRequiredView reports a missing id, naming the
     * quoted field in its message, instead of leaving the field null. castView checks the view
     * against the expected type before the explicit cast is applied.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id and the field description are passed twice, once for the lookup and once for the
        // cast, so both error paths name the same field; every following line has this shape and
        // differs only in id, field and view type.
        target.mIssueRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.issue_pic_recycler, "field 'mIssueRv'"), R.id.issue_pic_recycler, "field 'mIssueRv'");
        target.mBtnBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'"), R.id.btn_back, "field 'mBtnBack'");
        target.mIssueTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_issue_title, "field 'mIssueTitle'"), R.id.tv_issue_title, "field 'mIssueTitle'");
        target.mIssue = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_issue, "field 'mIssue'"), R.id.btn_issue, "field 'mIssue'");
        target.mRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_picremark, "field 'mRemark'"), R.id.input_picremark, "field 'mRemark'");
        target.mTextCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_count, "field 'mTextCount'"), R.id.text_count, "field 'mTextCount'");
        target.mMyLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mMyLocation'"), R.id.tv_location, "field 'mMyLocation'");
        target.mKeepToQZone = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.keeptoqzone, "field 'mKeepToQZone'"), R.id.keeptoqzone, "field 'mKeepToQZone'");
        target.mKeepToWeiBo = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.keeptoweibo, "field 'mKeepToWeiBo'"), R.id.keeptoweibo, "field 'mKeepToWeiBo'");
        target.mKeepToWeChat = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.keeptowechat, "field 'mKeepToWeChat'"), R.id.keeptowechat, "field 'mKeepToWeChat'");
        target.showMainStylePic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.show_main_style_pic, "field 'showMainStylePic'"), R.id.show_main_style_pic, "field 'showMainStylePic'");
        target.issueNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.issue_nickname, "field 'issueNickname'"), R.id.issue_nickname, "field 'issueNickname'");
        target.mainGender = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.main_gender, "field 'mainGender'"), R.id.main_gender, "field 'mainGender'");
        target.showMainStyleRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_main_style_remark, "field 'showMainStyleRemark'"), R.id.show_main_style_remark, "field 'showMainStyleRemark'");
        target.issueCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.issue_comment_count, "field 'issueCommentCount'"), R.id.issue_comment_count, "field 'issueCommentCount'");
        target.issueSpreadCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.issue_spread_count, "field 'issueSpreadCount'"), R.id.issue_spread_count, "field 'issueSpreadCount'");
        target.issueLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.issue_location, "field 'issueLocation'"), R.id.issue_location, "field 'issueLocation'");
        // Two container types sit in this run: mMainLayout is a RelativeLayout for the preview
        // card and mIssueLayout a ScrollView for the form, whose visibility the activity swaps
        // before it closes.
        target.mMainLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_main_style_layout, "field 'mMainLayout'"), R.id.show_main_style_layout, "field 'mMainLayout'");
        target.mIssueLayout = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.issue_layout, "field 'mIssueLayout'"), R.id.issue_layout, "field 'mIssueLayout'");
        target.mAddRed = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_redpackage, "field 'mAddRed'"), R.id.add_redpackage, "field 'mAddRed'");
        target.mIconPin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_pin, "field 'mIconPin'"), R.id.icon_pin, "field 'mIconPin'");
        target.mSpreadTimeAndSum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.spreadTimeAndSum, "field 'mSpreadTimeAndSum'"), R.id.spreadTimeAndSum, "field 'mSpreadTimeAndSum'");
        target.mShowRedpackage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_redpackage, "field 'mShowRedpackage'"), R.id.show_redpackage, "field 'mShowRedpackage'");
    }

    /**
     * Clears each field that bind assigned, so the views are no longer reachable through the
     * target after unbinding; the target's other state is left as it is.
     */
    @Override
    public void unbind(T target) {
        target.mIssueRv = null;
        target.mBtnBack = null;
        target.mIssueTitle = null;
        target.mIssue = null;
        target.mRemark = null;
        target.mTextCount = null;
        target.mMyLocation = null;
        target.mKeepToQZone = null;
        target.mKeepToWeiBo = null;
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
        target.mAddRed = null;
        target.mIconPin = null;
        target.mSpreadTimeAndSum = null;
        target.mShowRedpackage = null;
    }
}
