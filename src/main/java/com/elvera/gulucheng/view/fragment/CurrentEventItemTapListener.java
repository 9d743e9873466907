/*
 * Forwards a tap on a row of another user's event list to openEventDetail, so both event adapters
 * of the fragment open details the same way.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.view.adapter.OtherUserEventAdapter;

class CurrentEventItemTapListener implements OtherUserEventAdapter.OtherUserEventOnItemClickListener {

    final CurrentEventFragment fragment;

    CurrentEventItemTapListener(CurrentEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.fragment.openEventDetail(position);
    }
}
