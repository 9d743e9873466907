/*
 * Connects each view field of BizProfileActivity to the view with the matching id in the inflated
 * layout, and clears those fields again. ButterKnife finds this binder by the `$$ViewBinder` name
 * suffix when the activity calls ButterKnife.bind(this) after setContentView, and calls unbind
 * from ButterKnife.unbind in onDestroy. bind handles one field per pair of lines: findRequiredView
 * looks the id up in the source, and castView converts the result to the field's declared type.
 * unbind resets the same eighteen fields to null.
 */
package com.elvera.gulucheng.profile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class BizProfileActivity$$ViewBinder<T extends BizProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted field description when the
    // layout has no view with this id, so every id listed here must exist in activity_biz_profile.
    view = finder.findRequiredView(source, R.id.biz_profile_avatar, "field 'mBizProfileAvatar'");
    target.mBizProfileAvatar = finder.castView(view, R.id.biz_profile_avatar, "field 'mBizProfileAvatar'");
    view = finder.findRequiredView(source, R.id.biz_profile_name, "field 'mBizProfileName'");
    target.mBizProfileName = finder.castView(view, R.id.biz_profile_name, "field 'mBizProfileName'");
    view = finder.findRequiredView(source, R.id.biz_profile_slogan, "field 'mBizProfileSlogan'");
    target.mBizProfileSlogan = finder.castView(view, R.id.biz_profile_slogan, "field 'mBizProfileSlogan'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.biz_profile_title, "field 'mBizProfileTitle'");
    target.mBizProfileTitle = finder.castView(view, R.id.biz_profile_title, "field 'mBizProfileTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.biz_profile_desc, "field 'mBizProfileDesc'");
    target.mBizProfileDesc = finder.castView(view, R.id.biz_profile_desc, "field 'mBizProfileDesc'");
    view = finder.findRequiredView(source, R.id.biz_profile_label_list, "field 'mBizProfileLabelList'");
    target.mBizProfileLabelList = finder.castView(view, R.id.biz_profile_label_list, "field 'mBizProfileLabelList'");
    view = finder.findRequiredView(source, R.id.biz_profile_mapview, "field 'mBizProfileMapview'");
    target.mBizProfileMapview = finder.castView(view, R.id.biz_profile_mapview, "field 'mBizProfileMapview'");
    view = finder.findRequiredView(source, R.id.biz_profile_other_info, "field 'mBizProfileOtherInfo'");
    target.mBizProfileOtherInfo = finder.castView(view, R.id.biz_profile_other_info, "field 'mBizProfileOtherInfo'");
    view = finder.findRequiredView(source, R.id.biz_profile_layout, "field 'mBizProfileLayout'");
    target.mBizProfileLayout = finder.castView(view, R.id.biz_profile_layout, "field 'mBizProfileLayout'");
    view = finder.findRequiredView(source, R.id.btn_back_copy, "field 'mBtnBackCopy'");
    target.mBtnBackCopy = finder.castView(view, R.id.btn_back_copy, "field 'mBtnBackCopy'");
    view = finder.findRequiredView(source, R.id.biz_profile_stateView, "field 'mBizProfileStateView'");
    target.mBizProfileStateView = finder.castView(view, R.id.biz_profile_stateView, "field 'mBizProfileStateView'");
    view = finder.findRequiredView(source, R.id.biz_profile_state_layout, "field 'mBizProfileStateLayout'");
    target.mBizProfileStateLayout = finder.castView(view, R.id.biz_profile_state_layout, "field 'mBizProfileStateLayout'");
    // The field is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.biz_profile_title_shadow, "field 'mBizProfileTitleShadow'");
    target.mBizProfileTitleShadow = view;
    view = finder.findRequiredView(source, R.id.biz_profile_label_empty, "field 'mBizProfileLabelEmpty'");
    target.mBizProfileLabelEmpty = finder.castView(view, R.id.biz_profile_label_empty, "field 'mBizProfileLabelEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the activity drop its views after unbind; the list matches
    // the fields assigned in bind.
    target.mBizProfileAvatar = null;
    target.mBizProfileName = null;
    target.mBizProfileSlogan = null;
    target.mBtnBack = null;
    target.mTitle = null;
    target.mBizProfileTitle = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mBizProfileDesc = null;
    target.mBizProfileLabelList = null;
    target.mBizProfileMapview = null;
    target.mBizProfileOtherInfo = null;
    target.mBizProfileLayout = null;
    target.mBtnBackCopy = null;
    target.mBizProfileStateView = null;
    target.mBizProfileStateLayout = null;
    target.mBizProfileTitleShadow = null;
    target.mBizProfileLabelEmpty = null;
  }
}
