/*
 * Both paths read the new and confirm fields from PasswordView and test connectivity before
 * anything else. They then run local checks in a fixed order, and the first failing check ends the
 * call with a numbered handleError. Only when every check passes is a request handed to addCall:
 * changeOldPassword goes through UserRepository and resetPassword through RegisterApi. Responses
 * are ignored once removeView has set view to null.
 */
package com.elvera.gulucheng.auth.presenter;

import android.content.Context;

import com.elvera.gulucheng.auth.api.RegisterApi;
import com.elvera.gulucheng.auth.view2.PasswordView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.common.utils.StringUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.setting.api.UserRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes a known password, or sets a new one by uname and verifyCode. Both paths use PasswordView.
 */
public class PasswordChangePresenter extends BasePresenter {
    private UserRepository settingApi;
    private RegisterApi userApi;
    private PasswordView view;
    private Context context;

    public PasswordChangePresenter(Context context, PasswordView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        settingApi = new UserRepository(context);
        userApi = new RegisterApi(context);
    }

    /**
     * Order of checks: old password, then uname and phone, then the new password's presence,
     * format and length, then the confirmation. The error codes are 7, 8, 9, 10 and 11 in that
     * order.
     */
    public void changeOldPassword(String uname, String phone) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        String oPassword = view.getPassword();
        String newPassword = view.getNewPassword();
        String confirmPassword = view.getConfirmPassword();

        if (!StringUtils.isEmpty(oPassword)) {
            // The entered old password must equal element 1 of SessionManager's account array. An
            // empty field and a mismatch both give code 7 with the same text.
            if (!oPassword.equals(SessionManager.getInstance().getAccount()[1])) {
                view.handleError(7, "原始密码不正确");
                return;
            }
        } else {
            view.handleError(7, "原始密码不正确");
            return;
        }

        if (StringUtils.isEmpty(uname) || StringUtils.isEmpty(phone)) {
            view.handleError(8, "修改失败");
            return;
        }

        if (StringUtils.isEmpty(newPassword)) {
            view.handleError(9, "请输入新的密码");
            return;
        } else if (!StringUtils.isValidPassword(newPassword)) {
            view.handleError(10, "请正确输入密码");
            return;
        } else if (newPassword.length() >= 6 && newPassword.length() <= 9) {

        } else {
            view.handleError(10, "请正确输入密码");
            return;
        }

        // A null confirmPassword also counts as a mismatch, since equals returns false for null.
        if (!newPassword.equals(confirmPassword)) {
            view.handleError(11, "确认密码不匹配");
            return;
        }

        addCall(settingApi.changePassword(uname, oPassword, newPassword, phone, new Callback<Result<Boolean>>() {
            @Override
            public void onResponse(Call<Result<Boolean>> call, Response<Result<Boolean>> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        view.handleError(6, "抱歉!发生未知的错误，请稍后在试");
                    } else {
                        Result<Boolean> result = response.body();
                        // Code 2011 is checked before the generic non-200 case, so the view is
                        // asked to log in again instead of being shown the server message.
                        if (result.getCode() == 2011) { // 重新登录
                            view.repeatLogin();
                        } else if (result.getCode() != 200) {
                            view.handleError(12, result.getMessage());
                        } else {
                            // With code 200, the Boolean payload decides the outcome: true reports
                            // success and false gives code 12 "修改失败".
                            if (result.getData()) {
                                view.onPasswordChanged();
                            } else {
                                view.handleError(12, "修改失败");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<Boolean>> call, Throwable t) {
                if (view != null) {
                    view.handleError(6, "抱歉!发生未知的错误，请稍后在试");
                    Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                }
            }
        }));
    }

    /**
     * No old password is checked here. uname and verifyCode are passed through without validation.
     */
    public void resetPassword(String uname, String verifyCode) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        // The new-password checks are identical to changeOldPassword's, including the 6-to-9
        // length window, with codes 9, 10 and 11.
        String newPassword = view.getNewPassword();
        String confirmPassword = view.getConfirmPassword();

        if (StringUtils.isEmpty(newPassword)) {
            view.handleError(9, "请输入新的密码");
            return;
        } else if (!StringUtils.isValidPassword(newPassword)) {
            view.handleError(10, "请正确输入密码");
            return;
        } else if (newPassword.length() >= 6 && newPassword.length() <= 9) {

        } else {
            view.handleError(10, "请正确输入密码");
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            view.handleError(11, "确认密码不匹配");
            return;
        }

        // Both the new and the confirm password are sent. Any non-200 result code gives the fixed
        // text with code 12 rather than the server's message.
        addCall(userApi.resetPassword(uname, verifyCode, newPassword, confirmPassword, new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        view.handleError(6, "抱歉!发生未知的错误，请稍后在试");
                    } else {
                        Result result = response.body();
                        if (result.getCode() != 200) {
                            view.handleError(12, "修改失败");
                        } else {
                            view.onPasswordChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                if (view != null) {
                    view.handleError(6, "抱歉!发生未知的错误，请稍后在试");
                    Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                }
            }
        }));
    }

    @Override
    public void removeView() {
        view = null;
    }
}
