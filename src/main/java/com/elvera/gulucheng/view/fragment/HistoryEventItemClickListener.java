/*
 * Forwards an item tap from the history event list's adapter to
 * HistoryEventFragment.openEventDetail, passing the position unchanged.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.view.adapter.OtherUserEventAdapter;

class HistoryEventItemClickListener implements OtherUserEventAdapter.OtherUserEventOnItemClickListener{
    final HistoryEventFragment fragment;

    HistoryEventItemClickListener(HistoryEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        //点击进入事件详情
        fragment.openEventDetail(position);
    }
}
