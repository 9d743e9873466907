/*
 * Handles the reply to ProfilePresenter.loadUserInfo. Errors become messages on the view. A 2011
 * code only hides loading. On success the global user is replaced by the server's copy with the
 * current login token kept, then onComplete is called.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class ProfileFetchCallback implements ApiClient.ApiCallback<Result<UserInfo>> {

    final ProfilePresenter presenter;

    ProfileFetchCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<UserInfo>> call, ApiClient.ApiResponse<Result<UserInfo>> response) {
        if (presenter.view == null) return;
        if (response.code() != 200) {
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<UserInfo> result = response.body();
            // 2011 hides loading without any message. Other non-200 codes show update type 2, and
            // HTTP failures show type 1.
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "操作失败，请稍后再试");
            } else {
                // The token is saved before the swap and put back on the new user, because the
                // object from the server replaces MyApplication.user entirely.
                String token = MyApplication.user.getLoginToken();
                MyApplication.user = result.getData();
                MyApplication.user.setLoginToken(token);
                presenter.view.onComplete();
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<UserInfo>> call, Throwable throwable) {
        if (presenter.view == null) return;
        LogUtil.error("AppLog","-----------------Message:"+throwable.getMessage());
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
    }
}
