/*
 * Loads one user's profile by id. With no network it calls showLoading on the view. Otherwise it
 * issues the UserApi request with a UserInfoCallback, which reports back through this presenter's
 * view field.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.UserApi;
import com.elvera.gulucheng.view.contract.UserInfoView;

public class UserInfoPresenter2 extends BasePresenter {
    /**
     * Package-private so UserInfoCallback can read it; detachView sets it to null.
     */
    UserInfoView view;
    private Context context;
    private UserApi model;

    public UserInfoPresenter2(Context context, UserInfoView view) {
        this.context = context;
        this.view = view;
        model = new UserApi(context);
    }

    public void loadUserInfo(String userId) {
        // The view is used without a null check here, so it must still be attached when the method
        // is called.
        if (!NetworkUtil.isConnected(context))
            view.showLoading();
        else {
            // The call is registered through addCall from BasePresenter.
            ApiClient.ApiCall<Result<UserInfo>> call = model.getUserInfo(userId, new UserInfoCallback(this));
            addCall(call);
        }
    }

    public void detachView() {
        this.view = null;
    }
}
