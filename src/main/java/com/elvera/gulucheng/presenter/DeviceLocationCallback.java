/*
 * Handles the reply to the login call made by DeviceLocationPresenter.reportLocation. Account and
 * password are captured at construction so they can be stored once the server accepts them.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class DeviceLocationCallback implements c.d_2<Result<UserInfo>> {
    final DeviceLocationPresenter presenter;
    final String account;
    final String password;
    
    DeviceLocationCallback(DeviceLocationPresenter presenter, String account, String password) {
        this.presenter = presenter;
        this.account = account;
        this.password = password;
    }
    
    @Override
    public void a(c.b_2<Result<UserInfo>> call, c.u<Result<UserInfo>> response) {
        if (presenter.view == null) return;
        if (response.a() != 200) {
            presenter.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<UserInfo> result = response.c();
            // Any result code other than 200 goes to onOpen. On 200, three steps run in order: the
            // returned UserInfo replaces the global MyApplication.user, the captured credentials
            // are saved through the presenter's LoginRequest, and onClose is called.
            if (result.getCode() != 200) {
                presenter.view.onOpen();
            } else {
                MyApplication.user = result.getData();
                presenter.locationRepository.saveCredentials(account, password);
                presenter.view.onClose();
            }
        }
    }
    
    @Override
    public void a(c.b_2<Result<UserInfo>> call, Throwable throwable) {
        // A thrown failure shows error 1 and logs the message. View is checked first because
        // detachView sets it to null.
        if (presenter.view == null) return;
        presenter.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
