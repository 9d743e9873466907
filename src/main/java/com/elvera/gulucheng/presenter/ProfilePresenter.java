/*
 * Works on the current user's profile through two repositories. It checks a login token, updates
 * the profile with a URL taken from the view, and uploads an avatar file. Each operation checks
 * connectivity first, calling showLoading when offline. Each registers its call for cancellation
 * and has its own callback that reports to the same FileDownloadView.
 */
package com.elvera.gulucheng.presenter;

import android.content.Context;

import com.elvera.gulucheng.common.util.NetworkUtil;
import com.elvera.gulucheng.common.util.StringUtils;
import com.elvera.gulucheng.repository.LoginTokenRequest;
import com.elvera.gulucheng.repository.ProfileRequest;
import com.elvera.gulucheng.view.contract.FileDownloadView;

public class ProfilePresenter extends BasePresenter {

    private Context context;
    private LoginTokenRequest accountRepository;
    private ProfileRequest profileRepository;
    FileDownloadView view;

    public ProfilePresenter(Context context, FileDownloadView view) {
        this.context = context;
        accountRepository = new LoginTokenRequest(context);
        profileRepository = new ProfileRequest(context);
        this.view = view;
    }

    public void login(String userId, String token) {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            // A missing userId or token returns here without a message to the view.
            if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(token)) return;
            addCall(accountRepository.checkLoginToken(userId, token, new ProfileUpdateCallback(this)));
        }
    }

    public void loadUserInfo() {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            // Only the URL argument is filled in; the other three are passed as null.
            addCall(profileRepository.updateProfile(null, view.getUrl(), null, null, new ProfileFetchCallback(this)));
        }
    }

    public void uploadAvatar() {
        if (!NetworkUtil.isConnected(context)) {
            view.showLoading();
        } else {
            // The avatar must exist and be longer than zero bytes; a missing or empty file shows
            // update type 2 and no request is made.
            if (view.getFile() == null || !view.getFile().exists() || view.getFile().length() <= 0) {
                view.update(2, "操作失败，请稍后再试");
                return;
            }
            // After a successful upload, AvatarUploadCallback deletes this same file.
            addCall(profileRepository.uploadAvatar(view.getFile(), new AvatarUploadCallback(this)));
        }
    }


    public void detachView() {
        view = null;
    }
}
