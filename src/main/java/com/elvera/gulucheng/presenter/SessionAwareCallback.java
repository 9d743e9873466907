/*
 * Handles a HomePresenter request reply. Failures map to error 1 or 2, code 2011 to hideLoading,
 * and code 200 to showSuccess. It matches QuietResultCallback except for that success call.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class SessionAwareCallback implements c.d_2<Result> {
    final HomePresenter owner;

    SessionAwareCallback(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.b_2<Result> call, c.u<Result> response) {
        // Nothing runs, not even logging, when the view is null.
        if (owner.view != null) {
            if (response.a() != 200) {
                LogUtil.info("MNC", "================.." + response.b());
                owner.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
            } else {
                Result Result = response.c();
                // 2011 is tested before the general non-200 check, so it hides loading instead of
                // showing error 2.
                if (Result.getCode() == 2011) {
                    owner.view.hideLoading();
                } else if (Result.getCode() != 200) {
                    owner.view.showError(2,"操作失败，请稍后再试");
                    LogUtil.error("MNC","-----------------Message:"+Result.getMessage());
                } else {
                    owner.view.showSuccess();
                }
            }
        }
    }

    @Override
    public void a(c.b_2<Result> call, Throwable throwable) {
        if (owner.view != null) {
            owner.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
            LogUtil.error("MNC","-----------------Message:"+throwable.getMessage());
        }
    }
}
