/*
 * Fills CommentedOnFragment's five view fields by finding each required id in the source through
 * the ButterKnife finder and casting the view to the field's type. The quoted field name is used
 * in the error raised when an id is missing. unbind clears all five fields.
 */
package com.elvera.gulucheng.comment.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CommentedOnFragment$$ViewBinder<T extends CommentedOnFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
    target.mCurrentEventRecycler = (RecyclerView) finder.castView(view, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
    // The no_card container is bound as mScrollView. The fragment shows it instead of the grid
    // when the first response totals zero, along with the two hint texts and the go_issue view.
    view = finder.findRequiredView(source, R.id.no_card, "field 'mScrollView'");
    target.mScrollView = (NestedScrollView) finder.castView(view, R.id.no_card, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.go_issue, "field 'mGoIssue'");
    target.mGoIssue = (TextView) finder.castView(view, R.id.go_issue, "field 'mGoIssue'");
    view = finder.findRequiredView(source, R.id.nodata_hint1, "field 'mHint1'");
    target.mHint1 = (TextView) finder.castView(view, R.id.nodata_hint1, "field 'mHint1'");
    view = finder.findRequiredView(source, R.id.nodata_hint2, "field 'mHint2'");
    target.mHint2 = (TextView) finder.castView(view, R.id.nodata_hint2, "field 'mHint2'");
  }

  @Override
  public void unbind(T target) {
    target.mCurrentEventRecycler = null;
    target.mScrollView = null;
    target.mGoIssue = null;
    target.mHint1 = null;
    target.mHint2 = null;
  }
}
