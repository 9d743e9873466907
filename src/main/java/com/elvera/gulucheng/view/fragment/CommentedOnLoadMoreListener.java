package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;
import com.elvera.gulucheng.common.util.NetworkUtil;

/**
 * Paging listener for the commented-on list.
 */
class CommentedOnLoadMoreListener extends ScrollListener {

    final CommentedOnFragment fragment;

    CommentedOnLoadMoreListener(CommentedOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(View currentView) {
        super.onLoadMore(currentView);
        FooterState state = FooterStateHelper.getFooterState(this.fragment.mCurrentEventRecycler);
        // If currentPage (the total) is 0 or below, the Loading check is skipped and the end footer
        // is shown. There is no item count check, so paging goes on while the total is positive.
        if(this.fragment.currentPage <= 0 || state != FooterState.Loading) {
            if(this.fragment.currentPage > 0) {
                // Offline leaves loadPage unchanged and offers a retry bound to this listener.
                if(!NetworkUtil.isConnected(this.fragment.getActivity())) {
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 10, FooterState.NetWorkError, new CommentedOnLoadMoreRetryClickListener(this));
                } else {
                    // loadPage grows by 10 per load, for example 0, 10, 20, and is sent with the
                    // request.
                    this.fragment.loadPage = this.fragment.loadPage + 10;
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 10, FooterState.Loading, null);
                    this.fragment.presenter.loadComments(this.fragment.loadPage);
                }
            } else {
                FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 10, FooterState.TheEnd, null);
            }
        }

    }
}
