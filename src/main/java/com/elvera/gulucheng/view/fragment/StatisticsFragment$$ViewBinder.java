/*
 * Connects StatisticsFragment's six view fields to their layout ids and clears them again. bind
 * looks up each id in the source and casts the view to the field's type. unbind sets every field
 * to null, so once ButterKnife.unbind in BaseFragment.onDestroyView has run, the fragment holds no
 * views.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and the quoted field name
    // goes into that error message.
    target.mCardcount = finder.castView((View) finder.findRequiredView(source, R.id.cardcount, "field 'mCardcount'"), R.id.cardcount, "field 'mCardcount'");
    target.mCardstatisticsLayout = finder.castView((View) finder.findRequiredView(source, R.id.cardstatistics_layout, "field 'mCardstatisticsLayout'"), R.id.cardstatistics_layout, "field 'mCardstatisticsLayout'");
    target.mGoIssue = finder.castView((View) finder.findRequiredView(source, R.id.go_issue, "field 'mGoIssue'"), R.id.go_issue, "field 'mGoIssue'");
    target.mScrollView = finder.castView((View) finder.findRequiredView(source, R.id.no_card, "field 'mScrollView'"), R.id.no_card, "field 'mScrollView'");
    target.mScrollViewOther = finder.castView((View) finder.findRequiredView(source, R.id.no_card_other, "field 'mScrollViewOther'"), R.id.no_card_other, "field 'mScrollViewOther'");
    target.mCountLayout = finder.castView((View) finder.findRequiredView(source, R.id.count_layout, "field 'mCountLayout'"), R.id.count_layout, "field 'mCountLayout'");
  }

  @Override public void unbind(T target) {
    target.mCardcount = null;
    target.mCardstatisticsLayout = null;
    target.mGoIssue = null;
    target.mScrollView = null;
    target.mScrollViewOther = null;
    target.mCountLayout = null;
  }
}
