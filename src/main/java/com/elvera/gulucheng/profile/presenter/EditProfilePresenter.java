/*
 * Drives the edit-profile screen. Each public action checks connectivity, sends one request
 * through TokenApi or UserRepository, registers the Call with addCall, and reports back to
 * EditProfileView. Every callback sorts responses the same way: a non-200 HTTP status or a
 * transport failure gives error kind 1, server code 2011 asks for a new login, and any other
 * non-200 server code gives kind 2. Successful user updates replace the shared
 * MyApplication.userInfo but keep its login token and nickname.
 */
package com.elvera.gulucheng.profile.presenter;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.elvera.gulucheng.IM.manager.AccountManager;
import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.auth.api.TokenApi;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.common.utils.StringUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.profile.view.EditProfileView;
import com.elvera.gulucheng.setting.api.UserRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfilePresenter extends BasePresenter {
    private UserRepository userInfoUploader;
    private TokenApi authManager;
    private EditProfileView view;
    private Context context;

    /**
     * The context is kept both for the base class and for the connectivity check each action makes
     * before sending anything.
     */
    public EditProfilePresenter(Context context, EditProfileView view) {
        super(view, context);
        this.context = context;
        authManager = new TokenApi(context);
        userInfoUploader = new UserRepository(context);
        this.view = view;
    }

    /**
     * 修改密码
     *
     * @param oldPwd  旧密码
     * @param newPwd  新密码
     */
    public void logout(String oldPwd, String newPwd) {
        // This check comes before the input check, so with no network the view is told even when
        // the strings are empty.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        // Empty input returns with nothing sent and nothing reported to the view.
        if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd)) {
            return;
        }
        // Both strings go to TokenApi.verifyToken. Only the server code and message of the
        // Result<Boolean> are read below; its data value is not.
        addCall(authManager.verifyToken(oldPwd, newPwd, new Callback<Result<Boolean>>() {
            @Override
            public void onResponse(Call<Result<Boolean>> call, Response<Result<Boolean>> response) {
                if (view != null) {
                    // Only HTTP 200 reaches the body; any other status, including other 2xx codes,
                    // is reported as an unknown error.
                    if (response.code() != 200) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        return;
                    }
                    Result<Boolean> result = response.body();
                    if (result.getCode() == 2011) {// token过期
                        view.repeatLogin();
                    } else {
                        if (result.getCode() != 200) {// 失败
                            view.handleError(2, result.getMessage());
                        } else {// 成功
                            // On server success the session is ended in TokenApi and in the IM
                            // AccountManager before the view is notified. The EMCallBack is empty,
                            // so onPasswordChanged runs right away, whatever the IM sign-out later
                            // reports.
                            authManager.logout();
                            AccountManager.getInstance().logout(false, new EMCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                            view.onPasswordChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<Boolean>> call, Throwable t) {
                if (view != null) {
                    Logger.log("AppLog", "-----------------Message:" + t.getMessage());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                }
            }
        }));
    }

    /**
     * 更新昵称
     */
    public void updateLocation() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        // Only the second argument, the view's nickname, is filled in; the other three fields go
        // as null.
        addCall(userInfoUploader.updateUserInfo(null, view.getNickName(), null, null, new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        return;
                    }
                    Result<UserInfo> result = response.body();
                    if (result.getCode() == 2011) {// token过期
                        view.repeatLogin();
                    } else {
                        if (result.getCode() != 200) {// 失败
                            view.handleError(2, "操作失败，请稍后再试");
                        } else {// 成功
                            // The returned object, when there is one, replaces the global user, so
                            // the current login token is saved first and set back afterwards.
                            String loginToken = MyApplication.userInfo.getLoginToken();
                            // The nickname held before the call is saved too and written back
                            // after the swap, so the global user keeps its previous local nickname
                            // rather than the one in the returned object.
                            String name = MyApplication.userInfo.getNickName();
                            // A success with no data keeps the current user object, and the token
                            // and nickname are then set back on it unchanged.
                            if (result.getData() != null) {
                                MyApplication.userInfo = result.getData();
                            }
                            MyApplication.userInfo.setLoginToken(loginToken);
                            MyApplication.userInfo.setNickName(name);
                            view.onUserInfoSaved();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (view != null) {
                    Logger.log("AppLog", "-----------------Message:" + t.getMessage());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                }
            }
        }));
    }

    public void uploadAvatar() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return;
        }
        // A missing, absent or zero-length avatar file stops the upload with error kind 2 before
        // any request is made.
        if (view.getAvatarFile() == null || !view.getAvatarFile().exists() || view.getAvatarFile().length() <= 0) {
            view.handleError(2, "操作失败，请稍后再试");
            return;
        }

        addCall(userInfoUploader.uploadAvatar(view.getAvatarFile(), new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (view != null) {
                    if (response.code() != 200) {
                        view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                        return;
                    }
                    Result<UserInfo> result = response.body();
                    if (result.getCode() == 2011) {// token过期
                        view.repeatLogin();
                    } else {
                        if (result.getCode() != 200) {// 失败
                            view.handleError(2, "操作失败，请稍后再试");
                        } else {// 成功
                            // Unlike the nickname update, a success without data is reported as
                            // kind 3 and leaves the global user untouched.
                            if (result.getData() == null) {
                                view.handleError(3, "获取数据失败，请稍后再试");
                                return;
                            }
                            // Token and nickname are read from the current user before the
                            // returned object replaces it, then set on the new one.
                            String loginToken = MyApplication.userInfo.getLoginToken();
                            String name = MyApplication.userInfo.getNickName();
                            MyApplication.userInfo = result.getData();
                            MyApplication.userInfo.setLoginToken(loginToken);
                            MyApplication.userInfo.setNickName(name);
                            // The local avatar file is deleted only after a successful upload that
                            // returned data, so a failed attempt leaves it on disk.
                            if (view.getAvatarFile() != null && view.getAvatarFile().exists()) {
                                view.getAvatarFile().delete();
                            }
                            view.onUserInfoSaved();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (view != null) {
                    Logger.log("AppLog", "-----------------Message:" + t.getMessage());
                    view.handleError(1, "抱歉!发生未知的错误，请稍后在试");
                }
            }
        }));
    }

    @Override
    public void removeView() {
        // Every callback here checks view for null first, so responses that arrive after this call
        // change nothing on screen.
        this.view = null;
    }
}
