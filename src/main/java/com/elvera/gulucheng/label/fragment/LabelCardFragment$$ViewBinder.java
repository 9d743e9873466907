/*
 * ButterKnife binding for LabelCardFragment: bind looks up the two required views by id in source,
 * casts them and stores them in the fragment's package-visible fields, and unbind sets those
 * fields back to null.
 */
package com.elvera.gulucheng.label.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.view.StateView;

public class LabelCardFragment$$ViewBinder<T extends LabelCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so source must
   * contain both the list and the state view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_card_list, "field 'mLabelCardList'");
    target.mLabelCardList = (RecyclerView) finder.castView(view, R.id.label_card_list, "field 'mLabelCardList'");
    view = finder.findRequiredView(source, R.id.label_card_state, "field 'mLabelCardState'");
    target.mLabelCardState = (StateView) finder.castView(view, R.id.label_card_state, "field 'mLabelCardState'");
  }

  @Override public void unbind(T target) {
    target.mLabelCardList = null;
    target.mLabelCardState = null;
  }
}
