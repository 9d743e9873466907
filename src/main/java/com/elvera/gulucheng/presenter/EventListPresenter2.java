/*
 * Loads one page of a user's events. When the device has no network, loadUserEvents calls
 * showLoading on the view and sends nothing. Otherwise it issues the request with an
 * EventListCallback2 that reads this presenter's view field.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventList;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.UserApi;
import com.elvera.gulucheng.view.contract.UserEventView;

public class EventListPresenter2 extends BasePresenter {
    /**
     * Package-private so EventListCallback2 can read it; detachView sets it to null.
     */
    UserEventView view;
    private Context context;
    private UserApi model;

    public EventListPresenter2(Context context, UserEventView view) {
        this.context = context;
        this.view = view;
        model = new UserApi(context);
    }

    public void loadUserEvents(String userId, int pageSize, int page) {
        // The view is used here without a null check, so this method needs the view still attached
        // when it is called.
        if (!NetworkUtil.isConnected(context))
            view.showLoading();
        else {
            // userId, pageSize and page are passed through unchanged to the UserApi request.
            ApiClient.ApiCall<Result<UserEventList>> call = model.getUserEventList(userId, pageSize, page,
                    new EventListCallback2(this));
            addCall(call);
        }
    }

    public void detachView() {
        this.view = null;
    }
}
