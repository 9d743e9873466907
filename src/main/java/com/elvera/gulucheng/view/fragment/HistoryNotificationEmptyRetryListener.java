/*
 * Resends the type 2 notification request for the logged-in user at the fragment's current page,
 * leaving page unchanged. It then puts the footer in Loading, which the load-more listener treats
 * as a request in flight and ignores taps for.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class HistoryNotificationEmptyRetryListener extends DebouncedClickListener {
    final HistroyNotificationFragment fragment;

    HistoryNotificationEmptyRetryListener(HistroyNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(),fragment.page,2);
        FooterStateHelper.setFooterState(fragment.getActivity(), fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
