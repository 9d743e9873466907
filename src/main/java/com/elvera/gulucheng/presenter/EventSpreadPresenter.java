/*
 * Requests one page of spread details for an event and hands the returned call to addCall.
 * EventSpreadCallback reports the outcome through the package-private view.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.repository.EventSpreadRequest;
import com.elvera.gulucheng.view.contract.EventCycleView;

public class EventSpreadPresenter extends BasePresenter {
    EventCycleView view;
    private EventSpreadRequest eventRepository;
    private Context context;

    public EventSpreadPresenter(Context context, EventCycleView view) {
        this.context = context;
        this.view = view;
        this.eventRepository = new EventSpreadRequest(context);
    }

    /**
     * 查询传播明细
     */
    public void loadSpreadList(int eventId, int page) {
        // No connectivity check is made before sending.
        addCall(eventRepository.getEventSpreads(eventId, page, new EventSpreadCallback(this)));
    }

    /**
     * After this, EventSpreadCallback drops any reply that arrives.
     */
    public void detachView() {
        this.view = null;
    }
}
