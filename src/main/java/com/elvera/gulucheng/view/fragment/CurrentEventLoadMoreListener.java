/*
 * Pages the event list of the fragment's user each time the list scrolls to its end. The footer
 * state decides whether a request may start. Comparing loadedCount with loadStatus decides whether
 * more events remain. page holds the value that loadUserEvents receives.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;
import com.elvera.gulucheng.common.util.NetworkUtil;

class CurrentEventLoadMoreListener extends ScrollListener {

    final CurrentEventFragment fragment;

    CurrentEventLoadMoreListener(CurrentEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(View currentView) {
        super.onLoadMore(currentView);
        FooterState state = FooterStateHelper.getFooterState(this.fragment.mCurrentEventRecycler);
        // A new request starts only when the footer is not Loading, so repeated scroll-end events
        // send one request until the footer changes.
        if(state != FooterState.Loading) {
            // For example, loadedCount 10 and loadStatus 25 asks for more; once loadedCount
            // reaches 25, the TheEnd footer is shown instead.
            if(this.fragment.loadedCount < this.fragment.loadStatus) {
                if(!NetworkUtil.isConnected(this.fragment.getActivity())) {
                    // When offline, page stays as it was and the footer offers a retry that is
                    // bound to this listener.
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 10, FooterState.NetWorkError, new CurrentEventLoadMoreRetryClickListener(this));
                } else {
                    // page grows by 10 on each online load, for example from 10 to 20, before it
                    // is sent along with the user id.
                    this.fragment.page = this.fragment.page + 10;
                    FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 10, FooterState.Loading, null);
                    this.fragment.eventPresenter.loadUserEvents(this.fragment.userInfo.getId(), 1, this.fragment.page);
                }
            } else {
                FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 10, FooterState.TheEnd, null);
            }
        }

    }
}
