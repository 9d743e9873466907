/*
 * Handles the reply to an EventPresenter request whose body carries no typed payload. A transport
 * status other than 200 and a thrown failure lead to update code 1. A body code of 2011 only hides
 * the loading indicator, any other body code except 200 leads to update code 2 with a log line,
 * and 200 calls showSuccess.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

/**
 * The raw Result type is used because only the code and the message are read, never the data.
 */
class OperationCallback implements ApiClient.ApiCallback<Result> {
    final EventPresenter presenter;

    OperationCallback(EventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result> call, ApiClient.ApiResponse<Result> response) {
        if (presenter.view != null) {
            if (response.code() != 200) {
                LogUtil.info("MNC", "================.." + response.message());
                presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result result = response.body();
            // 2011 is tested first so that it does not fall into the update code 2 branch.
            if (result.getCode() == 2011)
                presenter.view.hideLoading();
            else if (result.getCode() != 200) {
                presenter.view.update(2, "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LogUtil.error("MNC", "-----------------Message:" + result.getMessage());
            } else
                presenter.view.showSuccess();
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result> call, Throwable t) {
        // Nothing happens when the presenter's view has been cleared.
        if (presenter.view != null) {
            presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
