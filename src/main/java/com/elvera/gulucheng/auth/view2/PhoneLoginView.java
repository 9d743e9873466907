/*
 * PhoneLoginPresenter reads the phone and password here and calls onLoginSuccess after a good
 * login.
 */
package com.elvera.gulucheng.auth.view2;

import com.elvera.gulucheng.base.BaseView;

public interface PhoneLoginView extends BaseView {

    String getPhone(); // 获取号码

    String getPassword(); // 获取密码

    void onLoginSuccess();  // 登录成功

}
