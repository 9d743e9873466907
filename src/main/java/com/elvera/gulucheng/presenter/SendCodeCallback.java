/*
 * Handles the reply to PhoneLoginPresenter.sendCode. Success calls refreshData, and failures
 * become messages on the view.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class SendCodeCallback implements ApiClient.ApiCallback<Result> {

    final PhoneLoginPresenter presenter;

    SendCodeCallback(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result> call, ApiClient.ApiResponse<Result> response) {
        if (presenter.view == null) return;
        if (response.code() != 200) {
            presenter.view.update(2, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result result = response.body();
            // Any server code other than 200 shows update type 4. Unlike the other callbacks,
            // there is no separate case for 2011.
            if (result.getCode() != 200) {
                presenter.view.update(4, "获取验证码失败");
            } else {
                presenter.view.refreshData();
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result> call, Throwable throwable) {
        if (presenter.view == null) return;
        presenter.view.update(2, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("AppLog","-----------------Message:"+throwable.getMessage());
    }
}
