package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class HistoryEventLoadMoreRetryListener extends DebouncedClickListener {
    final HistoryEventLoadMoreListener parent;

    HistoryEventLoadMoreRetryListener(HistoryEventLoadMoreListener parent) {
        this.parent = parent;
    }

    /**
     * Offline, the parent did not advance the page, so the retry advances it and sends the type 2
     * request for the next page. It then marks the footer Loading.
     */
    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        parent.fragment.page = parent.fragment.page + 10;
        parent.fragment.eventPresenter.loadUserEvents(parent.fragment.user.getId(),2,parent.fragment.page);
        FooterStateHelper.setFooterState(parent.fragment.getActivity(), parent.fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
