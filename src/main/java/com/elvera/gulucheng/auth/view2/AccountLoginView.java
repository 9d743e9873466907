/*
 * AccountLoginPresenter calls onLoginSuccess after storing the user, and onLoginFailed on a
 * non-200 result code.
 */
package com.elvera.gulucheng.auth.view2;

import com.elvera.gulucheng.base.BaseView;

public interface AccountLoginView extends BaseView {

    void onLoginSuccess();  // 登录成功

    void onLoginFailed();  // 登录失败

}
