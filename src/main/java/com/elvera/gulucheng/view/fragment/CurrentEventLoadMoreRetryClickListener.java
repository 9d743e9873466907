/*
 * Retry action for the event-list footer after load-more hit a network error. It requests the
 * user's events again with the current page and shows the Loading footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CurrentEventLoadMoreRetryClickListener extends DebouncedClickListener {

    final CurrentEventLoadMoreListener listener;

    CurrentEventLoadMoreRetryClickListener(CurrentEventLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // page is passed as it is: the offline branch of load-more did not advance it. The footer
        // state then gets 0 rather than load-more's 10.
        this.listener.fragment.eventPresenter.loadUserEvents(this.listener.fragment.userInfo.getId(), 1, this.listener.fragment.page);
        FooterStateHelper.setFooterState(this.listener.fragment.getActivity(), this.listener.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
