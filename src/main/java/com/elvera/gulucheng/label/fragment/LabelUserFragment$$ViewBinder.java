/*
 * ButterKnife binding for LabelUserFragment: bind looks up the two required views by id in source,
 * casts them and stores them in the fragment's package-visible fields, and unbind sets those
 * fields back to null.
 */
package com.elvera.gulucheng.label.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.StateView;

public class LabelUserFragment$$ViewBinder<T extends LabelUserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so source must
   * contain both the list and the state view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_user_list, "field 'mLabelUserList'");
    target.mLabelUserList = (RecyclerView) finder.castView(view, R.id.label_user_list, "field 'mLabelUserList'");
    view = finder.findRequiredView(source, R.id.label_user_state, "field 'mLabelUserState'");
    target.mLabelUserState = (StateView) finder.castView(view, R.id.label_user_state, "field 'mLabelUserState'");
  }

  @Override public void unbind(T target) {
    target.mLabelUserList = null;
    target.mLabelUserState = null;
  }
}
