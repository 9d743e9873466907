/*
 * Reloads type 2 notifications for the logged-in user at the current page with no page step, then
 * sets the footer to Loading, which makes HistoryNotificationLoadMoreListener ignore footer taps
 * until the state changes.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class HistoryNotificationRefreshListener extends DebouncedClickListener {
    final HistroyNotificationFragment fragment;

    HistoryNotificationRefreshListener(HistroyNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(),fragment.page,2);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
