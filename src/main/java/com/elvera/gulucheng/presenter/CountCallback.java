/*
 * Turns the reply to a count request into calls on an EventPresenter's view. A transport status
 * other than 200 and a thrown failure lead to update code 1. A body code of 2011 only hides the
 * loading indicator, and any other body code except 200 leads to update code 2. A 200 body passes
 * its integer payload to showCount.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class CountCallback implements ApiClient.ApiCallback<Result<Integer>> {
    final EventPresenter presenter;

    CountCallback(EventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<Integer>> call, ApiClient.ApiResponse<Result<Integer>> response) {
        if (presenter.view != null) {
            if (response.code() != 200) {
                LogUtil.info("MNC", "================.." + response.message());
                presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result<Integer> body = response.body();
            // The 2011 branch is tested first, so that code never reaches update code 2.
            if (body.getCode() == 2011)
                presenter.view.hideLoading();
            else if (body.getCode() != 200) {
                presenter.view.update(2, "\u8bc4\u8bba\u5217\u8868\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LogUtil.error("MNC", "-----------------Message:" + body.getMessage());
            } else {
                // The Integer payload is unboxed to int at this point.
                int count = body.getData();
                presenter.view.showCount(count);
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<Integer>> call, Throwable t) {
        // Nothing is logged or shown once the view is null.
        if (presenter.view != null) {
            presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
