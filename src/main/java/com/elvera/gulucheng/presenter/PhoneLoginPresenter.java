/*
 * Requests SMS verification codes for the phone number taken from a LoadableView, by two routes.
 * login uses requestSmsCodeWithKey with LoginCallback. sendCode uses requestSmsCode with
 * SendCodeCallback. Both check connectivity and reject an empty number before sending.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.StringUtils;
import com.elvera.gulucheng.repository.AccountRequest;
import com.elvera.gulucheng.view.contract.LoadableView;

public class PhoneLoginPresenter extends BasePresenter {

    private Context context;
    LoadableView view;
    /**
     * Set by the caller and read by LoginCallback: 0 accepts a number that is already registered,
     * and any other value reports it as taken.
     */
    int mode;
    private AccountRequest repository;

    public PhoneLoginPresenter(Context context, LoadableView view, int mode) {
        this.context = context;
        this.view = view;
        this.mode = mode;
        repository = new AccountRequest(context);
    }

    public void login() {
        if (!NetworkUtil.isConnected(context)) {
            // Offline is reported with showLoading and nothing is sent.
            view.showLoading();
        } else {
            // The phone number comes from the view's getCategory.
            String phone = view.getCategory();
            // An empty number stops here with update type 1, so no request is made and nothing is
            // added to the call list.
            if (StringUtils.isEmpty(phone)) {
                view.update(1, "请输入您的手机号");
                return;
            }
            addCall(repository.requestSmsCodeWithKey(phone, new LoginCallback(this)));
        }
    }

    public void sendCode() {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            String phone = view.getCategory();
            if (StringUtils.isEmpty(phone)) {
                view.update(1, "请输入您的手机号");
                return;
            }
            // Same checks as login, but the reply goes to SendCodeCallback, which calls
            // refreshData on success.
            addCall(repository.requestSmsCode(phone, new SendCodeCallback(this)));
        }
    }

    public void detachView() {
        view = null;
    }
}
