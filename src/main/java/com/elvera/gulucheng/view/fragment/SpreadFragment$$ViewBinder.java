/*
 * Fills SpreadFragment's list, move-to-top container and empty-state scroll view from its layout
 * by resource id, failing with the field name on a missing or mistyped view, and clears the same
 * three fields in unbind.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class SpreadFragment$$ViewBinder<T extends SpreadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spread_list, "field 'spreadtList'");
    target.spreadtList = finder.castView(view, R.id.spread_list, "field 'spreadtList'");
    view = finder.findRequiredView(source, R.id.iv_move, "field 'mIvMove'");
    target.mIvMove = finder.castView(view, R.id.iv_move, "field 'mIvMove'");
    view = finder.findRequiredView(source, R.id.no_spread, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.no_spread, "field 'mScrollView'");
  }

  /**
   * Clears each field set in bind, so the fragment holds no view reference after teardown.
   */
  @Override public void unbind(T target) {
    target.spreadtList = null;
    target.mIvMove = null;
    target.mScrollView = null;
  }
}
