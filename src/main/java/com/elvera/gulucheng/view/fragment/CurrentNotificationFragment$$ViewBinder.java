/*
 * Connects CurrentNotificationFragment's three view fields to views in the inflated layout. bind
 * looks each view up by id in source, casts it and assigns it, and unbind sets the fields back to
 * null.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CurrentNotificationFragment$$ViewBinder<T extends CurrentNotificationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, and the quoted field name labels any error about a missing or
        // wrongly typed view.
        target.mCurrentEventRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.current_event_recycler, "field 'mCurrentEventRecycler'"), R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
        target.mScrollViewOther = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.no_card_other, "field 'mScrollViewOther'"), R.id.no_card_other, "field 'mScrollViewOther'");
        target.mNodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nodata, "field 'mNodata'"), R.id.nodata, "field 'mNodata'");
    }

    @Override
    public void unbind(T target) {
        target.mCurrentEventRecycler = null;
        target.mScrollViewOther = null;
        target.mNodata = null;
    }
}
