/*
 * Handles the reply to ProfilePresenter.uploadAvatar. HTTP errors and server errors become
 * messages on the view. A 2011 code only hides loading. On success the global user is replaced by
 * the server's copy, the old login token is kept, the uploaded local file is deleted and the view
 * is told the work is complete.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class AvatarUploadCallback implements ApiClient.ApiCallback<Result<UserInfo>> {

    final ProfilePresenter presenter;

    AvatarUploadCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<UserInfo>> call, ApiClient.ApiResponse<Result<UserInfo>> response) {
        // detachView sets view to null, so a reply that arrives after detach is dropped here.
        if (presenter.view == null) return;
        if (response.code() != 200) {
            presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result<UserInfo> result = response.body();
            // Code 2011 hides loading without any message. Any code other than 2011 or 200 shows
            // update type 2, while an HTTP failure shows type 1.
            if (result.getCode() == 2011) {
                presenter.view.hideLoading();
            } else if (result.getCode() != 200) {
                presenter.view.update(2, "操作失败，请稍后再试");
            } else {
                // The token is read before MyApplication.user is replaced, then set on the new
                // user object, so the session token survives the swap.
                String token = MyApplication.user.getLoginToken();
                MyApplication.user = result.getData();
                MyApplication.user.setLoginToken(token);
                // 上传成功后删除本地图片文件
                if (presenter.view.getFile() != null && presenter.view.getFile().exists()) {
                    presenter.view.getFile().delete();
                }
                presenter.view.onComplete();
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<UserInfo>> call, Throwable throwable) {
        if (presenter.view == null) return;
        LogUtil.error("AppLog","-----------------Message:"+throwable.getMessage());
        presenter.view.update(1, "抱歉!发生未知的错误，请稍后在试");
    }
}
