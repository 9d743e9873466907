/*
 * Handles the reply to SmsPresenter.sendVerifyCode. A transport status other than 200, a thrown
 * failure and a body code other than 200 all lead to update code 2, and a 200 body leads to update
 * code 5. There is no 2011 case.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class SendCodeCallback2 implements ApiClient.ApiCallback<Result> {
    final SmsPresenter presenter;

    SendCodeCallback2(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result> call, ApiClient.ApiResponse<Result> response) {
        if (presenter.view != null) {
            // This callback uses update code 2 for a transport error, where most other callbacks
            // here use code 1.
            if (response.code() != 200) {
                presenter.view.update(2, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result result = response.body();
            // Every body code other than 200 takes the else branch, 2011 included.
            if (result.getCode() == 200)
                presenter.view.update(5, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u7a0d\u7b49");
            else
                presenter.view.update(2, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25");
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result> call, Throwable t) {
        // Only this path logs; the body-code failure does not.
        if (presenter.view != null) {
            presenter.view.update(2, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
