/*
 * Checks the phone and password read from the LabelView and, when both pass, starts a login
 * through LoginRequest with a LoginCallback3 that reports back to the same view. Local check
 * failures use update codes 1 to 4, and the callback uses 5 to 8, so each code names one outcome
 * of an attempt.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.DeviceInfo;
import com.elvera.gulucheng.bean.LocationInfo;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.StringUtils;
import com.elvera.gulucheng.repository.LoginRequest;
import com.elvera.gulucheng.view.contract.LabelView;

/**
 * 登录p
 */

public class LoginPresenter2 extends BasePresenter {
    /**
     * Package-private so LoginCallback3 can read it; detachView sets it to null, and the callback
     * checks for null before every update.
     */
    LabelView view;
    private Context context;
    LoginRequest userModel;

    public LoginPresenter2(Context context, LabelView view) {
        this.context = context;
        this.view = view;
        userModel = new LoginRequest(context);
    }

    /**
     * 登录请求
     */
    public void login(LocationInfo locationInfo, DeviceInfo deviceInfo) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            String phone = view.getSubtitle();
            String password = view.getText();

            // Checks run in order and stop at the first failure: an empty phone gives code 1 even
            // when the password is also empty, and only input passing all four checks reaches the
            // login call.
            if (StringUtils.isEmpty(phone)) {
                view.update(1, "请输入您的手机号");
            } else if (!StringUtils.isPhone(phone)) {
                view.update(2, "请正确输入手机号");
            } else if (StringUtils.isEmpty(password)) {
                view.update(3, "请输入密码");
            } else if (!StringUtils.isPassword(password)) {
                view.update(4, "请正确输入密码");
            } else {
                addCall(userModel.login(phone, password, locationInfo, deviceInfo, new LoginCallback3(LoginPresenter2.this, phone, password)));

            }
        }
    }

    /**
     * Calls already in flight still complete after this, but their callbacks find view null and
     * drop the result.
     */
    public void detachView() {
        view = null;
    }

}
