/*
 * Sends and checks verification codes. Both methods first check the network, calling showLoading
 * when offline. They then read the view's getToken value, asking for input with update code 1 when
 * it is empty. sendVerifyCode then requests a code with a SendCodeCallback2. verifyCode also reads
 * getUserId, requires exactly six characters, and checks it with a VerifyCodeCallback. Both
 * callbacks report back through the view field.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.StringUtils;
import com.elvera.gulucheng.repository.AccountRequest;
import com.elvera.gulucheng.view.contract.TokenView;

public class SmsPresenter extends BasePresenter {
    /**
     * Package-private so both callbacks can read it; detachView sets it to null.
     */
    TokenView view;
    private Context context;
    private AccountRequest model;

    public SmsPresenter(Context context, TokenView view) {
        this.context = context;
        model = new AccountRequest(context);
        this.view = view;
    }

    public void sendVerifyCode() {
        if (!NetworkUtil.isConnected(context))
            view.showLoading();
        else {
            String tel = view.getToken();
            // The check runs before any request, so an empty value never reaches AccountRequest.
            if (StringUtils.isEmpty(tel))
                view.update(1, "\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7");
            else {
                ApiClient.ApiCall<Result> call = model.requestSmsCode(tel, new SendCodeCallback2(this));
                addCall(call);
            }
        }
    }

    public void verifyCode() {
        if (!NetworkUtil.isConnected(context))
            view.showLoading();
        else {
            // The same getToken check as sendVerifyCode runs before the code itself is looked at.
            String tel = view.getToken();
            if (StringUtils.isEmpty(tel))
                view.update(1, "\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7");
            else {
                String code = view.getUserId();
                // Empty input gives update code 3, while a wrong length gives code 4; for example
                // "12345" has length 5 and so gets code 4 without a request.
                if (StringUtils.isEmpty(code))
                    view.update(3, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                else if (code.length() != 6)
                    view.update(4, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
                else {
                    // The request is sent only when getToken is non-empty and the code is exactly
                    // six characters.
                    ApiClient.ApiCall<Result> call = model.verifySmsCode(tel, code, new VerifyCodeCallback(this));
                    addCall(call);
                }
            }
        }
    }

    public void detachView() {
        this.view = null;
    }
}
