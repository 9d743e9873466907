/*
 * Turns the reply to a user-info request into calls on a UserInfoPresenter2's view. A transport
 * status other than 200 and a thrown failure lead to update code 1. A body code of 2011 only hides
 * the loading indicator, and any other body code except 200 leads to update code 2 with a log
 * line. A 200 body passes its UserInfo to showUserInfo.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class UserInfoCallback implements ApiClient.ApiCallback<Result<UserInfo>> {
    final UserInfoPresenter2 presenter;

    UserInfoCallback(UserInfoPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<UserInfo>> call, ApiClient.ApiResponse<Result<UserInfo>> response) {
        // Replies that arrive after detachView has cleared the view are ignored.
        if (presenter.view != null) {
            if (response.code() != 200) {
                LogUtil.info("MNC", "================.." + response.message());
                presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result<UserInfo> body = response.body();
            // The 2011 case is tested before the general error case, so it shows no message.
            if (body.getCode() == 2011)
                presenter.view.hideLoading();
            else if (body.getCode() != 200) {
                presenter.view.update(2, "\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                LogUtil.error("MNC", "-----------------Message:" + body.getMessage());
            } else {
                // The returned UserInfo goes only to the view; MyApplication.user is left
                // unchanged, unlike in LoginCallback2.
                UserInfo userInfo = body.getData();
                presenter.view.showUserInfo(userInfo);
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<UserInfo>> call, Throwable t) {
        // The same update code 1 is used as for a transport status other than 200.
        if (presenter.view != null) {
            presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
