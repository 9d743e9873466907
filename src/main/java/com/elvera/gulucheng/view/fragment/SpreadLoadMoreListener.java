/*
 * Pages the spread list of a recommended event as it scrolls and toggles the mIvMove button.
 * onLoadMore sends a request only when the footer is not Loading and itemCount is below
 * lastStatus. When offline, it shows a retry footer bound to this listener instead. onScrolled
 * shows or hides mIvMove from values read off the list's adapter and layoutManager.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;
import com.elvera.gulucheng.common.util.NetworkUtil;

class SpreadLoadMoreListener extends ScrollListener {

    final SpreadFragment fragment;

    SpreadLoadMoreListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(View currentView) {
        super.onLoadMore(currentView);
        FooterState state = FooterStateHelper.getFooterState(this.fragment.spreadtList);
        // Only a footer other than Loading lets a new request start, so repeated scroll-end events
        // send at most one request until the footer changes.
        if(state != FooterState.Loading) {
            // For example, itemCount 20 and lastStatus 35 loads more; at itemCount 35, the TheEnd
            // footer is shown instead.
            if(this.fragment.itemCount < this.fragment.lastStatus) {
                if(!NetworkUtil.isConnected(this.fragment.getActivity())) {
                    // When offline, page is left as it was and the footer's retry handler gets
                    // this listener, through which it reaches the fragment.
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.spreadtList, 10, FooterState.NetWorkError, new SpreadRetryClickListener(this));
                } else {
                    // page is advanced by 10, say from 10 to 20, and sent together with the event
                    // id; only this online branch changes it.
                    this.fragment.page = this.fragment.page + 10;
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.spreadtList, 10, FooterState.Loading, null);
                    this.fragment.spreadPresenter.loadSpreadList(this.fragment.recommendInfo.getEid(), this.fragment.page);
                }
            } else {
                FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.spreadtList, 10, FooterState.TheEnd, null);
            }
        }

    }

    @Override
    public void onScrolled() {
        super.onScrolled();
        // Show the back-to-top button once more than 10 items are listed, hide it again at the top
        if(this.fragment.spreadtList.getAdapter().a() > 10 && this.fragment.mIvMove.getVisibility() == View.GONE) {
            this.fragment.mIvMove.setVisibility(View.VISIBLE);
        } else if(this.fragment.layoutManager.k() == 0) {
            this.fragment.mIvMove.setVisibility(View.GONE);
        }

    }
}
