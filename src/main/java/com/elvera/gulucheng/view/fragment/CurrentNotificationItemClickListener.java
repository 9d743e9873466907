/*
 * Opens the event detail screen for a tapped notification, passing that row's event id and the
 * signed-in user's id.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.view.activity.EventInfoActivity;
import com.elvera.gulucheng.view.adapter.NotificationAdapter;

class CurrentNotificationItemClickListener implements NotificationAdapter.NotificationOnItemClickListener {

    final CurrentNotificationFragment fragment;

    CurrentNotificationItemClickListener(CurrentNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // All three flags are set to true on every notification tap. Only eventId changes from row
        // to row, and userId always comes from MyApplication.user rather than from the
        // notification.
        bundle.putBoolean("isCommented", true);
        bundle.putBoolean("fromNewComment", true);
        bundle.putBoolean("isFromNotification", true);
        bundle.putInt("eventId", this.fragment.notificationAdapter.getEvent(position).getId());
        bundle.putString("userId", MyApplication.user.getId());
        this.fragment.launchActivity(EventInfoActivity.class, bundle);
    }
}
