/*
 * Logs a user in with a username and password through LoginApi, then signs into the Hyphenate chat
 * SDK. The network callback checks the response in order: the HTTP status, then the server's
 * result code, then whether user data came back. On success it stores the user in MyApplication,
 * saves the credentials and notifies the view. It then either starts a chat login or, if
 * AccountManager already reports one, only reloads groups and conversations. Every callback checks
 * view for null, because removeView clears it while a request may still be in flight.
 */
package com.elvera.gulucheng.auth.presenter;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.elvera.gulucheng.IM.login.LoginModel;
import com.elvera.gulucheng.IM.manager.AccountManager;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.auth.api.LoginApi;
import com.elvera.gulucheng.auth.view2.AccountLoginView;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.DeviceInfo;
import com.elvera.gulucheng.common.model.LocationInfo;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.SessionManager;
import com.elvera.gulucheng.network.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountLoginPresenter extends BasePresenter {
    private LoginApi userApi;
    private LoginModel chatLogin;
    /**
     * Reset to false before each chat login that follows a server login, and set to true on the
     * first chat error. This gives at most two login2 attempts per successful server login.
     */
    private boolean imRetried;

    private AccountLoginView view;

    private Context context;

    public AccountLoginPresenter(Context context, AccountLoginView view) {
        super(view, context);
        this.context = context;
        this.view = view;
        userApi = new LoginApi(context);
        chatLogin = new LoginModel(context);
    }

    /**
     * Results: a non-200 HTTP status gives handleError(1), and a non-200 result code gives
     * onLoginFailed. A 200 code with null data gives handleError(9). Only a 200 code with data
     * reaches the success path.
     */
    public void login(String uname, String password, LocationInfo location, DeviceInfo device) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        addCall(userApi.login(uname, password, location, device, new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    } else {
                        Result<UserInfo> result = response.body();
                        if (result.getCode() != 200) {
                            view.onLoginFailed();
                        } else {
                            if (result.getData() == null) {
                                view.handleError(9, "登录失败");
                                return;
                            }

                            // Stored before onLoginSuccess, so anything the view does in that
                            // callback can already read the logged-in user.
                            MyApplication.userInfo = result.getData();
                            userApi.saveCredentials(uname, password);
                            view.onLoginSuccess();
                            // With a chat session already present, no second chat login is made,
                            // and the SDK's groups and conversations are just loaded again.
                            if (!AccountManager.getInstance().isLoggedIn()) {
                                imRetried = false;
                                loginIm(result.getData().getImUname(), result.getData().getImUpwd());
                            } else {
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                // Once removeView has run, a failure is dropped without a message or a log line.
                if (view != null) {
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                    Logger.e("AppLog", "-----------------Message:" + t.getMessage());
                }
            }
        }));
    }

    /**
     * Calls login2. On success it loads groups and conversations and saves the chat account in
     * SessionManager. On error it logs and calls itself once more with the same credentials if
     * imRetried is still false, so a second failure is only logged.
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
