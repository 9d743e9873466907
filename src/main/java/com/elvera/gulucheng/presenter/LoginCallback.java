/*
 * Handles the reply to the keyed SMS-code request started by PhoneLoginPresenter.login. What an
 * "already registered" reply does depends on the presenter's mode.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class LoginCallback implements ApiClient.ApiCallback<Result> {

    final PhoneLoginPresenter presenter;

    LoginCallback(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result> call, ApiClient.ApiResponse<Result> response) {
        if (presenter.view == null) return;
        // HTTP failures, unexpected server codes and network failures all use update type 2. The
        // registered-number message uses type 3.
        if (response.code() != 200) {
            presenter.view.update(2, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result result = response.body();
            // 2004：手机号已注册
            if (result.getCode() == 2004) {
                // In mode 0, code 2004 is treated like success and continues with onLoadMore. In
                // any other mode, for example 1, the same reply shows the "already registered"
                // message.
                if (presenter.mode == 0) {
                    presenter.view.onLoadMore();
                } else {
                    presenter.view.update(3, "您的手机号码已被注册");
                }
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "抱歉!发生未知的错误，请稍后在试");
            } else {
                // Code 200 continues with onLoadMore whatever the mode.
                presenter.view.onLoadMore();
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
