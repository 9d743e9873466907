/*
 * Reload action for the notification list. It requests notifications for the signed-in user at the
 * fragment's current page and shows the Loading footer on mCurrentEventRecycler.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.listener.DebouncedClickListener;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.FooterStateHelper;
import com.elvera.gulucheng.widgets.recyclerViewWithHeaderAndFooter.RecyclerViewFooter.FooterState;

class CurrentNotificationReloadClickListener extends DebouncedClickListener {

    final CurrentNotificationFragment fragment;

    CurrentNotificationReloadClickListener(CurrentNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        // The user id comes from MyApplication.user rather than the fragment, and page is not
        // advanced, so the same page is fetched again.
        this.fragment.notificationPresenter.loadNotifications(MyApplication.user.getId(), this.fragment.page, 1);
        FooterStateHelper.setFooterState(this.fragment.getActivity(), this.fragment.mCurrentEventRecycler, 0, FooterState.Loading, null);
    }
}
