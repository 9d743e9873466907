/*
 * Wires the personal center screen's views to its fields and releases them again. bind looks up
 * each layout id inside the source, casts the found view to the field's declared type and stores
 * it on the target activity; unbind sets those same 23 fields back to null. The activity calls
 * bind through ButterKnife.bind right after setContentView, so every lookup runs against an
 * inflated layout, and calls unbind in onDestroy, after which none of these fields may be touched.
 */
package com.elvera.gulucheng.user_zone.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * Typed on T, so the same binder serves PersonalCenterActivity or any subclass; it writes the
 * fields directly, which is why they carry no access modifier in the activity.
 */
public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws when the id is missing from source, and
   * its last argument names the field in that error message. castView then casts to the field's
   * type, so an id bound to a view of the wrong class also fails here, before any later code runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.gender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickname, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.canSpreadCount, "field 'mCanSpreadCount'");
    target.mCanSpreadCount = finder.castView(view, R.id.canSpreadCount, "field 'mCanSpreadCount'");
    view = finder.findRequiredView(source, R.id.minCount, "field 'mMinNum'");
    target.mMinNum = finder.castView(view, R.id.minCount, "field 'mMinNum'");
    view = finder.findRequiredView(source, R.id.maxCount, "field 'mMaxNum'");
    target.mMaxNum = finder.castView(view, R.id.maxCount, "field 'mMaxNum'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting'");
    target.mBtnSetting = finder.castView(view, R.id.btn_setting, "field 'mBtnSetting'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.view_pager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.myLocation, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.myLocation, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.progress_count, "field 'mProgressCount'");
    // progress_count and space are declared as plain View fields, so both are stored without a
    // cast; the activity resizes the first and anchors a popup to the second.
    target.mProgressCount = view;
    view = finder.findRequiredView(source, R.id.integral, "field 'mIntegral'");
    target.mIntegral = finder.castView(view, R.id.integral, "field 'mIntegral'");
    view = finder.findRequiredView(source, R.id.score_details, "field 'mScoreDetails'");
    target.mScoreDetails = finder.castView(view, R.id.score_details, "field 'mScoreDetails'");
    view = finder.findRequiredView(source, R.id.not_network, "field 'mNotNetWork'");
    target.mNotNetWork = finder.castView(view, R.id.not_network, "field 'mNotNetWork'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.space, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.showBalance, "field 'mShowBalance'");
    target.mShowBalance = finder.castView(view, R.id.showBalance, "field 'mShowBalance'");
    view = finder.findRequiredView(source, R.id.show_label, "field 'mShowLabel'");
    target.mShowLabel = finder.castView(view, R.id.show_label, "field 'mShowLabel'");
  }

  /**
   * Nulls the same fields that bind set, in the same order, so the activity stops holding its
   * destroyed views; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mPhoto = null;
    target.mGender = null;
    target.mNickName = null;
    target.mCanSpreadCount = null;
    target.mMinNum = null;
    target.mMaxNum = null;
    target.mBtnBack = null;
    target.mBtnSetting = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.mLocation = null;
    target.mMapView = null;
    target.toolbar = null;
    target.mAppBarLayout = null;
    target.title = null;
    target.mProgressCount = null;
    target.mIntegral = null;
    target.mScoreDetails = null;
    target.mNotNetWork = null;
    target.mCoordinatorLayout = null;
    target.mView = null;
    target.mShowBalance = null;
    target.mShowLabel = null;
  }
}
