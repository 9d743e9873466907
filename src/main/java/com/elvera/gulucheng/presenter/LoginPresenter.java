/*
 * Sends the identifier, identity type, credential and token to ProfileRequest.updateProfile and
 * hands the reply to a LoginCallback2. That callback updates the shared user and calls back
 * through this presenter's view field. With no network, login only calls showLoading.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.ProfileRequest;
import com.elvera.gulucheng.view.contract.RefreshView;

public class LoginPresenter extends BasePresenter {
    /**
     * Package-private so LoginCallback2 can read it; detachView sets it to null.
     */
    RefreshView view;
    private Context context;
    private ProfileRequest model;

    public LoginPresenter(Context context, RefreshView view) {
        this.context = context;
        this.view = view;
        model = new ProfileRequest(context);
    }

    public void login(String identifier, String identityType, String credential, String token) {
        // The request is skipped when offline; the view must be attached here because it is used
        // without a null check.
        if (!NetworkUtil.isConnected(context))
            view.showLoading();
        else {
            // All four strings are passed through unchanged, and addCall registers the resulting
            // call with BasePresenter.
            ApiClient.ApiCall<Result<UserInfo>> call = model.updateProfile(identifier, identityType, credential, token,
                    new LoginCallback2(this));
            addCall(call);
        }
    }

    public void detachView() {
        this.view = null;
    }
}
