package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class HistoryEventEmptyRetryListener extends DebouncedClickListener {
    final HistoryEventFragment fragment;

    HistoryEventEmptyRetryListener(HistoryEventFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same request as the refresh listener: type 2 at the current page. The footer then switches
     * to Loading, so load-more taps are dropped.
     */
    @Override
    public void onDebouncedClick(View v) {
        //发送请求
        fragment.eventPresenter.loadUserEvents(fragment.user.getId(), 2,fragment.page);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);

    }
}
