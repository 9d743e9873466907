package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class HistoryNotificationLoadMoreRetryListener extends DebouncedClickListener {
    final HistoryNotificationLoadMoreListener parent;

    HistoryNotificationLoadMoreRetryListener(HistoryNotificationLoadMoreListener parent) {
        this.parent = parent;
    }

    /**
     * Re-sends the type 2 request for the page the parent listener already advanced. It then marks
     * the footer Loading, so further footer taps are dropped.
     */
    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        parent.fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(),parent.fragment.page,2);
        FooterStateHelper.setFooterState(parent.fragment.getActivity(), parent.fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
