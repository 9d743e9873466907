/*
 * Handles two phone-code requests for a number read from VerifyCodeView, with the branch chosen by
 * the mode fixed at construction. sendCode asks RegisterApi for a voice code. verifyCode asks for
 * a reset code in mode 0 and an SMS code in any other mode. Each method checks connectivity and
 * that the phone is non-empty before sending, and every callback is skipped once removeView has
 * nulled the view.
 */
package com.elvera.gulucheng.auth.presenter;

import android.content.Context;

import com.elvera.gulucheng.auth.api.RegisterApi;
import com.elvera.gulucheng.auth.view2.VerifyCodeView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.StringUtils;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodePresenter extends BasePresenter {
    private RegisterApi userApi;
    private VerifyCodeView view;
    private Context context;
    /**
     * Any value other than 0 takes the non-zero branch in both sendCode and verifyCode.
     */
    private int mode; // 0 时接受已注册的手机号

    public VerifyCodePresenter(Context context, VerifyCodeView view, int mode) {
        super(view, context);
        this.context = context;
        this.view = view;
        this.mode = mode;
        userApi = new RegisterApi(context);
    }

    /**
     * Result code 2004 is handled before the generic non-200 check. In mode 0 it counts as sent;
     * otherwise it gives code 3 "您的手机号码已被注册". Other non-200 codes show the server message with
     * code 2, and 200 calls onCodeSent.
     */
    public void sendCode() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        String phone = view.getPhone();

        if (StringUtils.isEmpty(phone)) {
            view.handleError(1, "请输入您的手机号");
            return;
        }

        addCall(userApi.requestVoiceCode(phone, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                    } else {
                        Result result = response.body();
                        // For example, mode 1 with result code 2004 reports a registered number,
                        // while mode 0 with the same code calls onCodeSent.
                        if (result.getCode() == 2004) {
                            if (mode == 0) {
                                view.onCodeSent();
                            } else {
                                view.handleError(3, "您的手机号码已被注册");
                            }
                        } else if (result.getCode() != 200) {
                            view.handleError(2, result.getMessage());
                        } else {
                            view.onCodeSent();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (view != null) {
                    view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                    Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                }
            }
        }));
    }

    /**
     * Despite its name, this sends a code request rather than checking a code. Both branches map a
     * 200 result code to onVerifySuccess and other codes to the server message with code 4.
     */
    public void verifyCode() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        String phone = view.getPhone();

        if (StringUtils.isEmpty(phone)) {
            view.handleError(1, "请输入您的手机号");
            return;
        }

        // Mode 0 uses requestResetCode; every other mode uses requestSmsCode. Transport errors
        // give code 2 in both branches.
        if (mode == 0) {
            addCall(userApi.requestResetCode(phone, new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                        } else {
                            Result result = response.body();
                            if (result.getCode() != 200) {
                                view.handleError(4, result.getMessage());
                            } else {
                                view.onVerifySuccess();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                        Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        } else {
            addCall(userApi.requestSmsCode(phone, new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (view != null) {
                        if (response.code() != 200) {
                            view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                        } else {
                            Result result = response.body();
                            if (result.getCode() != 200) {
                                view.handleError(4, result.getMessage());
                            } else {
                                view.onVerifySuccess();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    if (view != null) {
                        view.handleError(2, "抱歉!发生未知的错误，请稍后在试");
                        Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                    }
                }
            }));
        }
    }

    @Override
    public void removeView() {
        view = null;
    }
}
