/*
 * Applies the result of UserInfoPresenter.loadUserInfo. On success, the returned UserInfo replaces
 * the global user while keeping the current login token, and then onSuccess is called. Failures go
 * to showError with code 1 or 2.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class UserInfoLoadCallback implements c.d_2<Result<UserInfo>> {
    final UserInfoPresenter owner;
    
    UserInfoLoadCallback(UserInfoPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void a(c.b_2<Result<UserInfo>> call, c.u<Result<UserInfo>> response) {
        if (owner.view == null) return;
        if (response.a() != 200) {
            owner.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<UserInfo> result = response.c();
            // Code 2011 only hides loading, and any other non-200 code gives error 2.
            if (result.getCode() == 2011) {
                owner.view.hideLoading();
            } else if (result.getCode() != 200) {
                owner.view.showError(2, "操作失败，请稍后再试");
            } else {
                // The token must be read before MyApplication.user is replaced, because the new
                // object receives it through setLoginToken. This step requires MyApplication.user
                // to be non-null.
                String login = MyApplication.user.getLoginToken();
                MyApplication.user = result.getData();
                MyApplication.user.setLoginToken(login);
                owner.view.onSuccess();
            }
        }
    }
    
    @Override
    public void a(c.b_2<Result<UserInfo>> call, Throwable throwable) {
        if (owner.view == null) return;
        owner.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
