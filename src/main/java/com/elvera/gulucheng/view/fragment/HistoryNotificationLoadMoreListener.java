/*
 * Same footer-tap load-more flow as the other lists, here for type 2 notifications. Taps are
 * ignored while Loading. When itemCount is below lastStatus, the tap either shows a network error
 * with HistoryNotificationLoadMoreRetryListener and leaves page unchanged, or advances page and
 * requests it. Otherwise the footer is set to TheEnd.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;

class HistoryNotificationLoadMoreListener extends ScrollListener {
    final HistroyNotificationFragment fragment;

    HistoryNotificationLoadMoreListener(HistroyNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FooterState state = FooterStateHelper.getFooterState(fragment.mCurrentEventRecycler);
        if (state == FooterState.Loading) {
        } else {
            if (fragment.itemCount < fragment.lastStatus) {
                if (!NetworkUtil.isConnected(fragment.getActivity())) {
                    //没网络
                    FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.NetWorkError, new HistoryNotificationLoadMoreRetryListener(this));
                } else {
                    // Page rises before the request, for example 0 becomes 10, so the next block
                    // is asked for. The offline branch skips this step, and its retry listener
                    // takes the step instead.
                    fragment.page = fragment.page + 10;
                    //请求网络
                    FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.Loading, null);
                    //发送网络请求进行数据的刷新
                    fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(),fragment.page,2);
                }
            } else {
                FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.TheEnd, null);
            }
        }
    }
}
