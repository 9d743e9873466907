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
        // Offline, load-more left loadPage as it was, so it is advanced here for the next page.
        // The footer then goes to Loading with 0, not the 10 used by load-more.
        this.listener.fragment.loadPage = this.listener.fragment.loadPage + 10;
        this.listener.fragment.presenter.loadComments(this.listener.fragment.loadPage);
        FooterStateHelper.setFooterState(this.listener.fragment.getActivity(), this.listener.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
