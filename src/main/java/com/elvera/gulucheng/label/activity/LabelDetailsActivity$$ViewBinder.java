/*
 * Wires the label details screen's views into its fields. bind looks up each of ten views by id in
 * the source, casts it to the field's declared type and stores it on the target. unbind clears the
 * same ten fields. bind must run after the layout is in place, and unbind lets go of the view
 * references once the screen is finished.
 */
package com.elvera.gulucheng.label.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class LabelDetailsActivity$$ViewBinder<T extends com.elvera.gulucheng.label.activity.LabelDetailsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ld_head_bg, "field 'mLdHeadBg'");
    target.mLdHeadBg = finder.castView(view, R.id.ld_head_bg, "field 'mLdHeadBg'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
    view = finder.findRequiredView(source, R.id.ld_label_name, "field 'mLdLabelName'");
    target.mLdLabelName = finder.castView(view, R.id.ld_label_name, "field 'mLdLabelName'");
    view = finder.findRequiredView(source, R.id.ld_label_desc, "field 'mLdLabelDesc'");
    target.mLdLabelDesc = finder.castView(view, R.id.ld_label_desc, "field 'mLdLabelDesc'");
    view = finder.findRequiredView(source, R.id.label_attention_button, "field 'mLabelAttentionButton'");
    target.mLabelAttentionButton = finder.castView(view, R.id.label_attention_button, "field 'mLabelAttentionButton'");
    view = finder.findRequiredView(source, R.id.label_spread_count, "field 'mLabelSpreadCount'");
    target.mLabelSpreadCount = finder.castView(view, R.id.label_spread_count, "field 'mLabelSpreadCount'");
    view = finder.findRequiredView(source, R.id.label_biz_count, "field 'mLabelBizCount'");
    target.mLabelBizCount = finder.castView(view, R.id.label_biz_count, "field 'mLabelBizCount'");
    view = finder.findRequiredView(source, R.id.label_tab_layout, "field 'mLabelTabLayout'");
    target.mLabelTabLayout = finder.castView(view, R.id.label_tab_layout, "field 'mLabelTabLayout'");
    view = finder.findRequiredView(source, R.id.label_tab_vp, "field 'mLabelTabVp'");
    target.mLabelTabVp = finder.castView(view, R.id.label_tab_vp, "field 'mLabelTabVp'");
    view = finder.findRequiredView(source, R.id.ld_state, "field 'mLdState'");
    target.mLdState = finder.castView(view, R.id.ld_state, "field 'mLdState'");
  }

  @Override
  public void unbind(T target) {
    target.mLdHeadBg = null;
    target.mBtnBack = null;
    target.mLdLabelName = null;
    target.mLdLabelDesc = null;
    target.mLabelAttentionButton = null;
    target.mLabelSpreadCount = null;
    target.mLabelBizCount = null;
    target.mLabelTabLayout = null;
    target.mLabelTabVp = null;
    target.mLdState = null;
  }
}
