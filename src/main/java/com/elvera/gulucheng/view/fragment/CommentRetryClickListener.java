/*
 * Retry action for the comment list. It requests the event's comments again by event id and then
 * shows the Loading footer in the list.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CommentRetryClickListener extends DebouncedClickListener {

    final CommentFragment fragment;

    CommentRetryClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // Paging state is left as it is, so this call is the same request that refresh and reload
        // make.
        this.fragment.presenter.loadEvent(this.fragment.recommendInfo.getEid());
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.commentList, 0, FooterState.Loading, null);
    }
}
