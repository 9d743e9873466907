/*
 * Binds the profile screen's seventeen views into an OtherUserDetailsActivity: the counters, name,
 * city, avatar, back button, title, toolbar, tab strip, app bar, pager, gender icon, offline
 * panel, main coordinator layout and the three avatar zoom-overlay views. bind looks up each view
 * by resource id in the source, casts it to the field's type and stores it. unbind nulls exactly
 * the same fields, so a field added to one method has to be added to the other.
 */
package com.elvera.gulucheng.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.widgets.photoView.PhotoView;

public class OtherUserDetailsActivity$$ViewBinder<T extends OtherUserDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent, and the quoted text names the target field in the
    // failure message.
    view = finder.findRequiredView(source, R.id.cardCount, "field 'mCardCount'");
    target.mCardCount = finder.castView(view, R.id.cardCount, "field 'mCardCount'");
    // The field is named mSreadCount and bound to the spreadCount id; the description string uses
    // the field name exactly as declared.
    view = finder.findRequiredView(source, R.id.spreadCount, "field 'mSreadCount'");
    target.mSreadCount = finder.castView(view, R.id.spreadCount, "field 'mSreadCount'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.myLocation, "field 'mMyLocation'");
    target.mMyLocation = finder.castView(view, R.id.myLocation, "field 'mMyLocation'");
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // This field is named tabLayout without the m prefix, and the binding uses that name as it
    // stands.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.sex, "field 'mSex'");
    // The offline panel is bound like any other view, and the activity switches it on when the
    // load reports no network.
    view = finder.findRequiredView(source, R.id.not_network, "field 'mNotNetWork'");
    target.mNotNetWork = finder.castView(view, R.id.not_network, "field 'mNotNetWork'");
    // The coordinator layout is the main content that the activity hides when it shows the offline
    // panel.
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'mCoordinatorLayout'");
    // These last three views form the zoom overlay: a background, a zoomable image and the frame
    // holding them. The activity's back-key handling reads frameZoom's visibility.
    view = finder.findRequiredView(source, R.id.bg_zoom, "field 'bgZoom'");
    target.bgZoom = finder.castView(view, R.id.bg_zoom, "field 'bgZoom'");
    view = finder.findRequiredView(source, R.id.img_zoom, "field 'imgZoom'");
    target.imgZoom = finder.castView(view, R.id.img_zoom, "field 'imgZoom'");
    view = finder.findRequiredView(source, R.id.frame_zoom, "field 'frameZoom'");
    target.frameZoom = finder.castView(view, R.id.frame_zoom, "field 'frameZoom'");
  }

  @Override
  public void unbind(T target) {
    // Clears all seventeen fields set in bind, so the activity keeps no view references after
    // unbinding.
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
  }
}
