/*
 * Handles footer taps on the current-notification list. A tap while the footer shows Loading is
 * ignored; otherwise the tap loads the next block of type 1 notifications or marks the end, and
 * loadedCount against loadStatus decides whether more remain. Offline, page stays unchanged and
 * the footer shows a network error whose retry listener resends that same page. Online, page steps
 * by 10, the footer is set to Loading and the fragment's presenter is asked for that page.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.ScrollListener;

class CurrentNotificationLoadMoreListener extends ScrollListener {
    final CurrentNotificationFragment fragment;

    CurrentNotificationLoadMoreListener(CurrentNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FooterState state = FooterStateHelper.getFooterState(fragment.mCurrentEventRecycler);
        // Empty branch: a tap during Loading sends no second request.
        if (state == FooterState.Loading) {
        } else {
            if (fragment.loadedCount < fragment.loadStatus) {
                if (!NetworkUtil.isConnected(fragment.getActivity())) {
                    //没网络
                    FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.NetWorkError, new CurrentNotificationRetryListener(this));
                } else {
                    fragment.page = fragment.page + 10;
                    //请求网络
                    FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.Loading, null);
                    //发送网络请求进行数据的刷新
                    fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(),fragment.page,1);
                }
            } else {
                FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 10, FooterState.TheEnd, null);
            }
        }
    }
}
