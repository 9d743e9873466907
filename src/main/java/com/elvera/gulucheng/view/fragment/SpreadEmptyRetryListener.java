/*
 * Retries the spread request from the empty view: it asks the presenter for the list of
 * recommendInfo's eid at the fragment's current page, then shows Loading in the spreadtList
 * footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class SpreadEmptyRetryListener extends DebouncedClickListener {
    final SpreadFragment fragment;

    SpreadEmptyRetryListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        fragment.spreadPresenter.loadSpreadList(fragment.recommendInfo.getEid(),fragment.page);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.spreadtList, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
