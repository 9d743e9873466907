/*
 * View contract that shows a list of EventCycle items together with a page number.
 */
package com.elvera.gulucheng.view.contract;

import com.elvera.gulucheng.bean.EventCycle;

import java.util.List;

public interface EventCycleView extends BaseView {
    void showCycles(List<EventCycle> eventCycles, int page);
}
