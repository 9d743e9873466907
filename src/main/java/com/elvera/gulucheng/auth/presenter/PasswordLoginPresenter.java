/*
 * Submits uname, verifyCode and the view's password through RegisterApi.register and treats a
 * returned user as a completed login. On success it starts a chat login, stores the user in
 * MyApplication, saves the credentials and calls onLoginSuccess. The chat login retries once on
 * error, guarded by imRetried. Callbacks do nothing after removeView has cleared the view.
 */
package com.elvera.gulucheng.auth.presenter;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.elvera.gulucheng.IM.login.LoginModel;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.auth.api.RegisterApi;
import com.elvera.gulucheng.auth.view2.PasswordView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.DeviceInfo;
import com.elvera.gulucheng.common.model.LocationInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.common.utils.StringUtils;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordLoginPresenter extends BasePresenter {
    private RegisterApi userApi;
    private LoginModel chatLogin;
    private boolean imRetried;

    private PasswordView view;

    private Context context;

    public PasswordLoginPresenter(Context context, PasswordView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        userApi = new RegisterApi(context);
        chatLogin = new LoginModel(context);
    }

    /**
     * Password checks run first: an empty password gives code 5 and a bad format gives code 10. A
     * length outside 6 to 9 gives code 15; for example, a valid 10-character password is rejected
     * with "请输入6到9位的密码".
     */
    public void login(String uname, String verifyCode, LocationInfo location, DeviceInfo device) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        String password = view.getPassword();

        if (StringUtils.isEmpty(password)) {
            view.handleError(5, "请输入密码");
            return;
        } else if (!StringUtils.isValidPassword(password)) {
            view.handleError(10, "请正确输入密码");
            return;
        } else if (password.length() >= 6 && password.length() <= 9) {

        } else {
            view.handleError(15, "请输入6到9位的密码");
            return;
        }

        addCall(userApi.register(uname, verifyCode, password, location, device, new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (view != null) {
                    if (response.code() == 200) {
                        Result<UserInfo> result = response.body();
                        // Success needs both code 200 and non-null data. Code 200 without data
                        // shows "登录失败", and any other code shows the server's message; both use
                        // error code 3.
                        if (result.getCode() == 200 && result.getData() != null) {
                            UserInfo data = result.getData();
                            imRetried = false;
                            // No existing chat session is checked here, unlike
                            // AccountLoginPresenter. The chat login is requested before the user
                            // is stored and the view is told.
                            loginIm(data.getImUname(), data.getImUpwd());

                            MyApplication.userInfo = data;
                            // Saves uname with the password that passed the local checks.
                            userApi.saveCredentials(uname, password);
                            view.onLoginSuccess();
                        } else if (result.getCode() == 200) {
                            view.handleError(3, "登录失败");
                        } else {
                            view.handleError(3, result.getMessage());
                        }
                    } else {
                        view.handleError(4, "抱歉!发生未知的错误，请稍后在试");
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (view != null) {
                    view.handleError(4, "抱歉!发生未知的错误，请稍后在试");
                    Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                }
            }
        }));
    }

    /**
     * On success it loads groups and conversations and saves the chat account. On the first error
     * it retries once with the same credentials, and a later error is only logged.
     */
    private void loginIm(final String uname, final String pwd) {
        chatLogin.login2(uname, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                SessionManager.getInstance().saveImAccount(uname, pwd);
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("AppLog", "-----------------Message:" + message);

                if (!imRetried) {
                    imRetried = true;
                    loginIm(uname, pwd);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void removeView() {
        view = null;
    }
}
