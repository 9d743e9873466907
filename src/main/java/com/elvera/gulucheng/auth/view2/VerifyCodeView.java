/*
 * VerifyCodePresenter reads the phone here and calls onCodeSent from sendCode and onVerifySuccess
 * from verifyCode.
 */
package com.elvera.gulucheng.auth.view2;

import com.elvera.gulucheng.base.BaseView;

public interface VerifyCodeView extends BaseView {

    String getPhone(); // 获取号码

    void onVerifySuccess();  // 验证成功

    void onCodeSent(); // 验证码已发送

}
