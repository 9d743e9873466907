/*
 * Turns the reply to a paged user-event request into calls on an EventListPresenter2's view. A
 * transport status other than 200 and a thrown failure lead to update code 1. This callback has no
 * 2011 case, so every body code except 200, 2011 included, leads to update code 2 and a log line.
 * A 200 body passes its event list and count to showUserEventList.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.bean.UserEventList;
import com.elvera.gulucheng.common.util.LogUtil;

import java.util.List;

class EventListCallback2 implements ApiClient.ApiCallback<Result<UserEventList>> {
    final EventListPresenter2 presenter;

    EventListCallback2(EventListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<UserEventList>> call, ApiClient.ApiResponse<Result<UserEventList>> response) {
        // Replies that arrive after detachView has cleared the view are dropped.
        if (presenter.view != null) {
            if (response.code() != 200) {
                LogUtil.info("MNC", "================.." + response.message());
                presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result<UserEventList> body = response.body();
            // With no 2011 branch here, the loading indicator is not hidden by this callback for
            // that code.
            if (body.getCode() != 200) {
                presenter.view.update(2, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LogUtil.error("MNC", "-----------------Message:" + body.getMessage());
            } else {
                List<UserEventInfo> eventInfos = body.getData().getList();
                // The count comes from getCount on this payload and is passed alongside the list.
                int thisCount = body.getData().getCount();
                presenter.view.showUserEventList(eventInfos, thisCount);
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<UserEventList>> call, Throwable t) {
        // The same update code 1 is used as for a transport status other than 200.
        if (presenter.view != null) {
            presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
