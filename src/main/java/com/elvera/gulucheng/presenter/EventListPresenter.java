/*
 * Loads a user's events page by page through UserEventRequest. Results go to EventListView through
 * EventListCallback. Each call is registered with the base class so it can be cancelled.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.repository.UserEventRequest;
import com.elvera.gulucheng.view.contract.EventListView;

public class EventListPresenter extends BasePresenter {

    private Context context;
    EventListView view;
    private UserEventRequest repository;

    public EventListPresenter(Context context, EventListView view) {
        this.context = context;
        this.view = view;
        repository = new UserEventRequest(context);
    }

    /**
     * userId, page and max are passed to the request unchanged. The call returned is registered so
     * that cancelPendingCalls can stop it.
     */
    public void loadEvents(String userId, int page, int max) {
         addCall(repository.getUserEvents(userId, page, max, new EventListCallback(this)));
    }


    /**
     * After this, the callbacks see a null view and drop any reply that arrives later.
     */
    public void detachView() {
        view = null;
    }
}
