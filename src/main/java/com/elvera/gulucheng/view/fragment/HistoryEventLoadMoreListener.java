/*
 * Drives load-more for the history event list from footer taps. A tap while the footer shows
 * Loading does nothing; otherwise itemCount below lastStatus means more items remain. Offline,
 * page is left as it is and the footer shows a network error with
 * HistoryEventLoadMoreRetryListener, which steps the page itself. Online, page is advanced, the
 * footer is set to Loading and a type 2 event request is sent for the user. When nothing is left,
 * the footer is set to TheEnd.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;

class HistoryEventLoadMoreListener extends ScrollListener {
    final HistoryEventFragment fragment;

    HistoryEventLoadMoreListener(HistoryEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FooterState state = FooterStateHelper.getFooterState(fragment.mCurrentEventRecycler);
        // Empty branch: a tap during Loading sends no second request.
        if (state == FooterState.Loading) {
        } else {
            if (fragment.itemCount < fragment.lastStatus) {
                if (!NetworkUtil.isConnected(fragment.getActivity())) {
                    //没网络
                    FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.NetWorkError, new HistoryEventLoadMoreRetryListener(this));
                } else {
                    // Page is advanced by 10 before the request, for example 10 becomes 20. A
                    // retry after a failed request reuses this value instead of stepping again.
                    fragment.page = fragment.page + 10;
                    //请求网络
                    FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.Loading, null);
                    //发送网络请求进行数据的刷新
                    fragment.eventPresenter.loadUserEvents(fragment.user.getId(),2,fragment.page);
                }
            } else {
                FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.TheEnd, null);
            }
        }
    }
}
