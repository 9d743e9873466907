/*
 * Fills CommentFragment's three view fields by finding each required id in the source through the
 * ButterKnife finder and casting the view to the field's type. The quoted field name is used in
 * the error ButterKnife raises when an id is missing. unbind clears the same three fields so the
 * fragment keeps no view references after teardown.
 */
package com.elvera.gulucheng.comment.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvera.gulucheng.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = (ListView) finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.iv_move, "field 'mIvMove'");
    target.mIvMove = (RelativeLayout) finder.castView(view, R.id.iv_move, "field 'mIvMove'");
    // The no_comment container goes into mScrollView, which the fragment shows in place of the
    // list when there are no comments.
    view = finder.findRequiredView(source, R.id.no_comment, "field 'mScrollView'");
    target.mScrollView = (NestedScrollView) finder.castView(view, R.id.no_comment, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.commentList = null;
    target.mIvMove = null;
    target.mScrollView = null;
  }
}
