/*
 * Refresh action for the spread list: sends the spread request at the fragment's current page,
 * leaving page unchanged, then shows Loading in the footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class SpreadRefreshListener extends DebouncedClickListener {
    final SpreadFragment fragment;

    SpreadRefreshListener(SpreadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        fragment.spreadPresenter.loadSpreadList(fragment.recommendInfo.getEid(),fragment.page);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.spreadtList, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
