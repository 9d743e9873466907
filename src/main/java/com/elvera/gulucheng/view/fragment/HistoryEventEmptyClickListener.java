/*
 * On a debounced tap from the empty history view, posts a "nocontent" EventMessage with no payload
 * on the default EventBus, then finishes the host activity.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.listener.DebouncedClickListener;

import org.greenrobot.eventbus.EventBus;

class HistoryEventEmptyClickListener extends DebouncedClickListener {
    final HistoryEventFragment fragment;

    HistoryEventEmptyClickListener(HistoryEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        EventBus.getDefault().post(new EventMessage<>("nocontent", null));
        fragment.getActivity().finish();
    }
}
