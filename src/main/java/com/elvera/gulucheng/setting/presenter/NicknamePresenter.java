/*
 * Validates the nickname typed into a NicknameView and saves it through UserRepository's general
 * update call, with the other three fields passed as null. The checks run in order: network, empty
 * text, length under three, and only then the request, whose Call is passed to addCall. On success
 * the presenter writes the locally typed nickname into the shared MyApplication.userInfo and
 * ignores the record in the response. The handleError numbers follow FeedbackPresenter: 1 empty, 2
 * too short, 3 HTTP or transport failure, 4 failure reported by the server.
 */
package com.elvera.gulucheng.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.setting.api.UserRepository;
import com.elvera.gulucheng.setting.view.NicknameView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NicknamePresenter extends BasePresenter {
    private NicknameView view;
    private UserRepository api;
    private Context context;

    public NicknamePresenter(Context context,NicknameView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        api = new UserRepository(context);
    }

    public void saveNickname() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return ;
        }
        final String nickname = view.getNickname();
        if (TextUtils.isEmpty(nickname)) {
            view.handleError(1,"昵称不能为空");
            return ;
        } else if (nickname.length() < 3) {
            view.handleError(2,"您的昵称过短，请重新输入");
            return ;
        }
        addCall(api.updateUserInfo(nickname, null, null, null, new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (null != view) {
                    if (response.code() != 200) {
                        view.handleError(3,"抱歉!发生未知的错误，请稍后在试");
                        return ;
                    }
                    Result<UserInfo> result = response.body();
                    // 2011: the login session is no longer valid
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != 200) {
                        view.handleError(4,result.getMessage());
                    } else {
                        // This uses the captured local text rather than the response body, so only
                        // the nickname of the cached user changes.
                        MyApplication.userInfo.setNickName(nickname);
                        view.onNicknameSaved();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (null != view) {
                    view.handleError(3,"抱歉!发生未知的错误，请稍后在试");
                    Logger.error("MNC", "-----------------Message:" + t.getMessage());
                }
            }
        }));

    }

    @Override
    public void removeView() {
        view = null;
    }
}
