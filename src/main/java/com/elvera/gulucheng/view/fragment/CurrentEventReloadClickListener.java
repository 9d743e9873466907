/*
 * Reload action for the user's event list: it sends loadUserEvents with the user id and the
 * current page, then shows the Loading footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CurrentEventReloadClickListener extends DebouncedClickListener {

    final CurrentEventFragment fragment;

    CurrentEventReloadClickListener(CurrentEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // page is not advanced, so the last requested page is fetched again, and the footer
        // changes only after the request has been sent.
        this.fragment.eventPresenter.loadUserEvents(this.fragment.userInfo.getId(), 1, this.fragment.page);
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
