package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;
import com.elvera.gulucheng.common.util.NetworkUtil;

/**
 * Paging and scroll listener for the comment list. It shares its paging fields with the fragment.
 */
class CommentLoadMoreListener extends ScrollListener {

    final CommentFragment fragment;

    CommentLoadMoreListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(View currentView) {
        super.onLoadMore(currentView);
        FooterState state = FooterStateHelper.getFooterState(this.fragment.commentList);
        // A Loading footer means a request is in flight, so a repeated scroll is ignored.
        if(state != FooterState.Loading) {
            // Paging continues while loadedCount is below commentCount. Once they meet, the end footer
            // is shown.
            if(this.fragment.loadedCount < this.fragment.commentCount) {
                if(!NetworkUtil.isConnected(this.fragment.getActivity())) {
                    // Offline, no request is sent and page stays unchanged. The error footer gets
                    // a retry handler tied to this listener.
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.commentList, 10, FooterState.NetWorkError, new CommentLoadMoreRetryClickListener(this));
                } else {
                    // page grows by 10 per load. loadEvent takes only the event id, so page is
                    // not sent with it.
                    this.fragment.page = this.fragment.page + 10;
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.commentList, 10, FooterState.Loading, null);
                    this.fragment.presenter.loadEvent(this.fragment.recommendInfo.getEid());
                }
            } else {
                FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.commentList, 10, FooterState.TheEnd, null);
            }
        }

    }

    @Override
    public void onScrolled() {
        super.onScrolled();
        // Show the back-to-top button once more than 10 items are listed, hide it again at the top
        if(this.fragment.commentList.getAdapter().a() > 10 && this.fragment.mIvMove.getVisibility() == View.GONE) {
            this.fragment.mIvMove.setVisibility(View.VISIBLE);
        } else if(this.fragment.layoutManager.k() == 0) {
            this.fragment.mIvMove.setVisibility(View.GONE);
        }

    }
}
