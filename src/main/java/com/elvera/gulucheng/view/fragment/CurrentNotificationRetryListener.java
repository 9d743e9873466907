/*
 * Retries a type 1 notification load after an offline footer tap. It sends the fragment's current
 * page unchanged, since the offline path did not advance it, then marks the footer Loading so
 * further taps are ignored.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter;

class CurrentNotificationRetryListener extends DebouncedClickListener {
    final CurrentNotificationLoadMoreListener parent;

    CurrentNotificationRetryListener(CurrentNotificationLoadMoreListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDebouncedClick(View v) {
        //重新发送请求
        parent.fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(),parent.fragment.page,1);
        FooterStateHelper.setFooterState(parent.fragment.getActivity(), parent.fragment.mCurrentEventRecycler, 0, RecyclerViewFooter.FooterState.Loading, null);
    }
}
