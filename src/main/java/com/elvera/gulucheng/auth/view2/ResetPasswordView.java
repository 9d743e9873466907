/*
 * Adds getters for a phone number and a code, plus a reset-success callback, on top of BaseView.
 */
package com.elvera.gulucheng.auth.view2;

import com.elvera.gulucheng.base.BaseView;

public interface ResetPasswordView extends BaseView {

    String getPhone(); // 获取号码

    String getCode(); // 获取验证码

    void onResetSuccess();  // 重设密码成功

}
