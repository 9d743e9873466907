/*
 * Fills the recycler, empty-state scroll view and no-data text of a HistroyNotificationFragment
 * from its layout by resource id, failing with the field name on a missing or mistyped view, and
 * nulls the same three fields in unbind.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class HistroyNotificationFragment$$ViewBinder<T extends HistroyNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
    target.mCurrentEventRecycler = finder.castView(view, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
    view = finder.findRequiredView(source, R.id.no_card_other, "field 'mScrollViewOther'");
    target.mScrollViewOther = finder.castView(view, R.id.no_card_other, "field 'mScrollViewOther'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'mNodata'");
    target.mNodata = finder.castView(view, R.id.nodata, "field 'mNodata'");
  }

  /**
   * Keep in step with bind: each field bound there is cleared here.
   */
  @Override public void unbind(T target) {
    target.mCurrentEventRecycler = null;
    target.mScrollViewOther = null;
    target.mNodata = null;
  }
}
