/*
 * Connects StatisticsFragment's six view fields to views in its layout and clears them again. bind
 * finds each id with findRequiredView, which fails with the quoted field name if the id is
 * missing, and casts the view to the field's type; unbind nulls the same fields.
 */
package com.elvera.gulucheng.user_zone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cardcount, "field 'mCardcount'");
    target.mCardcount = finder.castView(view, R.id.cardcount, "field 'mCardcount'");
    view = finder.findRequiredView(source, R.id.cardstatistics_layout, "field 'mCardstatisticsLayout'");
    target.mCardstatisticsLayout = finder.castView(view, R.id.cardstatistics_layout, "field 'mCardstatisticsLayout'");
    view = finder.findRequiredView(source, R.id.go_issue, "field 'mGoIssue'");
    target.mGoIssue = finder.castView(view, R.id.go_issue, "field 'mGoIssue'");
    // no_card and no_card_other are the same ids HistoryEventFragment binds for its empty screens,
    // so both fragments' layouts must define them.
    view = finder.findRequiredView(source, R.id.no_card, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.no_card, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.no_card_other, "field 'mScrollViewOther'");
    target.mScrollViewOther = finder.castView(view, R.id.no_card_other, "field 'mScrollViewOther'");
    view = finder.findRequiredView(source, R.id.count_layout, "field 'mCountLayout'");
    target.mCountLayout = finder.castView(view, R.id.count_layout, "field 'mCountLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, these fields are null until bind runs again, so the fragment must not
    // use them in between.
    target.mCardcount = null;
    target.mCardstatisticsLayout = null;
    target.mGoIssue = null;
    target.mScrollView = null;
    target.mScrollViewOther = null;
    target.mCountLayout = null;
  }
}
