/*
 * Binds four views of a CurrentEventFragment's layout to its fields and clears them again. bind
 * finds each id with findRequiredView, which fails naming the quoted field if the view is missing,
 * then casts it. unbind nulls all four, so the fragment holds nothing from the destroyed view
 * tree.
 */
package com.elvera.gulucheng.user_zone.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CurrentEventFragment$$ViewBinder<T extends CurrentEventFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
        target.mCurrentEventRecycler = (RecyclerView) finder.castView(view, R.id.current_event_recycler, "field 'mCurrentEventRecycler'");
        // mScrollView is the empty panel for the logged-in user's own events, and mScrollViewOther
        // is the panel for another user's.
        view = finder.findRequiredView(source, R.id.no_card, "field 'mScrollView'");
        target.mScrollView = (NestedScrollView) finder.castView(view, R.id.no_card, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.no_card_other, "field 'mScrollViewOther'");
        target.mScrollViewOther = (NestedScrollView) finder.castView(view, R.id.no_card_other, "field 'mScrollViewOther'");
        view = finder.findRequiredView(source, R.id.go_issue, "field 'mGoIssue'");
        target.mGoIssue = (TextView) finder.castView(view, R.id.go_issue, "field 'mGoIssue'");
    }

    /**
     * Resets exactly the fields that bind assigns.
     */
    @Override public void unbind(T target) {
        target.mCurrentEventRecycler = null;
        target.mScrollView = null;
        target.mScrollViewOther = null;
        target.mGoIssue = null;
    }
}
