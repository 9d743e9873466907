package com.elvera.gulucheng.card_details.view2;

import com.elvera.gulucheng.base.BaseView;
import com.elvera.gulucheng.common.model.EventCycle;

import java.util.List;

public interface EventCycleView extends BaseView {
    /**
     * current arrives in the same call as cycles.
     */
    void showEventCycles(List<EventCycle> cycles, int current);
}
