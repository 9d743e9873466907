/*
 * Attaches the activity's views to its fields and detaches them again. bind looks up each view by
 * its layout id in source through the Finder, casts it to the field's type and stores it on
 * target. unbind sets the same eighteen fields back to null. bind must run after the layout
 * holding these ids is in place, and the fields stay null between unbind and the next bind.
 */
package com.elvera.gulucheng.user_zone.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.photoView.PhotoView;

public class OtherUserDetailsActivity$$ViewBinder<T extends com.elvera.gulucheng.user_zone.activity.OtherUserDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCardCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cardCount, "field 'mCardCount'"), R.id.cardCount, "field 'mCardCount'");
    // Field names need not echo their ids: mSreadCount takes spreadCount and mBtn takes chat, the
    // same pairs as the activity's annotations.
    target.mSreadCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.spreadCount, "field 'mSreadCount'"), R.id.spreadCount, "field 'mSreadCount'");
    target.mNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickname, "field 'mNickname'"), R.id.nickname, "field 'mNickname'");
    target.mMyLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myLocation, "field 'mMyLocation'"), R.id.myLocation, "field 'mMyLocation'");
    target.mPhoto = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'mPhoto'"), R.id.photo, "field 'mPhoto'");
    target.mBtnBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'"), R.id.btn_back, "field 'mBtnBack'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.tabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'"), R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sex, "field 'mSex'"), R.id.sex, "field 'mSex'");
    target.mNotNetWork = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.not_network, "field 'mNotNetWork'"), R.id.not_network, "field 'mNotNetWork'");
    target.mCoordinatorLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'"), R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.bgZoom = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_zoom, "field 'bgZoom'"), R.id.bg_zoom, "field 'bgZoom'");
    target.imgZoom = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_zoom, "field 'imgZoom'"), R.id.img_zoom, "field 'imgZoom'");
    target.frameZoom = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_zoom, "field 'frameZoom'"), R.id.frame_zoom, "field 'frameZoom'");
    target.mBtn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.chat, "field 'mBtn'"), R.id.chat, "field 'mBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference that bind set, so the target no longer holds these views once
    // unbound; any code that touches them afterwards sees null.
    target.mCardCount = null;
    target.mSreadCount = null;
    target.mNickname = null;
    target.mMyLocation = null;
    target.mPhoto = null;
    target.mBtnBack = null;
    target.mTitle = null;
    target.mToolbar = null;
    target.tabLayout = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mSex = null;
    target.mNotNetWork = null;
    target.mCoordinatorLayout = null;
    target.bgZoom = null;
    target.imgZoom = null;
    target.frameZoom = null;
    target.mBtn = null;
  }
}
