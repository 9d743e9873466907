/*
 * Reads a phone number and password from PhoneLoginView, checks them locally and logs in through
 * LoginApi. A successful response stores the user, starts a chat login with one retry and saves
 * the phone and password as credentials. Then onLoginSuccess is called. Callbacks check the view
 * for null because removeView may clear it before the response arrives.
 */
package com.elvera.gulucheng.auth.presenter;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.elvera.gulucheng.IM.login.LoginModel;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.auth.api.LoginApi;
import com.elvera.gulucheng.auth.view2.PhoneLoginView;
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

public class PhoneLoginPresenter extends BasePresenter {
    private LoginApi userApi;
    private LoginModel chatLogin;
    private boolean imRetried;

    private PhoneLoginView view;

    private Context context;

    public PhoneLoginPresenter(Context context, PhoneLoginView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        userApi = new LoginApi(context);
        chatLogin = new LoginModel(context);
    }

    /**
     * Local checks: empty phone gives code 1, empty password gives code 3, and a failed
     * isValidPassword gives code 4. No length window is applied here.
     */
    public void login(LocationInfo location, DeviceInfo device) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        String phone = view.getPhone();
        String password = view.getPassword();

        if (StringUtils.isEmpty(phone)) {
            view.handleError(1, "请输入您的手机号");
            return;
        } else if (StringUtils.isEmpty(password)) {
            view.handleError(3, "请输入密码");
            return;
        } else if (!StringUtils.isValidPassword(password)) {
            view.handleError(4, "请正确输入密码");
            return;
        }

        addCall(userApi.login(phone, password, location, device, new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        view.handleError(5, "抱歉!发生未知的错误，请稍后在试");
                    } else {
                        Result<UserInfo> result = response.body();
                        // A non-200 result code shows the server's own message with code 8, while
                        // a 200 code with null data shows "登录失败" with code 9.
                        if (result.getCode() != 200) {
                            view.handleError(8, result.getMessage());
                        } else {
                            if (result.getData() == null) {
                                view.handleError(9, "登录失败");
                                return;
                            }

                            MyApplication.userInfo = result.getData();
                            imRetried = false;
                            // Called on every successful login, whether or not a chat session
                            // exists. The retry flag is reset just before the call.
                            loginIm(result.getData().getImUname(), result.getData().getImUpwd());

                            // The phone number is saved as the account name.
                            userApi.saveCredentials(phone, password);
                            view.onLoginSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (view != null) {
                    view.handleError(5, "抱歉!发生未知的错误，请稍后在试");
                    Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                }
            }
        }));
    }

    /**
     * On the first error it retries once with the same credentials; a second error is only logged.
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
                Logger.e("P5", "-----------------Message:" + message);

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
