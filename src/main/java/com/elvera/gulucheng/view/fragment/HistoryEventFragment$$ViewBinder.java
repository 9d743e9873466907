/*
 * Fills the view fields of a HistoryEventFragment from its inflated layout and clears them again.
 * bind looks up each required view by resource id through the Finder and casts it to the field's
 * declared type, so the layout must contain all six ids with matching view types. unbind sets the
 * same six fields to null so the fragment keeps no view references after teardown.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class HistoryEventFragment$$ViewBinder<T extends HistoryEventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each lookup names the target field, so a missing or wrongly typed
    // view is reported against that field.
    view = finder.findRequiredView(source, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
    target.mCurrentEventRecycler = finder.castView(view, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
    view = finder.findRequiredView(source, R.id.no_card, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.no_card, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.no_card_other, "field 'mScrollViewOther'");
    target.mScrollViewOther = finder.castView(view, R.id.no_card_other, "field 'mScrollViewOther'");
    view = finder.findRequiredView(source, R.id.go_issue, "field 'mGoIssue'");
    target.mGoIssue = finder.castView(view, R.id.go_issue, "field 'mGoIssue'");
    view = finder.findRequiredView(source, R.id.nodata_hint1, "field 'mHint1'");
    target.mHint1 = finder.castView(view, R.id.nodata_hint1, "field 'mHint1'");
    view = finder.findRequiredView(source, R.id.nodata_hint2, "field 'mHint2'");
    target.mHint2 = finder.castView(view, R.id.nodata_hint2, "field 'mHint2'");
  }

  /**
   * Must null exactly the fields bind sets; a field added to bind without a matching line here
   * keeps its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mCurrentEventRecycler = null;
    target.mScrollView = null;
    target.mScrollViewOther = null;
    target.mGoIssue = null;
    target.mHint1 = null;
    target.mHint2 = null;
  }
}
