package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

/**
 * 刷新监听
 */
class HistoryEventRefreshListener extends DebouncedClickListener {
    final HistoryEventFragment fragment;

    HistoryEventRefreshListener(HistoryEventFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads with type 2 at the current page, as load-more does. The footer is set to Loading
     * after the request is sent.
     */
    @Override
    public void onDebouncedClick(View v) {
        fragment.eventPresenter.loadUserEvents(fragment.user.getId(),2,fragment.page);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
