/*
 * Sends a profile update whose fourth argument is the view's getResult value and whose first three
 * are null. UserInfoLoadCallback refreshes the global user from the reply.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.repository.ProfileRequest;
import com.elvera.gulucheng.view.contract.ResultView;

public class UserInfoPresenter extends BasePresenter {
    private ProfileRequest userRepository;
    ResultView view;
    private Context context;

    public UserInfoPresenter(Context context, ResultView view) {
        this.context = context;
        this.view = view;
        this.userRepository = new ProfileRequest(context);
    }

    public void loadUserInfo() {
        // When offline, only showLoading is called and nothing is sent.
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            addCall(userRepository.updateProfile(null, null, null, view.getResult(), new UserInfoLoadCallback(this)));
        }
    }

    /**
     * After this, UserInfoLoadCallback finds view null and ignores later replies.
     */
    public void detachView() {
        this.view = null;
    }
}
