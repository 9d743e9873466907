/*
 * Handles the reply to SmsPresenter.verifyCode. A transport status other than 200 and a thrown
 * failure lead to update code 2. A body code other than 200 leads to update code 4, the same code
 * SmsPresenter uses for a wrongly sized code, and 200 calls onLogin on the view.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class VerifyCodeCallback implements ApiClient.ApiCallback<Result> {
    final SmsPresenter presenter;

    VerifyCodeCallback(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result> call, ApiClient.ApiResponse<Result> response) {
        if (presenter.view != null) {
            // Like SendCodeCallback2, this uses update code 2 for transport errors instead of code
            // 1.
            if (response.code() != 200) {
                presenter.view.update(2, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result result = response.body();
            // Every body code other than 200, 2011 included, is reported as update code 4.
            if (result.getCode() != 200)
                presenter.view.update(4, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
            else
                presenter.view.onLogin();
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result> call, Throwable t) {
        // Only this path writes a log line.
        if (presenter.view != null) {
            presenter.view.update(2, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
