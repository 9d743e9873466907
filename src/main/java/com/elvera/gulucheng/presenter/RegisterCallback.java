/*
 * Completes registration started by RegisterPresenter.register, and keeps the phone and password
 * the request was built from. On result code 200 it stores the user in MyApplication.user and
 * saves those credentials through the presenter's AccountRequest. Only then does it tell the view,
 * via onDownloadFinish. Unlike the other callbacks, it tests response.a() == 200 first and logs
 * nothing for a failed response.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

/**
 * 注册回调
 */
class RegisterCallback implements c.d_2<Result<UserInfo>> {
    final RegisterPresenter presenter;
    final String phone;
    final String password;

    RegisterCallback(RegisterPresenter presenter, String phone, String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void a(c.b_2<Result<UserInfo>> call, c.u<Result<UserInfo>> response) {
        if (presenter.view == null) {
            return;
        }
        if (response.a() == 200) {
            final Result<UserInfo> result = response.c();
            if (result.getCode() == 200) {
                MyApplication.user = result.getData();

                presenter.registerModel.saveCredentials(phone, password);

                presenter.view.onDownloadFinish();
            } else if (result.getCode() == 2004) {
                presenter.view.update(1, "您的手机号码已被注册");
            } else if (result.getCode() == 2021 ||
                    result.getCode() == 2025 ||
                    result.getCode() == 2024) {
                presenter.view.update(2, "验证码不正确");
            } else {
                presenter.view.update(3, "注册失败");
            }
        } else {
            // Failed responses and thrown errors share update(4), which keeps them apart from the
            // result-code cases 1 to 3.
            presenter.view.update(4, "抱歉!发生未知的错误，请稍后在试");
        }
    }

    @Override
    public void a(c.b_2<Result<UserInfo>> call, Throwable throwable) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.update(4, "抱歉!发生未知的错误，请稍后在试");

        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
