/*
 * Copies the views of PersonalCenterActivity's inflated layout into the activity's fields and
 * clears them again. ButterKnife.bind(activity) runs bind, which looks each view up by resource id
 * on the given source and casts it to its field's type. ButterKnife.unbind runs unbind, which
 * nulls the same fields. bind therefore needs setContentView to have run first, and after unbind
 * every one of these fields on the activity is null.
 */
package com.elvera.gulucheng.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills each field by id through the finder. The quoted field name is only used in the error
   * message, so a missing id or a view of the wrong class names the field that failed. ButterKnife
   * raises an exception for either case instead of leaving the field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'mPhoto'"), R.id.photo, "field 'mPhoto'");
    target.mGender = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gender, "field 'mGender'"), R.id.gender, "field 'mGender'");
    target.mNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickname, "field 'mNickName'"), R.id.nickname, "field 'mNickName'");
    target.mCanSpreadCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.canSpreadCount, "field 'mCanSpreadCount'"), R.id.canSpreadCount, "field 'mCanSpreadCount'");
    target.mMinNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.minCount, "field 'mMinNum'"), R.id.minCount, "field 'mMinNum'");
    target.mMaxNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.maxCount, "field 'mMaxNum'"), R.id.maxCount, "field 'mMaxNum'");
    target.mBtnBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'"), R.id.btn_back, "field 'mBtnBack'");
    target.mBtnSetting = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting'"), R.id.btn_setting, "field 'mBtnSetting'");
    target.mTabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewpager'"), R.id.view_pager, "field 'mViewpager'");
    target.mLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myLocation, "field 'mLocation'"), R.id.myLocation, "field 'mLocation'");
    target.mMapView = (TextureMapView) finder.castView((View) finder.findRequiredView(source, R.id.mapview, "field 'mMapView'"), R.id.mapview, "field 'mMapView'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // The field is declared as a plain View, so no castView step is needed and any view class
    // under this id is accepted.
    target.mProgressCount = (View) finder.findRequiredView(source, R.id.progress_count, "field 'mProgressCount'");
    target.mIntegral = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integral, "field 'mIntegral'"), R.id.integral, "field 'mIntegral'");
    target.mScoreDetails = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.score_details, "field 'mScoreDetails'"), R.id.score_details, "field 'mScoreDetails'");
    target.mNotNetWork = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.not_network, "field 'mNotNetWork'"), R.id.not_network, "field 'mNotNetWork'");
    target.mCoordinatorLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'"), R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    // Same as the progress bar above: a View field, taken uncast.
    target.mView = (View) finder.findRequiredView(source, R.id.space, "field 'mView'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding its views. Any code that reads
   * these fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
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
  }
}
