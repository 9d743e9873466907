/*
 * Checks that the network is up and the view's phone and code fields are filled, then sends them
 * through RegisterApi and reports every outcome back to the ResetPasswordView. Results come back
 * as numbered handleError kinds: 1 missing phone, 2 request or server failure or a server message,
 * 3 missing code, 4 wrong code, 5 code sent. Only success in verifyCode goes to onResetSuccess.
 * Each request's Call is handed to addCall so BasePresenter.onViewDestroy can cancel it.
 * removeView clears the view, and every callback checks for that before touching it.
 */
package com.elvera.gulucheng.auth.presenter;

import android.content.Context;

import com.elvera.gulucheng.auth.api.RegisterApi;
import com.elvera.gulucheng.auth.view2.ResetPasswordView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.StringUtils;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodePresenter2 extends BasePresenter {
    private Context context;
    private RegisterApi authApi;
    private ResetPasswordView view;

    public VerifyCodePresenter2(Context context, ResetPasswordView view) {
        super(view, context);
        this.context = context;
        this.authApi = new RegisterApi(context);
        this.view = view;
    }

    /**
     * 获取验证码
     */
    public void sendCode() {
        // The network check comes first, so an offline user sees showNoNetWork even when the
        // fields are empty.
        if (!NetworkUtils.isNetworkConnected(context)) {
            view.showNoNetWork();
            return;
        }
        String phone = view.getPhone();
        if (StringUtils.isEmpty(phone)) {
            view.handleError(1, "请输入您的手机号");
            return;
        }

        // The Call returned by requestSmsCode is stored by addCall. This lets a destroyed screen
        // cancel it before the callback runs.
        addCall(authApi.requestSmsCode(phone, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Responses can arrive after removeView has cleared the view, so each callback
                // returns early instead of calling a null view.
                if (view == null) {
                    return;
                }
                // Two levels of status are checked. The HTTP status must be 200, and then the
                // body's own code must also be 200 for the send to count as done; otherwise the
                // server's message is shown as kind 2.
                if (response.code() == 200) {
                    Result result = response.body();
                    if (result.getCode() == 200) {
                        view.handleError(5, "验证码已发送，请稍等");
                    } else {
                        view.handleError(2, result.getMessage());
                    }
                } else {
                    view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                Logger.error("MNC", "-----------------Message:" + t.getMessage());
            }
        }));
    }

    /**
     * 验证验证码
     */
    public void verifyCode() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            view.showNoNetWork();
            return;
        }
        String phone = view.getPhone();
        if (StringUtils.isEmpty(phone)) {
            view.handleError(1, "请输入您的手机号");
            return;
        }

        String code = view.getCode();
        if (StringUtils.isEmpty(code)) {
            view.handleError(3, "请输入验证码");
            return;
        }

        // The local check allows exactly six characters. For example, "12345" stops here with kind
        // 4 and no request is made.
        if (code.length() != 6) {
            view.handleError(4, "验证码不正确");
            return;
        }

        addCall(authApi.verifyCode(phone, code, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (view == null) {
                    return;
                }
                if (response.code() != 200) {
                    view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                } else {
                    // Any body code other than 200 is reported as a wrong code (kind 4). The
                    // server's message is not shown in this case.
                    int code = response.body().getCode();
                    if (code != 200) {
                        view.handleError(4, "验证码不正确");
                    } else {
                        view.onResetSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                Logger.error("MNC", "-----------------Message:" + t.getMessage());
            }
        }));
    }

    @Override
    public void removeView() {
        // Once this is null, any pending callback in this presenter returns without effect.
        view = null;
    }
}
