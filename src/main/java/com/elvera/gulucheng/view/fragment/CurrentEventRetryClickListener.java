/*
 * Retry action for the user's event list: it repeats the loadUserEvents request with the current
 * page and then switches the footer to Loading.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CurrentEventRetryClickListener extends DebouncedClickListener {

    final CurrentEventFragment fragment;

    CurrentEventRetryClickListener(CurrentEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // The call and its arguments are the same as in reload, so retry and reload differ only in
        // which view they are attached to.
        this.fragment.eventPresenter.loadUserEvents(this.fragment.userInfo.getId(), 1, this.fragment.page);
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
