/*
 * Wires a CommentFragment's list, scroll-to-top button and empty-state scroll view to the views in
 * its inflated layout, and sets the same three fields back to null on unbind.
 */
package com.elvera.gulucheng.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the field if the id is absent, so the layout
        // must hold all three ids.
        View cr=(View)finder.findRequiredView(source,R.id.comment_list,"field 'commentList'");
        target.commentList = (RecyclerView) finder.castView(cr,R.id.comment_list,"field 'commentList'");
        target.mIvMove = (RelativeLayout)finder.castView((View)finder.findRequiredView(source,R.id.iv_move,"field 'mIvMove'"),R.id.iv_move,"field 'mIvMove'");
        target.mScrollView = (NestedScrollView)finder.castView((View)finder.findRequiredView(source,R.id.no_comment,"field 'mScrollView'"),R.id.no_comment,"field 'mScrollView'");
    }

    @Override
    public void unbind(T target) {
        target.commentList = null;
        target.mIvMove = null;
        target.mScrollView = null;
    }
}
