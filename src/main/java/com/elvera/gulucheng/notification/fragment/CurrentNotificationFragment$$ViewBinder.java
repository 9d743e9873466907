/*
 * Wires the four @Bind fields of CurrentNotificationFragment to views. bind looks up each required
 * id in the inflated source and casts the view to the field's type. unbind nulls the same fields
 * so the fragment stops holding the view tree.
 */
package com.elvera.gulucheng.notification.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CurrentNotificationFragment$$ViewBinder<T extends CurrentNotificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from the layout, and the quoted
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeList'");
    target.mNoticeList = finder.castView(view, R.id.notice_list, "field 'mNoticeList'");
    view = finder.findRequiredView(source, R.id.head_text, "field 'mHeadText'");
    target.mHeadText = finder.castView(view, R.id.head_text, "field 'mHeadText'");
    view = finder.findRequiredView(source, R.id.no_notice_hint, "field 'mNoNoticeHint'");
    target.mNoNoticeHint = finder.castView(view, R.id.no_notice_hint, "field 'mNoNoticeHint'");
    view = finder.findRequiredView(source, R.id.no_notice, "field 'mNoNotice'");
    target.mNoNotice = finder.castView(view, R.id.no_notice, "field 'mNoNotice'");
  }

  @Override public void unbind(T target) {
    target.mNoticeList = null;
    target.mHeadText = null;
    target.mNoNoticeHint = null;
    target.mNoNotice = null;
  }
}
