/*
 * Forwards a tap on a row of the user's own event list to the fragment's openEventDetail with the
 * tapped position, so the fragment handles opening the details.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.view.adapter.MyEventAdapter;

class CurrentEventItemListener implements MyEventAdapter.MyEventOnItemClickListener {

    final CurrentEventFragment fragment;

    CurrentEventItemListener(CurrentEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.fragment.openEventDetail(position);
    }
}
