/*
 * Binds the three views that SpreadFragment reads into its package-private fields. Each one is
 * looked up by id in the source and cast to the field's type. If a required view is absent, the
 * finder fails and reports the quoted field description.
 */
package com.elvera.gulucheng.card_details.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class SpreadFragment$$ViewBinder<T extends SpreadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spread_list, "field 'spreadtList'");
    target.spreadtList = finder.castView(view, R.id.spread_list, "field 'spreadtList'");
    view = finder.findRequiredView(source, R.id.iv_move, "field 'mIvMove'");
    target.mIvMove = finder.castView(view, R.id.iv_move, "field 'mIvMove'");
    view = finder.findRequiredView(source, R.id.no_spread, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.no_spread, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // The same three fields are set to null, so the fragment holds no view references after unbind
    // and any later use of them sees null.
    target.spreadtList = null;
    target.mIvMove = null;
    target.mScrollView = null;
  }
}
