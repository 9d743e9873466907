/*
 * Wires a CommentedOnFragment's grid, empty-state scroll view, action text and two hint texts to
 * the views of its inflated layout, and nulls all five fields on unbind.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CommentedOnFragment$$ViewBinder<T extends CommentedOnFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View cr=(View)finder.findRequiredView(source,R.id.current_event_recycler,"field 'mCurrentEventRecycler'");
        target.mCurrentEventRecycler = (RecyclerView)finder.castView(cr,R.id.current_event_recycler,"field 'mCurrentEventRecycler'");
        // The empty-state view is looked up under no_card, so the layout must hold that id along
        // with go_issue and both hint ids, or binding fails.
        target.mScrollView = (NestedScrollView)finder.castView((View)finder.findRequiredView(source,R.id.no_card,"field 'mScrollView'"),R.id.no_card,"field 'mScrollView'");
        target.mGoIssue = (TextView)finder.castView((View)finder.findRequiredView(source,R.id.go_issue,"field 'mGoIssue'"),R.id.go_issue,"field 'mGoIssue'");
        target.mHint1 = (TextView)finder.castView((View)finder.findRequiredView(source,R.id.nodata_hint1,"field 'mHint1'"),R.id.nodata_hint1,"field 'mHint1'");
        target.mHint2 = (TextView)finder.castView((View)finder.findRequiredView(source,R.id.nodata_hint2,"field 'mHint2'"),R.id.nodata_hint2,"field 'mHint2'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so the fragment must not touch its views until the
        // next bind.
        target.mCurrentEventRecycler = null;
        target.mScrollView = null;
        target.mGoIssue = null;
        target.mHint1 = null;
        target.mHint2 = null;
    }
}
