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
     * Sent after an offline load-more, which left page unchanged: advances page by 10, as the
     * parent does online, and sends the type 2 request for that page. It then marks
     * the footer Loading, so further footer taps are dropped.
     */
    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        parent.fragment.page = parent.fragment.page + 10;
        parent.fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(),parent.fragment.page,2);
        FooterStateHelper.setFooterState(parent.fragment.getActivity(), parent.fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
