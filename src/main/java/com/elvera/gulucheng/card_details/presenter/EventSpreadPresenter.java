/*
 * Requests one page of an event's spread list by event id and offset, and turns the outcome into a
 * single view call. A successful response with data goes to showEventCycles with the list and
 * total count. An HTTP error or transport failure gives handleError code 1, a non-200 result code
 * gives code 2 with the server message, and missing data gives code 3. Each call is registered
 * through addCall, and removeView nulls the view so that later callbacks are ignored.
 */
package com.elvera.gulucheng.card_details.presenter;

import android.content.Context;

import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.card_details.api.EventSpreadListRequest;
import com.elvera.gulucheng.card_details.model.EventSpreadList;
import com.elvera.gulucheng.card_details.view2.EventCycleView;
import com.elvera.gulucheng.common.model.EventCycle;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.network.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动传播列表请求处理
 */

public class EventSpreadPresenter extends BasePresenter {

    /**
     * The view is set to null by removeView, and both callbacks check it before touching it.
     */
    private EventCycleView view;
    private EventSpreadListRequest api;

    public EventSpreadPresenter(Context context, EventCycleView view) {
        super(view, context);
        this.view = view;
        api = new EventSpreadListRequest(context);
    }

    public void loadSpreadList(int eid, int offset) {
        addCall(api.requestSpreadList(eid, offset, new Callback<Result<EventSpreadList>>() {
            @Override
            public void onResponse(Call<Result<EventSpreadList>> call, Response<Result<EventSpreadList>> response) {
                if (view != null) {
                    // HTTP-level failure gives code 1, the same code that onFailure uses for a
                    // transport error.
                    if (response.code() != 200) {
                        Logger.debug("MNC", "================.." + response.message());
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    } else {
                        Result<EventSpreadList> result = response.body();
                        // The envelope's own code is checked separately from the HTTP status; a
                        // 200 response can still carry a server error.
                        if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                            Logger.error("MNC", "-----------------Message:" + result.getMessage());
                        } else {
                            if (result.getData() == null) {
                                view.handleError(3, "获取数据失败，请稍后再试");
                            } else {
                                List<EventCycle> list = result.getData().getSpreadList();
                                int count = result.getData().getSpreadCount();
                                // The total count goes with the page so that the view can tell
                                // whether more pages exist.
                                view.showEventCycles(list, count);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<EventSpreadList>> call, Throwable throwable) {
                if (view != null) {
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    Logger.error("MNC", "-----------------Message:" + throwable.getMessage());
                }
            }
        }));
    }

    @Override
    public void removeView() {
        view = null;
    }
}
