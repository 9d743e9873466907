/*
 * Handles the reply to the login-token check from ProfilePresenter.login. A 2011 code hides
 * loading, other server failures and HTTP failures become messages, and success calls onStart on
 * the view.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class ProfileUpdateCallback implements ApiClient.ApiCallback<Result<Boolean>> {

    final ProfilePresenter presenter;

    ProfileUpdateCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<Boolean>> call, ApiClient.ApiResponse<Result<Boolean>> response) {
        if (presenter.view == null) return;
        if (response.code() != 200) {
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<Boolean> result = response.body();
            // 2011 only hides loading. Any other code that is not 200 shows update type 2, while
            // HTTP and network failures show type 1.
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "操作失败，请稍后再试");
            } else {
                presenter.view.onStart();
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<Boolean>> call, Throwable throwable) {
        if (presenter.view == null) return;
        LogUtil.error("AppLog","-----------------Message:"+throwable.getMessage());
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
    }
}
