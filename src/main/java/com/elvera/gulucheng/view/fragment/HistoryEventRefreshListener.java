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
     * Reloads with type 1 at the current page, while load-more uses type 2. The footer is set to
     * Loading after the request is sent.
     */
    @Override
    public void onDebouncedClick(View v) {
        fragment.eventPresenter.loadEvents(fragment.user.getId(),1,fragment.page);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
