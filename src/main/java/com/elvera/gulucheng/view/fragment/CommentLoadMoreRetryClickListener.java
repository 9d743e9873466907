/*
 * Retry action for the comment list's load-more footer after it showed a network error. It puts
 * the footer back to Loading and asks for the event's comments again.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CommentLoadMoreRetryClickListener extends DebouncedClickListener {

    final CommentLoadMoreListener listener;

    CommentLoadMoreRetryClickListener(CommentLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // The footer goes to Loading before the request is sent. page is not advanced here, and
        // the request carries only the event id.
        FooterStateHelper.setFooterState(this.listener.fragment.getActivity(), this.listener.fragment.commentList, 10, FooterState.Loading, null);
        this.listener.fragment.presenter.loadEvent(this.listener.fragment.recommendInfo.getEid());
    }
}
