/*
 * Resends the spread request for recommendInfo's eid at the current page, with no page step, and
 * sets the list footer to Loading. Its body matches SpreadRefreshListener and
 * SpreadEmptyRetryListener.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class SpreadLoadMoreRetryListener extends DebouncedClickListener {
    final SpreadFragment fragment;

    SpreadLoadMoreRetryListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        fragment.spreadPresenter.loadSpreadList(fragment.recommendInfo.getEid(),fragment.page);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.spreadtList, 0, RecyclerViewFooter.FooterState.Loading, null);
    }

}
