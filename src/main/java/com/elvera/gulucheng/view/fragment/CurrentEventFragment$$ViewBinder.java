/*
 * Connects CurrentEventFragment's four view fields to views in the inflated layout, then clears
 * them again. bind finds each view by id in source through the Finder, casts it to the field's
 * type and assigns it, and unbind sets the same fields back to null. The fragment may use these
 * fields only between the two calls.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CurrentEventFragment$$ViewBinder<T extends CurrentEventFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup is required, and the quoted field name is passed along so that a missing id
        // or a wrong view type is reported against that field.
        target.mCurrentEventRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.current_event_recycler, "field 'mCurrentEventRecycler'"), R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
        target.mScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.no_card, "field 'mScrollView'"), R.id.no_card, "field 'mScrollView'");
        target.mScrollViewOther = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.no_card_other, "field 'mScrollViewOther'"), R.id.no_card_other, "field 'mScrollViewOther'");
        target.mGoIssue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.go_issue, "field 'mGoIssue'"), R.id.go_issue, "field 'mGoIssue'");
    }

    @Override
    public void unbind(T target) {
        target.mCurrentEventRecycler = null;
        target.mScrollView = null;
        target.mScrollViewOther = null;
        target.mGoIssue = null;
    }
}
