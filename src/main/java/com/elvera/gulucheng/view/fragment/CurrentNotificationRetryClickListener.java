/*
 * Retry action for the notification list. It sends the same loadNotifications request as reload,
 * for the signed-in user and the current page, then shows the Loading footer.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CurrentNotificationRetryClickListener extends DebouncedClickListener {

    final CurrentNotificationFragment fragment;

    CurrentNotificationRetryClickListener(CurrentNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // The request goes out before the footer switches to Loading with 0, and page stays
        // unchanged between repeated retries.
        this.fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(), this.fragment.page, 1);
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
