/*
 * Handles the reply to a LoginPresenter request. A 200 body replaces the user held in
 * MyApplication with the returned one, keeps the login token the earlier user had, and then tells
 * the view to refresh. A transport status other than 200 and a thrown failure lead to update code
 * 1, a 2011 body only hides the loading indicator, and other body codes lead to update code 2.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.app.MyApplication;
import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.bean.UserInfo;
import com.elvera.gulucheng.common.util.LogUtil;

class LoginCallback2 implements ApiClient.ApiCallback<Result<UserInfo>> {
    final LoginPresenter presenter;

    LoginCallback2(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiClient.ApiCall<Result<UserInfo>> call, ApiClient.ApiResponse<Result<UserInfo>> response) {
        if (presenter.view != null) {
            // Unlike the failure path, this branch writes no log line.
            if (response.code() != 200) {
                presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
                return;
            }
            Result<UserInfo> body = response.body();
            // The 2011 check must come before the non-200 check or that code would show update
            // code 2.
            if (body.getCode() == 2011)
                presenter.view.hideLoading();
            else if (body.getCode() != 200)
                presenter.view.update(2, "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            else {
                // Keep the current login token on the refreshed user
                String token = MyApplication.user.getLoginToken();
                // The token must be read before this assignment, since afterward
                // MyApplication.user points at the new object.
                MyApplication.user = body.getData();
                // The returned user's own token is overwritten, so the token held before the
                // refresh stays in use.
                MyApplication.user.setLoginToken(token);
                // onRefresh runs only after the shared user has been replaced, so the view reads
                // the updated data.
                presenter.view.onRefresh();
            }
        }
    }

    @Override
    public void onFailure(ApiClient.ApiCall<Result<UserInfo>> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.update(1, "\u62b1\u6b49!\u53d1\u751f\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5728\u8bd5");
            LogUtil.error("MNC", "-----------------Message:" + t.getMessage());
        }
    }
}
