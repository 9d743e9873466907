/*
 * Opens EventInfoActivity for a tapped history notification through BaseFragment.launchActivity,
 * so the shared transition applies.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.view.activity.EventInfoActivity;
import com.elvera.gulucheng.view.adapter.NotificationAdapter;

class HistoryNotificationItemClickListener implements NotificationAdapter.NotificationOnItemClickListener {

    final HistroyNotificationFragment fragment;

    HistoryNotificationItemClickListener(HistroyNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        //点击事件之后跳转到对应的详情界面
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCommented", true);
        // The event id comes from the adapter item at the tapped position, while userId is the
        // logged-in user's id and is not taken from the event.
        bundle.putInt("eventId", fragment.adapter.getEvent(position).getId());
        bundle.putString("userId", MyApplication.user.getId());
        fragment.launchActivity(EventInfoActivity.class, bundle);
    }
}
