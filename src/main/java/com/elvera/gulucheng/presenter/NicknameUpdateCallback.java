/*
 * Applies the result of NicknamePresenter's profile update. On success, the server's UserInfo
 * becomes the global user and onLoad is called. Otherwise the view gets an error code or
 * hideLoading.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class NicknameUpdateCallback implements c.d_2<Result<UserInfo>> {
    final NicknamePresenter owner;
    
    NicknameUpdateCallback(NicknamePresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void a(c.b_2<Result<UserInfo>> call, c.u<Result<UserInfo>> response) {
        if (owner.view == null) return;
        if (response.a() != 200) {
            owner.view.showError(3, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<UserInfo> result = response.c();
            // Code 2011 only hides loading, and any other non-200 code gives error 4.
            if (result.getCode() == 2011) {
                owner.view.hideLoading();
            } else if (result.getCode() != 200) {
                owner.view.showError(4, "操作失败，请稍后再试");
            } else {
                // The login token is read from the current user before that object is replaced,
                // then copied onto the new one so the token carries over. This step requires
                // MyApplication.user to be non-null.
                String login = MyApplication.user.getLoginToken();
                MyApplication.user = result.getData();
                MyApplication.user.setLoginToken(login);
                owner.view.onLoad();
            }
        }
    }
    
    @Override
    public void a(c.b_2<Result<UserInfo>> call, Throwable throwable) {
        if (owner.view == null) return;
        owner.view.showError(3, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
