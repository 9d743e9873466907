/*
 * Handles a tap on the empty statistics view: it posts a payload-free nocontent EventMessage on
 * the default EventBus, then finishes the hosting activity, as the current-event empty handler
 * does.
 */
package com.elvera.gulucheng.view.fragment;

import android.view.View;

import com.elvera.gulucheng.bean.EventMessage;
import com.elvera.gulucheng.listener.DebouncedClickListener;

import org.greenrobot.eventbus.EventBus;

class StatisticsEmptyClickListener extends DebouncedClickListener {

    final StatisticsFragment fragment;

    StatisticsEmptyClickListener(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View currentView) {
        EventBus.getDefault().post(new EventMessage<>("nocontent", null));
        this.fragment.getActivity().finish();
    }
}
