package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

/**
 * Retry handler for the spread list's network-error footer. It reaches the fragment through the
 * load-more listener that created it.
 */
class SpreadRetryClickListener extends DebouncedClickListener {

    final SpreadLoadMoreListener listener;

    SpreadRetryClickListener(SpreadLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // Loading is set before the request so onLoadMore ignores scrolls meanwhile. Offline,
        // onLoadMore left page as it was, so it is advanced here for the next page.
        FooterStateHelper.setFooterState(this.listener.fragment.getActivity(), this.listener.fragment.spreadtList, 10, FooterState.Loading, null);
        this.listener.fragment.page = this.listener.fragment.page + 10;
        this.listener.fragment.spreadPresenter.loadSpreadList(this.listener.fragment.recommendInfo.getEid(), this.listener.fragment.page);
    }
}
