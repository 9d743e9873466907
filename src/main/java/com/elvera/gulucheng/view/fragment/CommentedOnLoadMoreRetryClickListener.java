package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

/**
 * Retry handler for the commented-on load-more error footer.
 */
class CommentedOnLoadMoreRetryClickListener extends DebouncedClickListener {

    final CommentedOnLoadMoreListener listener;

    CommentedOnLoadMoreRetryClickListener(CommentedOnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // The request uses the unchanged page. The footer then goes to Loading with 0, not the 10
        // used by load-more.
        this.listener.fragment.commentedPresenter.loadCommentedEvents(this.listener.fragment.page);
        FooterStateHelper.setFooterState(this.listener.fragment.getActivity(), this.listener.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
