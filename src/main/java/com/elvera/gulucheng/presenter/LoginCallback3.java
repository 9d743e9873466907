/*
 * Handles both outcomes of a login call started by LoginPresenter2 and turns each into a numbered
 * update on the presenter's view. A result code of 200 stores the returned user globally and saves
 * the entered phone and password through the presenter's LoginRequest. Both paths do nothing once
 * the presenter's view has been detached to null.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class LoginCallback3 implements c.d_2<Result<UserInfo>> {

    /**
     * Phone and password are captured when the request is built, so the values saved on success
     * are the ones that were sent.
     */
    final LoginPresenter2 owner;
    final String phone;
    final String password;

    LoginCallback3(LoginPresenter2 owner, String phone, String password) {
        this.owner = owner;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void a(c.b_2<Result<UserInfo>> call, c.u<Result<UserInfo>> response) {
        if (owner.view != null) {
            // Any response.a() other than 200 ends with update code 5, the same code the throwable
            // path uses; result codes are only inspected after this check passes.
            if (response.a() != 200) {
                owner.view.update(5, "抱歉!发生未知的错误，请稍后在试");
            } else {
                Result<UserInfo> result = response.c();
                if (result.getCode() == 2002) {
                    owner.view.update(6, "用户名或者密码错误");
                } else if (result.getCode() == 2003) {
                    owner.view.update(7, "用户不存在");
                } else if (result.getCode() != 200) {
                    owner.view.update(8, "登录失败");
                } else {
                    // The user is stored and the credentials saved before onAction, so whatever
                    // onAction starts can already read MyApplication.user.
                    MyApplication.user = result.getData();
                    LogUtil.info("MNC", response.c().toString());
                    owner.userModel.saveCredentials(phone, password);
                    owner.view.onAction();
                }
            }
        }
    }

    @Override
    public void a(c.b_2<Result<UserInfo>> call, Throwable throwable) {
        if (owner.view != null) {
            owner.view.update(5, "抱歉!发生未知的错误，请稍后在试");
            LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
        }
    }
}
