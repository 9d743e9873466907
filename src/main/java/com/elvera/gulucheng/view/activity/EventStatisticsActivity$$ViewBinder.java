/*
 * Binds each view field of the statistics screen to its layout view, and clears them again. bind
 * looks up every id in the source with findRequiredView, which fails with the quoted field
 * description when the id is absent. castView then converts the view to the field's declared type
 * and fails with the same description on a type mismatch. unbind nulls the same twenty-one fields,
 * so the activity stops holding its views.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * Generic over T, so the same binder serves EventStatisticsActivity and any subclass of it.
 */
public class EventStatisticsActivity$$ViewBinder<T extends EventStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find-then-cast pair writes one field, so an
    // exception on a later id leaves the earlier fields already set.
    View view;
    view = finder.findRequiredView(source, R.id.btn_login_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_login_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.spreadRate, "field 'mSpreadRate'");
    target.mSpreadRate = finder.castView(view, R.id.spreadRate, "field 'mSpreadRate'");
    // The ten dot images, iv and iv1 through iv9, are all required, so the layout must contain
    // every one of them.
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.iv1, "field 'mIv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'mIv2'");
    target.mIv2 = finder.castView(view, R.id.iv2, "field 'mIv2'");
    view = finder.findRequiredView(source, R.id.iv3, "field 'mIv3'");
    target.mIv3 = finder.castView(view, R.id.iv3, "field 'mIv3'");
    view = finder.findRequiredView(source, R.id.iv4, "field 'mIv4'");
    target.mIv4 = finder.castView(view, R.id.iv4, "field 'mIv4'");
    view = finder.findRequiredView(source, R.id.iv5, "field 'mIv5'");
    target.mIv5 = finder.castView(view, R.id.iv5, "field 'mIv5'");
    view = finder.findRequiredView(source, R.id.iv6, "field 'mIv6'");
    target.mIv6 = finder.castView(view, R.id.iv6, "field 'mIv6'");
    view = finder.findRequiredView(source, R.id.iv7, "field 'mIv7'");
    target.mIv7 = finder.castView(view, R.id.iv7, "field 'mIv7'");
    view = finder.findRequiredView(source, R.id.iv8, "field 'mIv8'");
    target.mIv8 = finder.castView(view, R.id.iv8, "field 'mIv8'");
    view = finder.findRequiredView(source, R.id.iv9, "field 'mIv9'");
    target.mIv9 = finder.castView(view, R.id.iv9, "field 'mIv9'");
    view = finder.findRequiredView(source, R.id.spreadtime, "field 'mSpreadtime'");
    target.mSpreadtime = finder.castView(view, R.id.spreadtime, "field 'mSpreadtime'");
    view = finder.findRequiredView(source, R.id.spreadstatistics_layout, "field 'mSpreadstatisticsLayout'");
    target.mSpreadstatisticsLayout = finder.castView(view, R.id.spreadstatistics_layout, "field 'mSpreadstatisticsLayout'");
    view = finder.findRequiredView(source, R.id.spreadstatistics_Scroll, "field 'mSpreadstatisticsScroll'");
    target.mSpreadstatisticsScroll = finder.castView(view, R.id.spreadstatistics_Scroll, "field 'mSpreadstatisticsScroll'");
    view = finder.findRequiredView(source, R.id.showtime, "field 'mShowtime'");
    target.mShowtime = finder.castView(view, R.id.showtime, "field 'mShowtime'");
    view = finder.findRequiredView(source, R.id.show_statistics_layout, "field 'mShowStatisticsLayout'");
    target.mShowStatisticsLayout = finder.castView(view, R.id.show_statistics_layout, "field 'mShowStatisticsLayout'");
    view = finder.findRequiredView(source, R.id.show_statistics_Scroll, "field 'mShowStatisticsScroll'");
    target.mShowStatisticsScroll = finder.castView(view, R.id.show_statistics_Scroll, "field 'mShowStatisticsScroll'");
    // The content_layout id is bound to mScrollView, whose declared type is ScrollView, so that id
    // in the layout must be a ScrollView or a subclass of it.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.content_layout, "field 'mScrollView'");
    // The not_network panel is the last required view; the activity attaches its click listener to
    // it in initView.
    view = finder.findRequiredView(source, R.id.not_network, "field 'mNotNetWork'");
    target.mNotNetWork = finder.castView(view, R.id.not_network, "field 'mNotNetWork'");
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mSpreadRate = null;
    target.mIv = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mIv6 = null;
    target.mIv7 = null;
    target.mIv8 = null;
    target.mIv9 = null;
    target.mSpreadtime = null;
    target.mSpreadstatisticsLayout = null;
    target.mSpreadstatisticsScroll = null;
    target.mShowtime = null;
    target.mShowStatisticsLayout = null;
    target.mShowStatisticsScroll = null;
    target.mScrollView = null;
    target.mNotNetWork = null;
  }
}
