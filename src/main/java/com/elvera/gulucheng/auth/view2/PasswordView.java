/*
 * Shared by PasswordChangePresenter and PasswordLoginPresenter: getPassword supplies either the
 * old password or the login password.
 */
package com.elvera.gulucheng.auth.view2;

import com.elvera.gulucheng.base.BaseView;

public interface PasswordView extends BaseView {

    String getPassword(); // 获取密码

    String getConfirmPassword(); // 获取确认密码

    String getNewPassword(); // 获取新密码

    void onPasswordChanged();  // 密码修改成功

    void onLoginSuccess();  // 登录成功

}
