/*
 * Fills the view fields of a GuideActivity from views looked up by id in a source, then clears
 * those fields again on unbind.
 */
package com.elvera.gulucheng.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

/**
 * Binds the pager, the three indicators and the finish view. findRequiredView throws if
 * activity_guide lacks any of these ids.
 */
public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all five lookups. Each lookup is followed at once by a cast to the
    // type of the field it fills.
    View view;
    // The quoted field name is passed only to describe the field if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.guide_vp, "field 'mGuideVp'");
    target.mGuideVp = finder.castView(view, R.id.guide_vp, "field 'mGuideVp'");
    view = finder.findRequiredView(source, R.id.img1, "field 'mImg1'");
    target.mImg1 = finder.castView(view, R.id.img1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.img3, "field 'mImg3'");
    target.mImg3 = finder.castView(view, R.id.img3, "field 'mImg3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'mImg4'");
    target.mImg4 = finder.castView(view, R.id.img4, "field 'mImg4'");
    view = finder.findRequiredView(source, R.id.guide_over, "field 'mGguideOver'");
    target.mGguideOver = finder.castView(view, R.id.guide_over, "field 'mGguideOver'");
  }

  @Override
  public void unbind(T target) {
    // After this, all five fields are null, so the target no longer holds these views.
    target.mGuideVp = null;
    target.mImg1 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mGguideOver = null;
  }
}
