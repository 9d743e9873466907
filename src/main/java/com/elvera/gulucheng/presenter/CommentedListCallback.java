/*
 * Turns the reply to a CommentPresenter request into calls on that presenter's view. A transport
 * status other than 200 and a thrown failure both lead to update code 1. A body code of 2011 only
 * hides the loading indicator, any other body code except 200 leads to update code 2, and a 200
 * body passes its event list and its thisCount value to showUserEvents. Nothing happens when the
 * view is null.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.CommentedList;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserEventInfo;
import com.elvera.gulucheng.common.util.LogUtil;

import java.util.List;

class CommentedListCallback implements ApiClient.ApiCallback<Result<CommentedList>> {
    final CommentPresenter presenter;

    CommentedListCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<CommentedList>> call, ApiClient.ApiResponse<Result<CommentedList>> response) {
        // Checked at reply time because detachView may have cleared the view while the request was
        // running.
        if (presenter.view != null) {
            if (response.code() != 200) {
                LogUtil.info("MNC", "================.." + response.message());
                presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result<CommentedList> body = response.body();
            // 2011 comes before the generic non-200 branch, so it only hides the loading indicator
            // and logs nothing.
            if (body.getCode() == 2011)
                presenter.view.hideLoading();
            else if (body.getCode() != 200) {
                presenter.view.update(2, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LogUtil.error("MNC", "-----------------Message:" + body.getMessage());
            } else {
                // The list and the count come from the same payload object and go to the view as a
                // pair.
                List<UserEventInfo> eventInfos = body.getData().getList();
                int thisCount = body.getData().getThisCount();
                LogUtil.info("MNC", "===========" + thisCount);
                presenter.view.showUserEvents(eventInfos, thisCount);
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<CommentedList>> call, Throwable t) {
        // A thrown failure shows the same update code 1 as a transport status other than 200.
        if (presenter.view != null) {
            presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
