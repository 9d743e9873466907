/*
 * Reports failures of a HomePresenter request to its view and makes no view call on success. Error
 * 1 is shown when response.a() is not 200 or the call throws, error 2 for a non-200 result code,
 * and code 2011 only hides loading.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class QuietResultCallback implements c.d_2<Result> {
    final HomePresenter owner;

    QuietResultCallback(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.b_2<Result> call, c.u<Result> response) {
        // With a null view the whole reply is dropped, logging included.
        if (owner.view != null) {
            if (response.a() != 200) {
                // response.b() is logged before error 1 is shown.
                LogUtil.info("MNC", "================.." + response.b());
                owner.view.showError(1, "抱歉!发生未知的错误，请稍后在试");
            } else {
                Result Result = response.c();
                if (Result.getCode() == 2011) {
                    owner.view.hideLoading();
                } else if (Result.getCode() != 200) {
                    owner.view.showError(2,"操作失败，请稍后再试");
                    LogUtil.error("MNC","-----------------Message:"+Result.getMessage());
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
