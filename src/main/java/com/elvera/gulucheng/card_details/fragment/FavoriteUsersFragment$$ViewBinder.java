/*
 * Binds three views from FavoriteUsersFragment's layout into its fields on bind and clears those
 * fields on unbind, so the fragment holds no view references after unbinding.
 */
package com.elvera.gulucheng.card_details.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class FavoriteUsersFragment$$ViewBinder<T extends FavoriteUsersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout, and castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.favoriteusers_list, "field 'mFavoriteUsersList'");
    target.mFavoriteUsersList = finder.castView(view, R.id.favoriteusers_list, "field 'mFavoriteUsersList'");
    view = finder.findRequiredView(source, R.id.iv_move, "field 'mIvMove'");
    target.mIvMove = finder.castView(view, R.id.iv_move, "field 'mIvMove'");
    view = finder.findRequiredView(source, R.id.no_favoriteuser, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.no_favoriteuser, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.mFavoriteUsersList = null;
    target.mIvMove = null;
    target.mScrollView = null;
  }
}
