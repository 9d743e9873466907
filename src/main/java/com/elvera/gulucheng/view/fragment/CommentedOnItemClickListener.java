/*
 * Opens the event detail screen for a tapped row of the commented-on list, passing the row's event
 * id and an isCommented flag set to true.
 */
package com.elvera.gulucheng.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvera.gulucheng.view.activity.EventInfoActivity;
import com.elvera.gulucheng.view.adapter.NotificationAdapter;

class CommentedOnItemClickListener implements NotificationAdapter.NotificationOnItemClickListener {

    final CommentedOnFragment fragment;

    CommentedOnItemClickListener(CommentedOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCommented", true);
        // The id is read from the adapter's event at the tapped position, so that position must
        // still exist in the adapter when the tap arrives.
        bundle.putInt("eventId", this.fragment.adapter.getEvent(position).getId());
        this.fragment.launchActivity(EventInfoActivity.class, bundle);
    }
}
