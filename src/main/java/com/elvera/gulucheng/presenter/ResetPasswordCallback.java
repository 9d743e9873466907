/*
 * Handles the reply to PasswordPresenter.resetPassword. Error 6 is shown when response.a() is not
 * 200 or the call throws, error 12 for any non-200 result code, and onDownloadStart on success.
 */
package com.elvera.gulucheng.presenter;

import com.elvera.gulucheng.bean.Result;
import com.elvera.gulucheng.common.util.LogUtil;

class ResetPasswordCallback implements c.d_2<Result> {
    final PasswordPresenter owner;
    
    ResetPasswordCallback(PasswordPresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void a(c.b_2<Result> call, c.u<Result> response) {
        if (owner.view == null) return;
        if (response.a() != 200) {
            owner.view.showError(6, "抱歉!发生未知的错误，请稍后在试");
        } else {
            Result result = response.c();
            // Unlike ChangePasswordCallback, code 2011 has no special case and the data field is
            // not read, so code 200 alone counts as success.
            if (result.getCode() != 200) {
                owner.view.showError(12, "修改失败");
            } else {
                owner.view.onDownloadStart();
            }
        }
    }
    
    @Override
    public void a(c.b_2<Result> call, Throwable throwable) {
        if (owner.view == null) return;
        owner.view.showError(6, "抱歉!发生未知的错误，请稍后在试");
        LogUtil.error("MNC", "-----------------Message:" + throwable.getMessage());
    }
}
