/*
 * Sends edited profile fields to the server through UserRepository and, on success, swaps the
 * application-wide MyApplication.userInfo for the record the server returns. saveInfo checks only
 * the network before the request, and its four strings go to updateUserInfo unchanged. The
 * response passes three checks in order: HTTP status, then the server code, then whether data is
 * present. Only the last path changes shared state and calls onInfoSaved. Error 1 covers HTTP and
 * transport failure, 2 a failure code from the server, and 3 a success that carries no data.
 */
package com.elvera.gulucheng.setting.presenter;

import android.content.Context;

import com.elvera.gulucheng.MyApplication;
import com.elvera.gulucheng.base.BasePresenter;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.common.utils.Logger;
import com.elvera.gulucheng.common.utils.NetworkUtils;
import com.elvera.gulucheng.network.Result;
import com.elvera.gulucheng.setting.api.UserRepository;
import com.elvera.gulucheng.setting.view.InfoEditView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoPresenter extends BasePresenter {
    private InfoEditView view;
    private UserRepository api;
    private Context context;

    public InfoPresenter(Context context,InfoEditView view) {
        super(view,context);
        this.context = context;
        this.view = view;
        api = new UserRepository(context);
    }

    public void saveInfo(String nickname,String city,String birthday,String gender) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showNoNetWork();
            return ;
        }
        addCall(api.updateUserInfo(nickname, city, birthday, gender, new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (null != view) {
                    if (response.code() != 200) {
                        view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
                        return ;
                    }
                    Result<UserInfo> result = response.body();
                    // 2011: the login session is no longer valid
                    if (result.getCode() == 2011) {
                        view.repeatLogin();
                    } else if (result.getCode() != 200) {
                        view.handleError(2,result.getMessage());
                    } else {
                        // Without this check a null record would replace the cached user, and
                        // setting the login token on it below would throw a NullPointerException.
                        if (result.getData() == null) {
                            view.handleError(3,"获取数据失败，请稍后再试");
                            return ;
                        }
                        // Replace the cached user info but keep the current login token
                        String loginToken = MyApplication.userInfo.getLoginToken();
                        // The token is read above, before this assignment, because after it the
                        // previous record is no longer reachable through MyApplication.userInfo.
                        MyApplication.userInfo = result.getData();
                        MyApplication.userInfo.setLoginToken(loginToken);
                        view.onInfoSaved();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (null != view) {
                    view.handleError(1,"抱歉!发生未知的错误，请稍后在试");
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
