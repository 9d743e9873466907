/*
 * Handles the reply to a paged user-event request from EventListPresenter. Errors become messages
 * on the view. A 2011 code only hides loading. On success the page of events and the total count
 * go to the view. Nothing happens once the view is detached.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.bean.UserEventList;
import com.elvera.gulucheng.common.util.LogUtil;

import java.util.List;

class EventListCallback implements ApiClient.ApiCallback<Result<UserEventList>> {

    final EventListPresenter presenter;

    EventListCallback(EventListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<UserEventList>> call, ApiClient.ApiResponse<Result<UserEventList>> response) {
        if (presenter.view == null) return;
        // A bad HTTP status logs the response message and shows update type 1. A non-200 server
        // code shows type 2 and logs the server's message.
        if (response.code() != 200) {
            LogUtil.info("AppLog", "================.." + response.message());
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<UserEventList> result = response.body();
            // 2011 is handled before the generic failure branch, so it hides loading instead of
            // showing an error.
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "获取数据失败，请稍后再试");
                LogUtil.error("AppLog","-----------------Message:"+result.getMessage());
            } else {
                // The list and the count are both read from the same data object and passed
                // together to showEvents.
                List<UserEventInfo> items= result.getData().getList();
                int total= result.getData().getCount();
                presenter.view.showEvents(items,total);
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<UserEventList>> call, Throwable throwable) {
        if (presenter.view == null) return;
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("AppLog","-----------------Message:"+throwable.getMessage());

    }
}
